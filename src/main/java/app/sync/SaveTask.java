/*
 * Sends a SaveRequest through RequestExecutor.save and reports TRUE on success or null on failure,
 * with the failure recorded by setError. fetch never returns FALSE.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

import app.core.RequestExecutor;
import app.core.StatusRecord;
import app.loader2.ResourceLoader;
import app.remote.SaveRequest;
import app.common.AppResources;

public class SaveTask extends ResourceLoader<SaveRequest, Boolean> {

    public SaveTask() {
        super(AppResources.getString(117), Integer.toString(132), true);
    }

    @Override
    public Boolean fetch(@NonNull Context ctxObj, SaveRequest argObj) {
        final StatusRecord statusResult = RequestExecutor.save(argObj);
        if (!statusResult.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, otherwise the result status, e.g. 0 and 500 give 500.
            final int errStatus = (statusResult.getRetryCount() == 0) ?
                    statusResult.getStatus() : statusResult.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }

        // Reached only after a successful save.
        afterSave(argObj);

        return Boolean.TRUE;
    }

    // Nothing is done locally after a successful save
    public final void afterSave(@NonNull SaveRequest argObj) {
    }

}
