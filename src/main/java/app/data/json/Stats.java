/*
 * Holds three ints and a boolean (count, total, max, active) and copies them between its fields
 * and an org.json object whose keys come from LogFacade.getMessage. toJson always writes all four
 * keys, so feeding its output back to readFrom restores every field. toString prints that JSON.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Stats {

    // fields
    public int count;
    public int total;
    public int max;
    public boolean active;


    public void readFrom(@NonNull JSONObject obj) {

        // Each key is handled on its own: a missing or null key leaves its field as it was. A
        // value that getInt or getBoolean cannot convert is logged and skipped without stopping
        // the rest.
        String countKey = LogFacade.getMessage(319);
        if (obj.has(countKey) && !obj.isNull(countKey)) {
            try {
                count = obj.getInt(countKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        String totalKey = LogFacade.getMessage(320);
        if (obj.has(totalKey) && !obj.isNull(totalKey)) {
            try {
                total = obj.getInt(totalKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        String maxKey = LogFacade.getMessage(321);
        if (obj.has(maxKey) && !obj.isNull(maxKey)) {
            try {
                max = obj.getInt(maxKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
        String activeKey = LogFacade.getMessage(322);
        if (obj.has(activeKey) && !obj.isNull(activeKey)) {
            try {
                active = obj.getBoolean(activeKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Unlike readFrom, no key here is conditional; default values are written as 0 and false.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        String countKey = LogFacade.getMessage(319);
        try {
            obj.put(countKey, count);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        String totalKey = LogFacade.getMessage(320);
        try {
            obj.put(totalKey, total);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        String maxKey = LogFacade.getMessage(321);
        try {
            obj.put(maxKey, max);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        String activeKey = LogFacade.getMessage(322);
        try {
            obj.put(activeKey, active);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
        return obj;
    }


    public boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        // The text is built fresh from toJson on each call, so it reflects the current field
        // values.
        return toJson().toString();
    }
}
