/*
 * Stores a list of Section objects as a JSON array string, using each item's toJson, and rebuilds
 * the list by calling readFrom on a new Section for each element.
 */
package app.converter;

import app.data.json.Section;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public
class NoticeListConverter implements PropertyConverter<List<Section>, String> {
    @Override
    public
    String convertToDatabaseValue(final List<Section> list) {
        // Null and empty lists are both stored as an empty string. Null items are skipped, so the
        // stored array can be shorter than the list.
        if (list != null && !list.isEmpty()) {
            final JSONArray array = new JSONArray();

            for (final Section item : list) {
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
    List<Section> convertToEntityProperty(final String databaseValue) {
        List<Section> list = null;

        try {
            list = new ArrayList<>();
            // Parsing the empty string stored for an empty list throws. Such a value reads back as
            // null, not as an empty list.
            final JSONArray array = new JSONArray(databaseValue);

            for (int i = 0; i < array.length(); ++i) {
                // A non-object element, or a readFrom failure, aborts the loop. The method returns
                // null rather than the items read so far.
                final JSONObject json = array.getJSONObject(i);
                final Section item = new Section();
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
