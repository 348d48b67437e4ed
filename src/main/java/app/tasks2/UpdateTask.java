/*
 * Loader that validates a TripleBodyC and sends it through callWithRetry. On success it stores the
 * response expiry for data.first through DatabaseManager before returning the response. Null,
 * incomplete or failed requests set an error and return null without writing.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.payload.DetailResponse;
import app.payload.TripleBodyC;

public class UpdateTask extends ResourceLoader<TripleBodyC, DetailResponse> {

    public UpdateTask() {
        super(AppResources.getString(144),
                Integer.toString(153), true);
    }

    @Override
    public DetailResponse fetch(
            @NonNull Context context, TripleBodyC data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        DetailResponse baseResponse = callWithRetry(data);
        // The error code is used unless it is 0, in which case the status code is reported.
        if (!baseResponse.isSuccess()) {
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        saveTimestamp(data.first, baseResponse.getExpiry());
        return baseResponse;
    }

    @NonNull
    public final DetailResponse callWithRetry(@NonNull TripleBodyC data) {
        DetailResponse baseResponse = null;
        // Up to 3 attempts, each failure followed by a 1 s sleep; the loop always runs once, so
        // the last response, successful or not, is returned.
        for (int retry = 0; retry < 3; retry++) {
            baseResponse = RequestExecutor.execute(data);
            if (baseResponse.isSuccess()) {
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    AppResources.getLogger().error(e, "");
                }
            }
        }
        return baseResponse;
    }

    /**
     * Writes the long expiry through updateUserAssets, keyed by the request's first field.
     */
    private void saveTimestamp(String key, long value) {
        DatabaseManager.getInstance().updateUserAssets(key, value);
    }
}
