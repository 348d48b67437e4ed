/*
 * Asks the server to validate a ValidateRequest and returns its verdict.
 */
package app.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

import app.core.RequestExecutor;
import app.loader2.ResourceLoader;
import app.remote.ValidateRequest;
import app.remote.ValidationResult;
import app.common.AppResources;

public class ValidateTask extends ResourceLoader<ValidateRequest, Boolean> {

    public ValidateTask() {
        super(AppResources.getString(112), Integer.toString(127), true);
    }

    @Override
    public Boolean fetch(@NonNull Context ctxObj, ValidateRequest argObj) {
        // A null request gives FALSE with setError(1, 2, ""), while a remote failure below gives
        // null, so callers can tell the two apart.
        if (argObj == null) {
            setError(1, 2, "");
            return Boolean.FALSE;
        }

        final ValidationResult validationResult = RequestExecutor.validate(argObj);
        if (!validationResult.isEnabled()) {
            final String logPattern = AppResources.getString(95);
            AppResources.getLogger().info(MessageFormat.format(logPattern, getKey()));

            // Retry count when nonzero, otherwise the result status, e.g. 0 and 404 give 404.
            final int errStatus = (validationResult.getRetryCount() == 0) ?
                    validationResult.getStatus() : validationResult.getRetryCount();
            setError(2, errStatus, "");
            return null;
        }

        // The boolean from isValid is boxed as the result.
        return validationResult.isValid();
    }
}
