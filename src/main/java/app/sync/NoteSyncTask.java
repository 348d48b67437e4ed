/*
 * Keeps a user's shelf of TaggedRecord entries in the comic favor tables as a ConfigResponse,
 * fetched through RequestExecutor.loadRemoteConfig with request type 0 and carried in its banners
 * list. saveToCache stores the converted ComicFavorRecord rows, then a UserFavorInfo holding each
 * row's url value. loadFromCache returns only the stored rows that info names. Missing or empty
 * rows or info make it return null.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.RequestExecutor;
import app.data.json.TaggedRecord;
import entity.ComicFavorRecord;
import entity.UserFavorInfo;
import app.db.manager.DatabaseManager;
import app.remote.ConfigResponse;
import app.common.AppResources;
import app.store.BaseStore;

public class NoteSyncTask extends BaseStore<FlaggedShelfRequest, ConfigResponse> {

    public NoteSyncTask() {
        super(AppResources.getString(113), Integer.toString(128), true);
    }

    @Override
    public ConfigResponse loadFromCache(@NonNull Context ctxObj, @NonNull FlaggedShelfRequest argObj) {
        final List<ComicFavorRecord> cachedEntities = DatabaseManager.getInstance().loadComicFavors(argObj.userId);
        // Both the rows and the id list must be non-empty; either gap returns null before any
        // response is built.
        if (cachedEntities == null || cachedEntities.isEmpty()) {
            return null;
        }

        final UserFavorInfo userMeta = DatabaseManager.getInstance().getComicFavorInfo(argObj.userId);
        if (userMeta == null || userMeta.getTagsValue() == null || userMeta.getTagsValue().isEmpty()) {
            return null;
        }

        // Build ConfigResponse from cached DB entities
        final ConfigResponse result = new ConfigResponse();
        result.setMessage(userMeta.getNameValue());
        result.setPollInterval(1);
        result.setEnabled2(false);

        final List<TaggedRecord> items = new ArrayList<>();
        for (final ComicFavorRecord entity : cachedEntities) {
            // Keeps a row only if its url value is in the saved list, e.g. four rows with two
            // listed give two banners. That count is also stored through setMaxRetries.
            if (entity != null && userMeta.getTagsValue().contains(entity.getUrlValue())) {
                items.add(entity.toBean());
            }
        }
        result.setBanners(items);
        result.setMaxRetries(items.size());
        result.setEnabled(true);
        return result;
    }

    @Override
    public ConfigResponse onUnavailable(@NonNull Context ctxObj) {
        final String errPattern = AppResources.getString(79);
        AppResources.getLogger().info(MessageFormat.format(errPattern, getKey()));
        return null;
    }

    @Override
    public ConfigResponse fetchRemote(@NonNull FlaggedShelfRequest argObj) {
        // The caller's request is changed in place to type 0.
        argObj.type = 0;
        final ConfigResponse response = RequestExecutor.loadRemoteConfig(argObj);
        if (!response.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Nonzero retry count wins over the status: retry count 1 gives 1, while 0 with status
            // 401 gives 401.
            final int errStatus = (response.getRetryCount() == 0) ?
                    response.getStatus() : response.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }
        return response;
    }

    @Override
    public void saveToCache(@NonNull Context ctxObj, @NonNull FlaggedShelfRequest argObj, ConfigResponse responseVal) {
        // Returns without writing when there are no banners, so a cached shelf is not replaced by
        // nothing.
        if (responseVal == null || responseVal.getBanners() == null || responseVal.getBanners().isEmpty()) {
            return;
        }

        final List<ComicFavorRecord> noteEntities = new ArrayList<>();
        for (final TaggedRecord item : responseVal.getBanners()) {
            final ComicFavorRecord entity = ComicFavorRecord.fromBean(item);
            if (entity != null) {
                noteEntities.add(entity);
            }
        }

        // Write back to the database
        DatabaseManager.getInstance().saveComicFavors(argObj.userId, noteEntities);

        // Build UserFavorInfo with item IDs
        final List<String> noteIds = new ArrayList<>();
        // Built from the converted rows, so the id list and the saved rows always match, minus any
        // items fromBean rejected with null.
        for (final ComicFavorRecord item : noteEntities) {
            noteIds.add(item.getUrlValue());
        }
        final UserFavorInfo userMeta = new UserFavorInfo();
        userMeta.setNameValue(responseVal.getMessage());
        userMeta.setUrlValue(AppResources.getComicFavorUrl());
        userMeta.setTagsValue(noteIds);
        DatabaseManager.getInstance().saveUserFavorInfo(argObj.userId, userMeta);
    }
}
