/*
 * Reads a statistics record of a count, a total, a timestamp, a label and a nested Size from a
 * JSONObject. The class has no writer, so data only flows in. The count and detail use the same
 * LogFacade.getMessage keys that ExtraRecord uses for its priority and detail.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class StatsRecord {
    public int count;
    public Size detail;
    public long timestamp;
    public long total;
    public String label;

    public StatsRecord() {
    }

    /**
     * Each of the five keys is read independently. Missing or null keys leave their fields at the
     * previous value, and a value of the wrong type is logged and skipped. total and timestamp use
     * getLong, so a value such as 5000000000 loads intact, while count goes through getInt and is
     * narrowed to int.
     */
    public void readFields(@NonNull JSONObject jsonData) {
        boolean available = jsonData.has(LogFacade.getMessage(340)) && !jsonData.isNull(LogFacade.getMessage(340));

        if (available) {
            try {
                this.count = jsonData.getInt(LogFacade.getMessage(340));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(353)) && !jsonData.isNull(LogFacade.getMessage(353));

        if (available) {
            try {
                this.total = jsonData.getLong(LogFacade.getMessage(353));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(341)) && !jsonData.isNull(LogFacade.getMessage(341));
        if (available) {
            try {
                JSONObject jsn = jsonData.getJSONObject(LogFacade.getMessage(341));
                // The Size is assigned only after readFrom returns, so a non-object value under
                // this key keeps any earlier detail.
                Size sz = new Size();
                sz.readFrom(jsn);
                this.detail = sz;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(205)) && !jsonData.isNull(LogFacade.getMessage(205));

        if (available) {
            try {
                this.label = jsonData.getString(LogFacade.getMessage(205));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(213)) && !jsonData.isNull(LogFacade.getMessage(213));

        if (available) {
            try {
                this.timestamp = jsonData.getLong(LogFacade.getMessage(213));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

    }

    public long getTotal() {
        return total;
    }

    public Size getDetail() {
        return detail;
    }


    public long getTimestamp() {
        return timestamp;
    }
}
