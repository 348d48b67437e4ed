/*
 * Holds the message table and logger shared by the billing classes, plus the three
 * connection-state codes; init loads the table through ConfigProvider and retags the logger from
 * it.
 */
package billing2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Printer;

import config.AppConfig;
import config.ConfigProvider;

import logging.LoggerFactory;

import app.util.StringUtils;

public class BillingMessages {
    
    static public AppConfig config = null;
    static public Printer logger = LoggerFactory.withTag("");

    /**
     * connectionState is compared with these codes by value, so the three must stay distinct.
     */
    static public int disconnectedState() {
        return 0;
    }

    static public int connectingState() {
        return 1;
    }

    static public int connectedState() {
        return 2;
    }

    // Messages are looked up by index in the loaded config; empty until one is loaded.
    @NonNull
    static public String getMessage(int id) {
        return (config != null) && !config.isEmpty() ? config.getString(id) : "";
    }

    /**
     * An empty name changes nothing. A load that returns null or an empty config leaves the table
     * empty, but the logger keeps its earlier tag.
     */
    static public void init(@NonNull Context context, String problems) {
        if (StringUtils.isEmpty(problems)) return;

        config = ConfigProvider.getInstance().load(context, problems);
        if (config != null && !config.isEmpty()) {
            logger = LoggerFactory.withTag(getMessage(0));
            logger.i(getMessage(1));
        }
    }

    static public Printer getLogger() {
        return logger;
    }
}
