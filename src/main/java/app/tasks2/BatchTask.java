/*
 * Loader for a PairBodyAlt request that returns the item list response. fetch rejects missing or
 * incomplete input, calls RequestExecutor through callWithRetry, and turns a failed final response
 * into an error record through setError.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.loader2.ResourceLoader;
import app.payload.ItemListResponse;
import app.payload.PairBodyAlt;

public class BatchTask extends ResourceLoader<PairBodyAlt, ItemListResponse> {
    public BatchTask() {
        super(AppResources.getString(152),
                Integer.toString(161), true);
    }

    @Override
    public ItemListResponse fetch(
            @NonNull Context context, PairBodyAlt data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        if (!data.isComplete()) {
            setError(1, 4, "");
            return null;
        }
        ItemListResponse baseResponse = callWithRetry(data);
        if (!baseResponse.isSuccess()) {
            // The error code is preferred, with getStatusCode used only when it is 0; for example,
            // error 0 with status 503 reports 503.
            setError(2,
                    baseResponse.getErrorCode() == 0
                            ? baseResponse.getStatusCode()
                            : baseResponse.getErrorCode(), "");
            return null;
        }
        return baseResponse;
    }

    @NonNull
    public final ItemListResponse callWithRetry(@NonNull PairBodyAlt data) {
        ItemListResponse baseResponse = null;
        // Up to 3 attempts with a 1 s sleep after each failure, the last one included, so three
        // failures cost about 3 s. An interrupt is logged, the flag is restored, and the last
        // failed response is returned.
        for (int retry = 0; retry < 3; retry++) {
            baseResponse = RequestExecutor.loadItemListResponse(data);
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
        return baseResponse;
    }
}
