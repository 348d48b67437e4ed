/*
 * Holds the shared log printer and the loaded app config. Before initialize, or when the config is
 * missing or disabled, the printer keeps its empty-tag default and config strings read as empty.
 */
package app.loader2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Printer;

import config.AppConfig;
import config.ConfigProvider;
import logging.LoggerFactory;

public class LogHolder {
    public static Printer logger = LoggerFactory.createPrinter("");
    public static AppConfig configResult;

    public static Printer getLogger() {
        return logger;
    }

    @NonNull
    public static String getConfigString(int resId) {
        return configResult == null ? "" : configResult.getString(resId);
    }

    public static void initialize(@NonNull Context context, String defaultValue) {
        configResult = ConfigProvider.getInstance().load(context, defaultValue);
        // Only an enabled config replaces the printer, built from config string 100, and then logs
        // config string 101.
        if (configResult != null && !configResult.isDisabled()) {
            logger = LoggerFactory.createPrinter(getConfigString(100));
            logger.i(getConfigString(101));
        }
    }
}
