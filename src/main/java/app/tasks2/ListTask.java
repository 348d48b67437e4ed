/*
 * Loader that validates a StringIntPairBody, fetches a ConfigResponse2 through callWithRetry and
 * returns it on success. A null body gives setError(1, 2), an incomplete one setError(1, 4), and a
 * final failed response setError(2, code); each of these returns null.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.loader2.ResourceLoader;
import app.payload.ConfigResponse2;
import app.payload.StringIntPairBody;

public class ListTask extends ResourceLoader<StringIntPairBody, ConfigResponse2> {
  public ListTask() {
    super(AppResources.getString(149),
        Integer.toString(158), true);
  }

  @Override
  public ConfigResponse2 fetch(
      @NonNull Context context, StringIntPairBody data) {
    if (data == null) {
      setError(1, 2, "");
      return null;
    }
    if (!data.isComplete()) {
      setError(1, 4, "");
      return null;
    }
    ConfigResponse2 baseResponse = callWithRetry(data);
    if (!baseResponse.isSuccess()) {
      // The code is the response's error code unless that is 0, in which case the status code is
      // used; for example, error 0 with status 404 gives 404.
      setError(2,
          baseResponse.getErrorCode() == 0
              ? baseResponse.getStatusCode()
              : baseResponse.getErrorCode(), "");
      return null;
    }
    return baseResponse;
  }

  @NonNull
  public final ConfigResponse2 callWithRetry(@NonNull StringIntPairBody data) {
    ConfigResponse2 baseResponse = null;
    // Up to 3 attempts with a 1 s sleep after each failure. An interrupt is logged, the interrupt
    // status is restored and the loop stops.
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
    return baseResponse;
  }
}
