/*
 * Loader that validates a ConfigRequest, makes one RequestExecutor.loadConfig call and returns the
 * response. It calls setError(1, 2) for null input, setError(1, 4) for incomplete input, and
 * setError(2, code) on failure, using the error code or, when that is 0, the status code.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.loader2.ResourceLoader;
import app.payload.ConfigRequest;
import app.payload.ConfigResponse;

public class ConfigTask extends ResourceLoader<ConfigRequest, ConfigResponse> {
  public ConfigTask() {
    super(AppResources.getString(142),
        Integer.toString(151), true);
  }

  @Override
  public ConfigResponse fetch(
      @NonNull Context context, ConfigRequest data) {
    if (data == null) {
      setError(1, 2, "");
      return null;
    }
    if (!data.isComplete()) {
      setError(1, 4, "");
      return null;
    }
    ConfigResponse baseResponse = RequestExecutor.loadConfig(data);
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
