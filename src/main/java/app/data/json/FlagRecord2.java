/*
 * Reads one optional boolean from a JSON object into a status record, then calls setEnabled(true)
 * whether or not the flag was found or parsed.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.core.StatusRecord;

public class FlagRecord2 extends StatusRecord {
    public boolean flag;

    public void readJson(@NonNull JSONObject jsonObject) {
        String key = LogFacade.getMessage(39);
        // A missing or null value leaves flag unchanged (false on a new object); a non-boolean
        // value makes getBoolean throw, which is logged and also leaves flag unchanged.
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            try {
                flag = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        setEnabled(true);
    }

    public boolean isFlag() {
        return flag;
    }
}
