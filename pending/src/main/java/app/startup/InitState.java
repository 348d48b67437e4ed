/*
 * One-shot application setup guarded by a boolean flag. initialize checks the context, then runs
 * four component initializers in a fixed order, but only on the first call.
 */
package app.startup;

import android.content.Context;

import app.bootstrap.AppComponents;
import app.bootstrap.ModuleInitializer;
import app.bootstrap.ServiceBinder;
import app.support.ContextSetup;
import app.support.Preconditions;

public class InitState {
    public boolean initialized;

    public void initialize(Context appContext) {
        requireContext(appContext);
        if (!isInitialized()) {
            // The flag is set before the initializers run, so a repeat call made during or after
            // them skips the whole block.
            setInitialized(true);
            AppComponents.getInstance().init(appContext);
            ServiceBinder.getInstance().init(appContext);
            ContextSetup.init(appContext);
            ModuleInitializer.getInstance().init(appContext);
        }
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public final void requireContext(Context context) {
        Preconditions.checkNotNull(context, "Application Context cannot be null");
    }
}
