/*
 * Response record built by parseJson from one JSON object: a boolean (message 98), two ints
 * (messages 75 and 76), a string (message 26) and a list of ConfigEntry objects (message 292).
 * Each field is read in its own guarded block, so an absent, null or wrong-typed value only leaves
 * that field at its default (false, 0 or null), and the later reads still run. setEnabled(true) is
 * called at the end in every case.
 */
package app.payload;

import app.data.json.ConfigEntry;

import app.core.LogFacade;
import app.core.StatusRecord;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse2 extends StatusRecord {
    /**
     * count and total are read under messages 75 and 76, the same keys StringIntPairBody writes
     * width and height under.
     */
    public int count;
    public int total;
    public String label;
    public List<ConfigEntry> entries;
    public boolean enabled7;

    public List<ConfigEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled7() {
        return enabled7;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {

        String key = LogFacade.getMessage(98);
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {

        } else {
            try {
                enabled7 = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key2 = LogFacade.getMessage(75);
        if (!jsonObject.has(key2) || jsonObject.isNull(key2)) {

        } else {
            try {
                count = jsonObject.getInt(key2);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key3 = LogFacade.getMessage(76);
        if (!jsonObject.has(key3) || jsonObject.isNull(key3)) {

        } else {
            try {
                total = jsonObject.getInt(key3);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key4 = LogFacade.getMessage(26);
        if (!jsonObject.has(key4) || jsonObject.isNull(key4)) {

        } else {
            try {
                label = jsonObject.getString(key4);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key5 = LogFacade.getMessage(292);
        if (!jsonObject.has(key5) || jsonObject.isNull(key5)) {

        } else {
            try {
                final JSONArray array = jsonObject.getJSONArray(key5);
                // The list is created before the loop, so an empty array gives an empty list
                // rather than null. An element that is not an object stops the loop after logging:
                // for [a, 5, c], entries keeps only a's entry.
                entries = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    final ConfigEntry configEntry = new ConfigEntry();
                    configEntry.readJson(array.getJSONObject(i));
                    entries.add(configEntry);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        this.setEnabled(true);
    }
}
