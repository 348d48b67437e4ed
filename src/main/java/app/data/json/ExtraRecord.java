/*
 * Holds a duration, a priority and a nested Size, and converts them to and from a JSONObject whose
 * keys all come from LogFacade.getMessage. readFields fills the fields from parsed JSON and toJson
 * builds a new object from them using the same three keys. Each key is handled in its own try
 * block, so a bad value is logged and skipped without stopping the others.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ExtraRecord {
    public Size detail;
    public int priority;
    public long duration;

    public ExtraRecord() {
    }

    /**
     * Only keys that are present and not JSON null are read. A missing key leaves the field at its
     * current value, so calling this on a populated instance merges rather than resets. A value
     * that can't be read as the expected type is logged and that field is left unchanged.
     */
    public void readFields(@NonNull JSONObject json) {

        boolean available = json.has(LogFacade.getMessage(189)) && !json.isNull(LogFacade.getMessage(189));

        if (available) {
            try {
                this.duration = json.getLong(LogFacade.getMessage(189));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = json.has(LogFacade.getMessage(340)) && !json.isNull(LogFacade.getMessage(340));
        if (available) {
            try {
                this.priority = json.getInt(LogFacade.getMessage(340));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = json.has(LogFacade.getMessage(341)) && !json.isNull(LogFacade.getMessage(341));
        if (available) {
            try {
                JSONObject jsn = json.getJSONObject(LogFacade.getMessage(341));
                // The nested Size is built in a local and assigned only after readFrom returns, so
                // a value that is not a JSON object leaves any previous detail in place.
                Size detail1 = new Size();
                detail1.readFrom(jsn);
                this.detail = detail1;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }
    }

    public Size getDetail() {
        return this.detail;
    }

    public int getPriority() {
        return this.priority;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(LogFacade.getMessage(189), this.duration);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        try {
            json.put(LogFacade.getMessage(340), this.priority);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        if (this.detail != null) {
            JSONObject jsn = this.detail.toJson();
            try {
                json.put(LogFacade.getMessage(341), jsn);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        return json;
    }

    public long getDuration() {
        return duration;
    }
}
