/*
 * Packs a list of TagInfo into a JSON array string and rebuilds it with readFrom on one new
 * TagInfo per element.
 */
package app.converter;

import app.data.json.TagInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class ListedItemConverter implements PropertyConverter<List<TagInfo>, String> {
    @Override
    public String convertToDatabaseValue(List<TagInfo> entityProperty) {
        // Unlike the other list converters, this one has no null or empty check. The list itself
        // must be non-null, and an empty list is stored as "[]".
        JSONArray jsonArray = new JSONArray();
        for (TagInfo item : entityProperty) {
            if (item == null)
                continue;
            jsonArray.put(item.toJson());
        }
        return jsonArray.toString();
    }

    @Override
    public List<TagInfo> convertToEntityProperty(String databaseValue) {
        // The list is created before the try, so a read never returns null: text that fails to
        // parse, such as "", yields an empty list.
        ArrayList<TagInfo> items = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TagInfo metadata = new TagInfo();
                metadata.readFrom(jsonObject);
                items.add(metadata);
            }
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return items;
    }
}
