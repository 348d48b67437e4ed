/*
 * Stores a list of Order objects in one text column by turning it into a JSON array string and
 * back, for greenDAO to call on write and read. Writing puts each non-null item's toJson output
 * into a JSONArray. Reading parses the array and fills a new Order from each element through
 * fromJson.
 */
package app.converter;

import app.data.json.Order;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public
class AttachmentListConverter implements PropertyConverter<List<Order>, String> {
    @Override
    public
    String convertToDatabaseValue(final List<Order> list) {
        // A null or empty list is stored as an empty string. That string does not parse as an
        // array, so reading it back gives null, not an empty list.
        if (list != null && !list.isEmpty()) {
            final JSONArray array = new JSONArray();

            for (final Order item : list) {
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
    List<Order> convertToEntityProperty(final String databaseValue) {
        List<Order> list = null;

        try {
            list = new ArrayList<>();
            // Any parse failure is logged and the method returns null, even if some items were
            // already read. This includes an element that is not an object, which makes
            // getJSONObject fail.
            final JSONArray array = new JSONArray(databaseValue);

            for (int i = 0; i < array.length(); ++i) {
                final JSONObject json = array.getJSONObject(i);
                final Order item = new Order();
                item.fromJson(json);
                list.add(item);
            }
            return list;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }

        return null;
    }
}
