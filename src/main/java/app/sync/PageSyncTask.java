/*
 * Keeps a per-user page of MessageRecord entries in the comic browse tables, served from the
 * database or fetched through RequestExecutor.loadList with request type 0. saveToCache stores the
 * converted DBComicWelroMex rows and then a BrowseInfo whose tag list holds each stored row's url
 * value. loadFromCache reads that BrowseInfo first and returns only the rows it lists inside a
 * ListResponse, or null when the info or rows are missing or empty.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.RequestExecutor;
import app.data.json.MessageRecord;
import entity.BrowseInfo;
import entity.DBComicWelroMex;
import app.db.manager.AppContext;
import app.db.manager.DatabaseManager;
import app.remote.ListResponse;
import app.common.AppResources;
import app.store.BaseStore;

public class PageSyncTask extends BaseStore<FlaggedPageRequest, ListResponse> {

    public PageSyncTask() {
        super(AppResources.getString(108), Integer.toString(123), true);
    }

    @Override
    public ListResponse loadFromCache(@NonNull Context ctxObj, @NonNull FlaggedPageRequest argObj) {
        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        final BrowseInfo browseInfo = dbMgr.getComicBrowseInfo(argObj.userId);

        // Checks the info before loading any rows, since without listed ids none could be
        // returned.
        if (browseInfo == null || browseInfo.getTagsValue() == null || browseInfo.getTagsValue().isEmpty()) {
            return null;
        }
        final List<DBComicWelroMex> dbEntities = dbMgr.loadComicBrowseRecords(argObj.userId);
        if (dbEntities == null || dbEntities.isEmpty()) {
            return null;
        }

        // Build ListResponse from cached DB entities
        final ListResponse result = new ListResponse();
        result.setMessage(browseInfo.getNameValue());
        result.setEnabled2(false);
        result.setPollInterval(1);

        final List<MessageRecord> items = new ArrayList<>();
        for (final DBComicWelroMex entity : dbEntities) {
            // Rows not in the id list are dropped: url values p, q and r with tags [p, q, r] keep
            // all three, while tags [r] keep one. The kept count also feeds setMaxRetries.
            if (entity != null && browseInfo.getTagsValue().contains(entity.getUrlValue())) {
                items.add(entity.toBean());
            }
        }
        result.setMessages(items);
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
        // Request type 0 is written onto the caller's object before loading.
        argObj.type = 0;
        final ListResponse response = RequestExecutor.loadList(argObj);
        if (!response.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // The retry count is used when nonzero, else the response status, e.g. 0 and 500 give
            // 500.
            final int errStatus = (response.getRetryCount() == 0) ?
                    response.getStatus() : response.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }
        return response;
    }

    @Override
    public void saveToCache(@NonNull Context ctxObj, @NonNull FlaggedPageRequest argObj, ListResponse resultVal) {
        // A missing or empty message list skips every write, so earlier cached rows and info
        // remain.
        if (resultVal == null || resultVal.getMessages() == null || resultVal.getMessages().isEmpty()) {
            return;
        }

        final DatabaseManager dbMgr = DatabaseManager.getInstance();
        final List<DBComicWelroMex> dbEntities = new ArrayList<>();
        for (final MessageRecord item : resultVal.getMessages()) {
            final DBComicWelroMex entity = DBComicWelroMex.fromBean(item);
            if (entity != null) {
                dbEntities.add(entity);
            }
        }

        // Write back to the database
        dbMgr.saveComicBrowseRecords(argObj.userId, dbEntities);

        // Build BrowseInfo with item IDs
        final List<String> ids = new ArrayList<>();
        // The ids are taken from the converted rows, which excludes any message that fromBean
        // turned into null.
        for (final DBComicWelroMex item : dbEntities) {
            ids.add(item.getUrlValue());
        }
        final BrowseInfo browseInfo = new BrowseInfo();
        browseInfo.setNameValue(resultVal.getMessage());
        browseInfo.setUrlValue(AppContext.getComicBrowseUrl());
        browseInfo.setTagsValue(ids);
        dbMgr.saveBrowseInfo(argObj.userId, browseInfo);
    }
}
