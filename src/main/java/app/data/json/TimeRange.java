/*
 * Holds a labelled span given by start and end values as longs and converts it to and from a
 * JSONObject. readFields and toJson use the same three keys from LogFacade.getMessage, so toJson's
 * output read back through readFields reproduces label, start and end.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class TimeRange {
    public long start;

    public long getStart() {
        return start;
    }

    public String label;
    public long end;

    public TimeRange() {
    }

    /**
     * Keys are optional and independent: a missing or null key leaves its field as it was, and a
     * mistyped value is logged. No ordering between start and end is enforced here, so values are
     * stored exactly as given.
     */
    public void readFields(@NonNull JSONObject json) {

        boolean available = json.has(LogFacade.getMessage(144)) && !json.isNull(LogFacade.getMessage(144));

        if (available) {
            try {
                this.label = json.getString(LogFacade.getMessage(144));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = json.has(LogFacade.getMessage(145)) && !json.isNull(LogFacade.getMessage(145));

        if (available) {
            try {
                this.start = json.getLong(LogFacade.getMessage(145));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = json.has(LogFacade.getMessage(165)) && !json.isNull(LogFacade.getMessage(165));
        if (available) {
            try {
                this.end = json.getLong(LogFacade.getMessage(165));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }
    }

    public String getLabel() {
        return label;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        if (this.label != null) {
            try {
                json.put(LogFacade.getMessage(144), this.label);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        try {
            json.put(LogFacade.getMessage(145), this.start);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        try {
            json.put(LogFacade.getMessage(165), this.end);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }
        return json;
    }

    public long getEnd() {
        return end;
    }
}
