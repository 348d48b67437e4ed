/*
 * Keeps a process-wide Logger and a config loaded by initialize, and getMessage reads indexed
 * strings from that config. Until a config loads, getMessage returns an empty string, and
 * initialize sets the logger's tag and logs a greeting only when the loaded config is non-empty.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import config.ConfigProvider;

public class LogFacade {

    public static Logger defaultLogger = new Logger();

    public static AppConfig remoteLogger;

    public static Logger getDefaultLogger() {
        return defaultLogger;
    }

    @NonNull
    public static String getMessage(int offset) {
        return remoteLogger == null ? "" : remoteLogger.getString(offset);
    }

    public static void initialize(@NonNull Context context, String tag) {
        remoteLogger = ConfigProvider.getInstance().load(context, tag);
        // A null or empty config returns early, so the logger keeps its previous tag and nothing
        // is logged.
        if (remoteLogger == null || remoteLogger.isEmpty()) {
            return;
        }
        defaultLogger = getDefaultLogger();
        defaultLogger.setTag(getMessage(0));
        defaultLogger.info(getMessage(1));
    }

    public static void setLoggingEnabled(boolean enabled) {
        getDefaultLogger().setEnabled(enabled);
    }
}
