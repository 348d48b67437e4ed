/*
 * Stores a list of Group2 objects as a JSON array string, using each item's toJson, and rebuilds
 * the list by calling readFrom on a new Group2 for each array element.
 */
package app.converter;

import app.data.json.Group2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public
class MessageListConverter implements PropertyConverter<List<Group2>, String> {
    @Override
    public
    String convertToDatabaseValue(final List<Group2> list) {
        // Null and empty lists both become an empty string. Null items inside a non-empty list are
        // dropped, so [a, null, b] is stored as two elements.
        if (list != null && !list.isEmpty()) {
            final JSONArray array = new JSONArray();

            for (final Group2 item : list) {
                if (item == null) {
                    continue;
                }
                array.put(item.toJson());
            }

            return array.toString();
        } else {
            return "";
        }
    }

    @Override
    public
    List<Group2> convertToEntityProperty(final String databaseValue) {
        List<Group2> list = null;

        try {
            list = new ArrayList<>();
            // An empty or malformed string throws here. The new list is then thrown away and the
            // method returns null.
            final JSONArray array = new JSONArray(databaseValue);

            for (int i = 0; i < array.length(); ++i) {
                // An element that is not a JSON object throws. Items already read are lost, and
                // the result is null.
                final JSONObject json = array.getJSONObject(i);
                final Group2 item = new Group2();
                item.readFrom(json);
                list.add(item);
            }
            return list;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }

        return null;
    }
}
