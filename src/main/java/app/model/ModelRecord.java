/*
 * Holds a name string and a nested BaseRecord read from a JSON object, and writes them back under
 * the same two keys in toString. A record filled by fromJson therefore serializes to matching
 * JSON, with null fields left out rather than written as JSON null. Both keys come from
 * LogFacade.getMessage lookups shared by the reader and the writer.
 */
package app.model;

import app.data.json.BaseRecord;
import app.core.LogFacade;
import app.core.StatusRecord;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelRecord extends StatusRecord {

    public String name;
    public BaseRecord info;

    public BaseRecord getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void fromJson(@NonNull JSONObject jsonObj) {
        // An absent key and an explicit JSON null both leave name untouched, so calling fromJson
        // on a reused record keeps its earlier value.
        if (jsonObj.has(LogFacade.getMessage(26)) && !jsonObj.isNull(LogFacade.getMessage(26))) {
            try {
                name = jsonObj.getString(LogFacade.getMessage(26));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObj.has(LogFacade.getMessage(226)) && !jsonObj.isNull(LogFacade.getMessage(226))) {
            try {
                final JSONObject nestedObj = jsonObj.getJSONObject(LogFacade.getMessage(226));
                final BaseRecord baseRecord = new BaseRecord();
                baseRecord.readFrom(nestedObj);
                // Assigned last, so a JSONException from getJSONObject leaves info as it was.
                info = baseRecord;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Runs whether keys were present, missing or failed to parse, so even an empty object
        // yields an enabled record.
        setEnabled(true);
    }

    @NonNull
    @Override
    public String toString() {
        final JSONObject jsonObj = new JSONObject();
        try {
            if (name != null) {
                jsonObj.put(LogFacade.getMessage(26), name);
            }
            if (info != null) {
                final JSONObject nestedObj = info.toJson();
                jsonObj.put(LogFacade.getMessage(226), nestedObj);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return jsonObj.toString();
    }

}
