/*
 * Loader that sends a ProfileRequest once and returns the FlagRecord2 response. It checks only for
 * null input, not isComplete, and never retries. A failure calls setError(2, code) with the error
 * code or, when that is 0, the status code.
 */
package app.tasks2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.json.FlagRecord2;
import app.loader2.ResourceLoader;
import app.payload.ProfileRequest;

public class ProfileTask extends ResourceLoader<ProfileRequest, FlagRecord2> {
    public ProfileTask() {
        super(AppResources.getString(169),
                Integer.toString(178), true);
    }

    @Override
    public FlagRecord2 fetch(
            @NonNull Context context, ProfileRequest data) {
        if (data == null) {
            setError(1, 2, "");
            return null;
        }
        FlagRecord2 baseResponse = RequestExecutor.execute(data);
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
