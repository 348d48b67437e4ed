/*
 * Keeps a list of ContentItem entries in the comic history table, keyed by the request token
 * rather than a user id. fetchRemote calls RequestExecutor.fetchItems, loadFromCache turns stored
 * RecentBrowseInfo rows back into items, and saveToCache converts items the other way. Unlike the
 * shelf and page tasks, no separate info record or id filter is involved, so every non-null stored
 * row is returned.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.RequestExecutor;
import app.data.json.ContentItem;
import entity.RecentBrowseInfo;
import app.db.manager.DatabaseManager;
import app.remote.ItemList;
import app.common.AppResources;
import app.store.BaseStore;

public class ItemListLoadTask extends BaseStore<FlaggedListRequest, List<ContentItem>> {

    public ItemListLoadTask() {
        super(AppResources.getString(107), Integer.toString(122), true);
    }

    @Override
    public List<ContentItem> loadFromCache(@NonNull Context ctxObj, @NonNull FlaggedListRequest argObj) {
        final List<RecentBrowseInfo> cachedEntities = DatabaseManager.getInstance().loadComicHistory(argObj.getToken());
        if (cachedEntities == null || cachedEntities.isEmpty()) {
            return null;
        }

        // Build List<ContentItem> from cached DB entities
        final List<ContentItem> items = new ArrayList<>();
        for (final RecentBrowseInfo entity : cachedEntities) {
            // Null rows are skipped; if every row is null the result is an empty list rather than
            // null.
            if (entity != null) {
                items.add(entity.toBean());
            }
        }
        return items;
    }

    @Override
    public List<ContentItem> onUnavailable(@NonNull Context ctxObj) {
        final String errPattern = AppResources.getString(79);
        AppResources.getLogger().info(MessageFormat.format(errPattern, getKey()));
        return null;
    }

    @Override
    public List<ContentItem> fetchRemote(@NonNull FlaggedListRequest argObj) {
        final ItemList itemListResp = RequestExecutor.fetchItems(argObj);
        if (!itemListResp.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, otherwise the response status, e.g. 0 and 503 give 503.
            final int errStatus = (itemListResp.getRetryCount() == 0) ?
                    itemListResp.getStatus() : itemListResp.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }

        final List<ContentItem> items = itemListResp.getItems();
        // A successful response without items yields an empty list, keeping null for the failure
        // path above.
        return (items == null) ? new ArrayList<>() : items;
    }

    @Override
    public void saveToCache(@NonNull Context ctxObj, @NonNull FlaggedListRequest argObj, List<ContentItem> listVal) {
        // Empty results are not written, so a previously cached history survives an empty fetch.
        if (listVal == null || listVal.isEmpty()) {
            return;
        }

        final List<RecentBrowseInfo> browseEntities = new ArrayList<>();
        for (final ContentItem item : listVal) {
            final RecentBrowseInfo entity = RecentBrowseInfo.fromBean(item);
            if (entity != null) {
                browseEntities.add(entity);
            }
        }

        // Write back to the database for this token
        DatabaseManager.getInstance().saveComicHistory(argObj.getToken(), browseEntities);
    }
}
