/*
 * Parses a JSON string into a ModelRecord, handing field extraction to ModelRecord.fromJson.
 */
package app.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

public class ModelLoader extends BaseLoader<ModelRecord> {

    public ModelLoader(JsonReadable jsonReadable) {
        super(32, jsonReadable, true);
    }

    @Override
    public ModelRecord parse(@NonNull String jsonStr) {
        // Created outside the try so that invalid JSON still returns a record, one that fromJson
        // never filled or enabled.
        final ModelRecord record = new ModelRecord();
        try {
            final JSONObject jsonObj = new JSONObject(jsonStr);
            record.fromJson(jsonObj);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return record;
    }

}
