/*
 * Loader that validates a SettingsRequest, fetches its response through callWithRetry and returns
 * it. Otherwise it returns null after setError: (1, 2) for null input, (1, 4) for incomplete
 * input, and (2, code) when the final response fails.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.loader2.ResourceLoader;
import app.payload.SettingsRequest;
import app.payload.SettingsResponse;

public class SettingsTask extends ResourceLoader<SettingsRequest, SettingsResponse> {
  public SettingsTask() {
    super(AppResources.getString(141),
        Integer.toString(150), true);
  }

  @Override
  public SettingsResponse fetch(
      @NonNull Context context, SettingsRequest data) {
    if (data == null) {
      setError(1, 2, "");
      return null;
    }
    if (!data.isComplete()) {
      setError(1, 4, "");
      return null;
    }
    SettingsResponse baseResponse = callWithRetry(data);
    if (!baseResponse.isSuccess()) {
      // The code is getErrorCode unless that is 0, then getStatusCode; error 0 with status 500
      // reports 500.
      setError(2,
          baseResponse.getErrorCode() == 0
              ? baseResponse.getStatusCode()
              : baseResponse.getErrorCode(), "");
      return null;
    }
    return baseResponse;
  }

  /**
   * The loop runs at least once, so the last response is always returned, even a failed one.
   */
  @NonNull
  public final SettingsResponse callWithRetry(@NonNull SettingsRequest data) {
    SettingsResponse baseResponse = null;
    // Up to 3 attempts with a 1 s sleep after each failure. An interrupt is logged, the interrupt
    // status is restored and the loop stops.
    for (int retry = 0; retry < 3; retry++) {
      baseResponse = RequestExecutor.loadSettings(data);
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
