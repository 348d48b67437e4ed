/*
 * Response record holding a boolean (message 308) and a list of TaskStatus items (message 309),
 * filled by parseJson. An absent or null key keeps the default false or null, and setEnabled(true)
 * runs afterwards regardless.
 */
package app.payload;

import app.core.LogFacade;
import app.core.StatusRecord;
import app.data.json.TaskStatus;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListResponse extends StatusRecord {
    public boolean enabled5;
    public List<TaskStatus> items;

    public boolean isEnabled5() {
        return enabled5;
    }

    public List<TaskStatus> getItems() {
        return items;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {
        String key = LogFacade.getMessage(308);
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {

        } else {
            try {
                enabled5 = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String key2 = LogFacade.getMessage(309);
        if (!jsonObject.has(key2) || jsonObject.isNull(key2)) {

        } else {
            try {
                final JSONArray array = jsonObject.getJSONArray(key2);
                // items gets a new list whenever the key is present. An empty array yields an
                // empty list, and a non-object element ends the loop with earlier items kept: two
                // good objects then a number give a list of two.
                items = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject o2 = array.getJSONObject(i);
                    final TaskStatus item = new TaskStatus();
                    item.readJson(o2);
                    items.add(item);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        this.setEnabled(true);
    }
}
