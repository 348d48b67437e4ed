/*
 * Stores one Group2 as the string form of its toJson object, and rebuilds one by passing the
 * parsed object to readFrom on a new instance.
 */
package app.converter;

import app.data.json.Group2;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class MessageConverter implements PropertyConverter<Group2, String> {
    @Override
    public
    String convertToDatabaseValue(final Group2 richText) {
        // Null is written as an empty string. Reading that string back fails to parse and returns
        // null.
        if (richText == null) {
            return "";
        } else {
            return richText.toJson().toString();
        }
    }

    @Override
    public
    Group2 convertToEntityProperty(final String databaseValue) {
        // Any JSONException, from parsing or from readFrom, is logged, and the caller gets null.
        try {
            final JSONObject json = new JSONObject(databaseValue);
            final Group2 richText = new Group2();
            richText.readFrom(json);
            return richText;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
