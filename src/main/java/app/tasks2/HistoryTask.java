/*
 * Loader for a TripleBody request. After the null and completeness checks it calls
 * RequestExecutor.loadBoolLong through callWithRetry, and on success stores the response timestamp
 * for data.first through DatabaseManager before returning the response. Any failure sets an error
 * and returns null without touching the database.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.payload.BoolLongResponse;
import app.payload.TripleBody;

public class HistoryTask extends ResourceLoader<TripleBody, BoolLongResponse> {
    public HistoryTask() {
        super(AppResources.getString(148),
                Integer.toString(157), true);
    }

    @Override
    public BoolLongResponse fetch(
            @NonNull Context context, TripleBody data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        BoolLongResponse baseResponse = callWithRetry(data);
        if (!baseResponse.isSuccess()) {
            // The reported code is getErrorCode, or getStatusCode when the error code is 0.
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        saveTimestamp(data.first, baseResponse.getTimestamp());
        return baseResponse;
    }

    @NonNull
    public final BoolLongResponse callWithRetry(@NonNull TripleBody data) {
        BoolLongResponse baseResponse = null;
        // Up to 3 attempts with 5 s after each failure, so up to 15 s of sleeping. An interrupt is
        // logged, the interrupt flag is restored and retrying stops.
        for (int retry = 0; retry < 3; retry++) {
            baseResponse = RequestExecutor.loadBoolLong(data);
            if (baseResponse.isSuccess()) {
                break;
            } else {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    AppResources.getLogger().error(e, "");
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return baseResponse;
    }

    /**
     * Writes the value through updateUserAssets, keyed by the request's first field.
     */
    public final void saveTimestamp(String key, long value) {
        DatabaseManager.getInstance().updateUserAssets(key, value);
    }
}
