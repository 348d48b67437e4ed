/*
 * Loader that sends a complete PairBodyD, retrying persistently, and returns the response's
 * boolean flag. It returns null after setError on bad input or on a final failure.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.json.FlagRecord2;
import app.loader2.ResourceLoader;
import app.payload.PairBodyD;

public class ReportTask extends ResourceLoader<PairBodyD, Boolean> {
    public ReportTask() {
        super(AppResources.getString(146),
                Integer.toString(155), true);
    }

    @Override
    public Boolean fetch(
            @NonNull Context context, PairBodyD data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        FlagRecord2 baseResponse = callWithRetry(data);
        if (!baseResponse.isSuccess()) {
            // Falls back to the status code only when the error code is 0.
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        return baseResponse.isFlag();
    }

    /**
     * Never returns null, because the first iteration always assigns a response.
     */
    @NonNull
    public final FlagRecord2 callWithRetry(@NonNull PairBodyD data) {
        FlagRecord2 baseResponse = null;
        // Up to 10 attempts. A sleep follows every failure: 1 s after attempts 0 to 2 and 30 s
        // after attempts 3 to 9, so ten failures spend 3 × 1 + 7 × 30 = 213 s asleep on the
        // calling thread.
        for (int retry = 0; retry < 10; retry++) {
            baseResponse = RequestExecutor.execute(data);
            if (baseResponse.isSuccess()) {
                break;
            } else {
                // Short pauses for the first attempts, long ones afterwards
                try {
                    if (retry < 3) {
                        Thread.sleep(1000);
                    } else {
                        Thread.sleep(30000);
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged and ends the retries.
                    AppResources.getLogger().error(e, "");
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return baseResponse;
    }
}
