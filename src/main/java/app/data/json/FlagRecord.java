/*
 * Holds a single enabled flag read from one key of a JSONObject, with the key text supplied by
 * LogFacade.getMessage; the flag starts false and can also be set directly.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class FlagRecord {
    public boolean enabled;

    public FlagRecord() {
        this.enabled = false;
    }

    /**
     * A missing or null value leaves enabled as it was, which is false on a fresh instance; a
     * value that can't be read as a boolean is logged.
     */
    public void readFields(@NonNull JSONObject jsonData) {
        String key = LogFacade.getMessage(473);

        boolean available = jsonData.has(key) && !jsonData.isNull(key);

        if (available) {
            try {
                this.enabled = jsonData.getBoolean(key);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
