/*
 * Loader that sends a complete TripleBodyB through one RequestExecutor call and on success records
 * the response expiry for data.first in the database. Missing, incomplete or failed requests set
 * an error and return null.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.payload.DetailResponse;
import app.payload.TripleBodyB;

public class ClearTask extends ResourceLoader<TripleBodyB, DetailResponse> {
    public ClearTask() {
        super(AppResources.getString(143),
                Integer.toString(152), true);
    }

    @Override
    public DetailResponse fetch(
            @NonNull Context context, TripleBodyB data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        // A single attempt with no retry: any failure goes straight to setError.
        DetailResponse baseResponse = RequestExecutor.execute(data);
        if (!baseResponse.isSuccess()) {
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        // The database is written only after a successful response, so a failed call leaves the
        // stored value untouched.
        saveTimestamp(data.first, baseResponse.getExpiry());
        return baseResponse;
    }

    private void saveTimestamp(
            String key, long usageTimestamp) {
        DatabaseManager.getInstance().updateUserAssets(
                key, usageTimestamp);
    }
}
