/*
 * Response record that parseJson fills with a long (message 255), a label (message 26) and a list
 * of ListEntry objects (message 286), in that order. Each read is separately guarded, so a
 * missing, null or mistyped value only leaves its field at 0 or null. setEnabled(true) is called
 * at the end even if nothing was read.
 */
package app.payload;

import app.data.json.ListEntry;

import app.core.LogFacade;
import app.core.StatusRecord;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongStringListResponse extends StatusRecord {
    public String label;
    public List<ListEntry> entries;
    public long timestamp4;

    public String getLabel() {
        return label;
    }

    public List<ListEntry> getEntries() {
        return entries;
    }

    public long getTimestamp4() {
        return timestamp4;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {
        String key = LogFacade.getMessage(255);
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {

        } else {
            try {
                timestamp4 = jsonObject.getLong(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key1 = LogFacade.getMessage(26);
        if (!jsonObject.has(key1) || jsonObject.isNull(key1)) {

        } else {
            try {
                label = jsonObject.getString(key1);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key2 = LogFacade.getMessage(286);
        if (!jsonObject.has(key2) || jsonObject.isNull(key2)) {

        } else {
            try {
                final JSONArray array = jsonObject.getJSONArray(key2);
                // The list exists before any element is read: [] gives an empty list, while a
                // failure at the third element leaves the first two in entries.
                entries = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject object = array.getJSONObject(i);
                    final ListEntry listEntry = new ListEntry();
                    listEntry.readJson(object);
                    entries.add(listEntry);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        this.setEnabled(true);
    }
}
