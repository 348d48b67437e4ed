/*
 * Packs a list of Group into a JSON array string through each element's toJson. Reading parses the
 * array and fills a new Group from each object with readFrom.
 */
package app.converter;

import app.data.json.Group;

import java.util.ArrayList;
import java.util.List;

import app.db.manager.AppContext;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

public class JsonListConverter implements PropertyConverter<List<Group>, String> {

    @Override
    public String convertToDatabaseValue(List<Group> entityProperty) {
        // Null or empty becomes an empty string, which reads back as null, not as an empty list.
        if (entityProperty == null || entityProperty.isEmpty())
            return "";
        JSONArray jsonArray = new JSONArray();
        for (Group prizeDetail : entityProperty) {
            // Null groups are skipped, so a list of three with one null is stored as a two-element
            // array and read back with two groups.
            if (prizeDetail == null)
                continue;
            jsonArray.put(prizeDetail.toJson());
        }
        return jsonArray.toString();
    }

    @Override
    public List<Group> convertToEntityProperty(String databaseValue) {
        try {
            List<Group> groupList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(databaseValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                Group model = new Group();
                model.readFrom(jsonArray.getJSONObject(i));
                groupList.add(model);
            }
            return groupList;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
