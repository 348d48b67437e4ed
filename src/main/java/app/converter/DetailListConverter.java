/*
 * Stores a list of AccountProfile objects as a JSON array string, using each item's toJson, and
 * reads the list back with fromJson on a new AccountProfile per element.
 */
package app.converter;

import app.data.json.AccountProfile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

import app.db.manager.AppContext;

public
class DetailListConverter implements PropertyConverter<List<AccountProfile>, String> {
    @Override
    public
    String convertToDatabaseValue(final List<AccountProfile> list) {
        // This method has no null or empty check. An empty list is stored as "[]", and null items
        // inside the list are skipped.
        final JSONArray array = new JSONArray();

        for (final AccountProfile item : list) {
            if (item == null) {
                continue;
            }
            array.put(item.toJson());
        }

        return array.toString();
    }

    @Override
    public
    List<AccountProfile> convertToEntityProperty(final String databaseValue) {
        // The list exists before parsing starts, so a failure still returns a list. It holds
        // whatever items were read before the failing element, possibly none, and is never null.
        final List<AccountProfile> list = new ArrayList<>();

        try {
            final JSONArray array = new JSONArray(databaseValue);

            for (int i = 0; i < array.length(); ++i) {
                final AccountProfile item = new AccountProfile();
                item.fromJson(array.getJSONObject(i));
                list.add(item);
            }
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return list;
    }
}
