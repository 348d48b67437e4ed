/*
 * Stores a string-to-string map as the text of a JSON object and rebuilds it as a HashMap by
 * walking the object's keys.
 */
package app.converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class StringMapConverter implements PropertyConverter<Map<String, String>, String> {

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        // Null or empty maps become an empty string, which does not parse as an object, so they
        // read back as null.
        if (entityProperty == null || entityProperty.isEmpty())
            return "";
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : entityProperty.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                AppContext.logger().logError(e, "");
                return "";
            }
        }
        return jsonObject.toString();
    }

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        try {
            // The result is a HashMap, so key order from the stored text is not kept.
            Map<String, String> entries = new HashMap<>();
            JSONObject jsonObject = new JSONObject(databaseValue);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext())  {
                String key = iterator.next();
                entries.put(key, jsonObject.getString(key));
            }
            return entries;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }

}
