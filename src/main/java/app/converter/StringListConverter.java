/*
 * Stores a list of strings as a JSON array string and reads it back into a new ArrayList.
 */
package app.converter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

import app.db.manager.AppContext;

public class StringListConverter implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // Null and empty lists are both stored as an empty string. On read, that text fails to
        // parse, the error is logged, and an empty list is returned.
        String result = "";
        JSONArray jsonArray = new JSONArray();
        if (entityProperty == null || entityProperty.isEmpty())
            return result;
        for (String item : entityProperty) {
            jsonArray.put(item);
        }
        return jsonArray.toString();
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Created before parsing, so a read never returns null and keeps any strings added before
        // a failure.
        List<String> entityList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                entityList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return entityList;
    }
}
