/*
 * Sends a ChangeRequest to the server and, when the server reports a change, removes the matching
 * favorite locally. fetch returns null on bad input or remote failure, FALSE when nothing changed,
 * and TRUE after applyChange has updated the database. applyChange picks one of four favor tables
 * by request type, then clears the favor content row for the same user, type and item.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.remote.ChangeRequest;
import app.remote.ChangeResult;
import app.common.AppResources;
import app.util.StringUtils;

public class ChangeTask extends ResourceLoader<ChangeRequest, Boolean> {

    public ChangeTask() {
        super(AppResources.getString(127), Integer.toString(139), true);
    }

    @Override
    public Boolean fetch(@NonNull Context ctxObj, ChangeRequest argObj) {
        // A missing request, user id or item id fails before any network call, through setError(1,
        // 4, "").
        if (argObj == null || StringUtils.isEmpty(argObj.userId) || StringUtils.isEmpty(argObj.itemId)) {
            setError(1, 4, "");
            return null;
        }

        final ChangeResult changeResult = RequestExecutor.loadChange(argObj);
        if (!changeResult.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, else the result status: 2 and 500 give 2, while 0 and 500
            // give 500.
            final int errStatus = (changeResult.getRetryCount() == 0) ?
                    changeResult.getStatus() : changeResult.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }

        // No local row is touched when the server reports nothing changed.
        if (!changeResult.isChanged()) {
            return Boolean.FALSE;
        }

        applyChange(argObj);

        return Boolean.TRUE;
    }

    public final void deleteEntry(@NonNull ChangeRequest argObj) {
        // Remove the comic favorite from the local database
        DatabaseManager.getInstance().removeComicFavorByComicId(argObj.userId, argObj.itemId);
    }

    public final void insertEntry(@NonNull ChangeRequest argObj) {
        // Remove the gallery favorite from the local database
        DatabaseManager.getInstance().removeGalleryFavorByGalleryId(argObj.userId, argObj.itemId);
    }

    public final void moveEntry(@NonNull ChangeRequest argObj) {
        // Remove the novel favorite from the local database
        DatabaseManager.getInstance().removeNovelFavorByNovelId(argObj.userId, argObj.itemId);
    }

    public final void replaceEntry(@NonNull ChangeRequest argObj) {
        // Remove the video favorite from the local database
        DatabaseManager.getInstance().removeVideoFavorById(argObj.userId, argObj.itemId);
    }

    // Applies the change locally according to the content type
    public final void applyChange(@NonNull ChangeRequest argObj) {
        // Type values line up with the shelf sync tasks: 0 is the comic favors NoteSyncTask
        // fetches, 1 the gallery favors of BookmarkSyncTask, and 3 the novel favors of
        // LabelSyncTask, while 2 goes to the video favors.
        switch (argObj.type) {
            case 0:
                deleteEntry(argObj);
                break;
            case 1:
                insertEntry(argObj);
                break;
            case 2:
                replaceEntry(argObj);
                break;
            case 3:
                moveEntry(argObj);
                break;
            // An unknown type is only logged; the favor content removal below still runs.
            default:
                final String logPattern = AppResources.getString(128);
                AppResources.getLogger().info(MessageFormat.format(logPattern, argObj.type));
                break;
        }
        DatabaseManager.getInstance().removeFavorContent(argObj.userId, argObj.type, argObj.itemId);
    }
}
