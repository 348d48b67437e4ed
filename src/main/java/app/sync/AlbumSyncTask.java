/*
 * Keeps a per-user page of ItemRecord2 entries in the gallery browse tables and answers from the
 * database before falling back to RequestExecutor.loadList. saveToCache stores the converted
 * AudioItem rows, then a BrowseInfo whose tag list holds each stored row's url value.
 * loadFromCache reads that BrowseInfo first and rebuilds a ListResponse only from the rows it
 * lists, so a cached answer needs both the info and the rows present and non-empty.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.RequestExecutor;
import app.data.json.ItemRecord2;
import entity.AudioItem;
import entity.BrowseInfo;
import app.db.manager.AppContext;
import app.db.manager.DatabaseManager;
import app.remote.ListResponse;
import app.common.AppResources;
import app.store.BaseStore;

public class AlbumSyncTask extends BaseStore<FlaggedPageRequest, ListResponse> {

    public AlbumSyncTask() {
        super(AppResources.getString(110), Integer.toString(125), true);
    }

    @Override
    public ListResponse loadFromCache(@NonNull Context ctxObj, @NonNull FlaggedPageRequest argObj) {
        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        final BrowseInfo browseInfo = dbMgr.getGalleryBrowseInfo(argObj.userId);

        // With no listed ids, no row could pass the filter below, so null is returned.
        if (browseInfo == null || browseInfo.getTagsValue() == null || browseInfo.getTagsValue().isEmpty()) {
            return null;
        }
        final List<AudioItem> dbEntities = dbMgr.loadGalleryBrowseRecords(argObj.userId);
        if (dbEntities == null || dbEntities.isEmpty()) {
            return null;
        }

        // Build ListResponse from cached DB entities
        final ListResponse result = new ListResponse();
        result.setMessage(browseInfo.getNameValue());
        result.setEnabled2(false);
        result.setPollInterval(1);

        final List<ItemRecord2> items = new ArrayList<>();
        for (final AudioItem entity : dbEntities) {
            // Rows missing from the saved id list are dropped: rows with url values a, b and c
            // against tags [a, c] give two items, and that count also goes to setMaxRetries.
            // contains scans the list, so cost grows with rows times tags.
            if (entity != null && browseInfo.getTagsValue().contains(entity.getUrlValue())) {
                items.add(entity.toBean());
            }
        }
        result.setItemRecords(items);
        result.setMaxRetries(items.size());
        result.setEnabled(true);
        return result;
    }

    @Override
    public ListResponse onUnavailable(@NonNull Context ctxObj) {
        final String errPattern = AppResources.getString(79);
        AppResources.getLogger().info(MessageFormat.format(errPattern, getKey()));
        return null;
    }

    @Override
    public ListResponse fetchRemote(@NonNull FlaggedPageRequest argObj) {
        // Overwrites the caller's request type with 1 before the call.
        argObj.type = 1;
        final ListResponse response = RequestExecutor.loadList(argObj);
        if (!response.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, else the response status: retry count 3 gives 3, while
            // retry count 0 with status 500 gives 500.
            final int errStatus = (response.getRetryCount() == 0) ?
                    response.getStatus() : response.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }
        return response;
    }

    @Override
    public void saveToCache(@NonNull Context ctxObj, @NonNull FlaggedPageRequest argObj, ListResponse resultVal) {
        // A null or empty item list returns before any write, so the rows and info already cached
        // stay as they were.
        if (resultVal == null || resultVal.getItemRecords() == null || resultVal.getItemRecords().isEmpty()) {
            return;
        }

        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        final List<AudioItem> dbEntities = new ArrayList<>();
        for (final ItemRecord2 item : resultVal.getItemRecords()) {
            final AudioItem entity = AudioItem.fromBean(item);
            if (entity != null) {
                dbEntities.add(entity);
            }
        }

        // Write back to the database
        dbMgr.saveGalleryBrowseRecords(argObj.userId, dbEntities);

        // Build BrowseInfo with item IDs
        final List<String> ids = new ArrayList<>();
        // Ids come from the converted rows, so items for which fromBean returned null are left out
        // of both the rows and the id list.
        for (final AudioItem item : dbEntities) {
            ids.add(item.getUrlValue());
        }
        final BrowseInfo browseInfo = new BrowseInfo();
        browseInfo.setNameValue(resultVal.getMessage());
        browseInfo.setUrlValue(AppContext.getAlbumBrowseUrl());
        browseInfo.setTagsValue(ids);
        dbMgr.saveBrowseInfo(argObj.userId, browseInfo);
    }
}
