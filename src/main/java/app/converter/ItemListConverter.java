/*
 * Packs a list of Size into a JSON array string for a greenDAO column, one toJson object per
 * element. Reading parses the array and fills a new Size from each object through readFrom.
 */
package app.converter;

import app.data.json.Size;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class ItemListConverter implements PropertyConverter<List<Size>, String> {
    @Override
    public String convertToDatabaseValue(List<Size> entityProperty) {
        // Null and empty lists are both stored as an empty string; that text fails to parse on
        // read, so both come back as null.
        if (entityProperty == null || entityProperty.isEmpty())
            return "";
        JSONArray jsonArray = new JSONArray();
        // Nothing skips null elements here, so every element must be non-null because toJson is
        // called on each one.
        for (Size item : entityProperty) {
            jsonArray.put(item.toJson());
        }
        return jsonArray.toString();
    }

    @Override
    public List<Size> convertToEntityProperty(String databaseValue) {
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            List<Size> sizes = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Size item = new Size();
                item.readFrom(jsonObject);
                sizes.add(item);
            }
            return sizes;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
