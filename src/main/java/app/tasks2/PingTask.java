/*
 * Loader that sends a complete SixFieldBody, retrying inside fetch, and reduces the FlagRecord2
 * answer to its boolean flag. Bad input, or a response still failing after the retries, sets an
 * error and yields null instead of a Boolean.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.json.FlagRecord2;
import app.loader2.ResourceLoader;
import app.payload.SixFieldBody;

public class PingTask extends ResourceLoader<SixFieldBody, Boolean> {
    public PingTask() {
        super(AppResources.getString(145),
                Integer.toString(154), true);
    }

    @Override
    public Boolean fetch(
            @NonNull Context context, SixFieldBody data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        FlagRecord2 baseResponse = null;
        // At most 3 attempts, each failure followed by a 1 s sleep. An interrupt is logged, the
        // interrupt status is restored and the loop stops.
        for (int retry = 0; retry < 3; retry++) {
            baseResponse = RequestExecutor.execute(data);
            if (baseResponse.isSuccess()) {
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    AppResources.getLogger().error(e, "");
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // After an interrupt the loop exits early, and this check sees the last failed response,
        // so it is reported like any other failure.
        if (!baseResponse.isSuccess()) {
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        // Auto-boxes the flag, so success returns TRUE or FALSE and only errors return null.
        return baseResponse.isFlag();
    }
}
