/*
 * Keeps a user's shelf of DocumentInfo entries in the gallery favor tables as a ConfigResponse,
 * fetched through RequestExecutor.loadRemoteConfig with request type 1. saveToCache writes the
 * converted GalleryFavorRecord rows, then a UserFavorInfo listing each row's url value.
 * loadFromCache reverses this and keeps only rows named in that info. The id list is built from
 * the converted rows, so items that fromBean turned into null appear in neither.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.RequestExecutor;
import app.data.json.DocumentInfo;
import entity.GalleryFavorRecord;
import entity.UserFavorInfo;
import app.db.manager.DatabaseManager;
import app.remote.ConfigResponse;
import app.common.AppResources;
import app.store.BaseStore;

public class BookmarkSyncTask extends BaseStore<FlaggedShelfRequest, ConfigResponse> {

    public BookmarkSyncTask() {
        super(AppResources.getString(115), Integer.toString(130), true);
    }

    @Override
    public ConfigResponse loadFromCache(@NonNull Context ctxObj, @NonNull FlaggedShelfRequest argObj) {
        final List<GalleryFavorRecord> cachedEntities = DatabaseManager.getInstance().loadGalleryFavors(argObj.userId);
        // Rows are read before the info here; either one absent or empty makes the cache count as
        // missing.
        if (cachedEntities == null || cachedEntities.isEmpty()) {
            return null;
        }

        final UserFavorInfo userMeta = DatabaseManager.getInstance().getGalleryFavorInfo(argObj.userId);
        if (userMeta == null || userMeta.getTagsValue() == null || userMeta.getTagsValue().isEmpty()) {
            return null;
        }

        // Build ConfigResponse from cached DB entities
        final ConfigResponse result = new ConfigResponse();
        result.setMessage(userMeta.getNameValue());
        result.setPollInterval(1);
        result.setEnabled2(false);

        final List<DocumentInfo> items = new ArrayList<>();
        for (final GalleryFavorRecord entity : cachedEntities) {
            // Only rows whose url value is in the saved list survive: three rows against two
            // listed ids give two tags. contains is a linear scan per row.
            if (entity != null && userMeta.getTagsValue().contains(entity.getUrlValue())) {
                items.add(entity.toBean());
            }
        }
        result.setTags(items);
        // The kept count is stored through setMaxRetries.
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
        // Sets type 1 on the caller's request object, which then stays changed after the call.
        argObj.type = 1;
        final ConfigResponse response = RequestExecutor.loadRemoteConfig(argObj);
        if (!response.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, otherwise the response status, e.g. retry count 0 and
            // status 404 give 404.
            final int errStatus = (response.getRetryCount() == 0) ?
                    response.getStatus() : response.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }
        return response;
    }

    @Override
    public void saveToCache(@NonNull Context ctxObj, @NonNull FlaggedShelfRequest argObj, ConfigResponse responseVal) {
        // Nothing is written for a null or empty tag list, so an empty fetch does not clear the
        // cached shelf.
        if (responseVal == null || responseVal.getTags() == null || responseVal.getTags().isEmpty()) {
            return;
        }

        final List<GalleryFavorRecord> bookmarkEntities = new ArrayList<>();
        for (final DocumentInfo item : responseVal.getTags()) {
            final GalleryFavorRecord entity = GalleryFavorRecord.fromBean(item);
            if (entity != null) {
                bookmarkEntities.add(entity);
            }
        }

        // Write back to the database
        DatabaseManager.getInstance().saveGalleryFavors(argObj.userId, bookmarkEntities);

        // Build UserFavorInfo with item IDs
        final List<String> bookmarkIds = new ArrayList<>();
        for (final GalleryFavorRecord item : bookmarkEntities) {
            bookmarkIds.add(item.getUrlValue());
        }
        final UserFavorInfo userMeta = new UserFavorInfo();
        userMeta.setNameValue(responseVal.getMessage());
        userMeta.setUrlValue(AppResources.getGalleryFavorUrl());
        userMeta.setTagsValue(bookmarkIds);
        // The id list mirrors exactly the rows just handed to saveGalleryFavors, which is what the
        // filter in loadFromCache relies on.
        DatabaseManager.getInstance().saveUserFavorInfo(argObj.userId, userMeta);
    }
}
