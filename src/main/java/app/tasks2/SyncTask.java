/*
 * Loader that sends a complete PairBody once, with no retry, through RequestExecutor.execute and
 * returns the BoolLabelResponse. A null body gives setError(1, 2), an incomplete one setError(1,
 * 4), and a failed response setError(2, code) with the error code or, when that is 0, the status
 * code; each returns null.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.payload.BoolLabelResponse;
import app.payload.PairBody;
import app.loader2.ResourceLoader;

public class SyncTask extends ResourceLoader<PairBody, BoolLabelResponse> {
    public SyncTask() {
        super(AppResources.getString(139),
                Integer.toString(148), true);
    }

    @Override
    public BoolLabelResponse fetch(
            @NonNull Context context, PairBody data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        BoolLabelResponse baseResponse = RequestExecutor.execute(data);
        if (!baseResponse.isSuccess()) {
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        return baseResponse;
    }
}
