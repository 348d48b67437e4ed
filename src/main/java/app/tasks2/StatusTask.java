/*
 * Loader that validates a StatusRequest and calls RequestExecutor.loadSettingsStatus through
 * callWithRetry. On success it stores the response's int value for data.first before returning the
 * response. Null, incomplete or failed requests set an error and return null with no database
 * write.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.payload.SignResponse;
import app.payload.StatusRequest;

public class StatusTask extends ResourceLoader<StatusRequest, SignResponse> {
  public StatusTask() {
    super(AppResources.getString(140),
        Integer.toString(149), true);
  }

  @Override
  public SignResponse fetch(
      @NonNull Context context, StatusRequest data) {
    if (data == null) {
      setError(1, 2, "");
      return null;
    }
    if (!data.isComplete()) {
      setError(1, 4, "");
      return null;
    }
    SignResponse baseResponse = callWithRetry(data);
    if (!baseResponse.isSuccess()) {
      // The reported code is the error code, or the status code when the error code is 0.
      setError(2,
          baseResponse.getErrorCode() == 0
              ? baseResponse.getStatusCode()
              : baseResponse.getErrorCode(), "");
      return null;
    }
    saveValue(data.first, baseResponse.getValue());
    return baseResponse;
  }


  /**
   * Passes the int value to updateUserAssets under the request's first field.
   */
  public final void saveValue(String key, int value) {
    DatabaseManager.getInstance().updateUserAssets(key, value);
  }

  /**
   * Returns the last response, which may be a failure; two failed attempts sleep about 2 s in
   * total.
   */
  @NonNull
  public final SignResponse callWithRetry(@NonNull StatusRequest data) {
    SignResponse baseResponse = null;
    // Only 2 attempts here, with a 1 s sleep after each failure. An interrupt is logged, the
    // interrupt status is restored and retrying stops.
    for (int retry = 0; retry < 2; retry++) {
      baseResponse = RequestExecutor.loadSettingsStatus(data);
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
