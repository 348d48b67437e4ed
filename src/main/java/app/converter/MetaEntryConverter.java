/*
 * Stores a Meta.MetaEntry's value and count as a two-field JSON object string and reads them back.
 * The two public key getters supply the field names for both directions, so other code can use the
 * same names.
 */
package app.converter;

import app.data.json.Meta;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class MetaEntryConverter implements PropertyConverter<Meta.MetaEntry, String> {
    /**
     * The name under which the entry's value is stored.
     */
    public static
    String getFirstKey() {
        return AppContext.getKey(11);
    }

    /**
     * The name under which the entry's count is stored.
     */
    public static
    String getSecondKey() {
        return AppContext.getKey(10);
    }

    @Override
    public
    String convertToDatabaseValue(final Meta.MetaEntry metaData) {
        if (metaData == null) {
            return "";
        } else {
            final JSONObject json = new JSONObject();

            // Both puts share one try. If either fails, the whole entry is stored as an empty
            // string rather than as a half-written object.
            try {
                json.put(getFirstKey(), metaData.getValue());
                json.put(getSecondKey(), metaData.getCount());
            } catch (final JSONException e) {
                AppContext.getLogger().logError(e, "");
                return "";
            }

            return json.toString();
        }
    }

    @Override
    public
    Meta.MetaEntry convertToEntityProperty(final String databaseValue) {
        try {
            final JSONObject json = new JSONObject(databaseValue);
            final Meta.MetaEntry metaData = new Meta.MetaEntry();

            // getInt throws if the count is not numeric. The whole entry then comes back null, not
            // just without its count.
            if (json.has(getSecondKey())) {
                metaData.setCount((json.getInt(getSecondKey())));
            }
            // A missing key leaves that field at the MetaEntry default.
            if (json.has(getFirstKey())) {
                metaData.setValue(json.getString(getFirstKey()));
            }
            return metaData;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
