/*
 * Stores one ExtraRecord as the string form of its toJson object, and rebuilds one by passing the
 * parsed object to readFields on a new instance.
 */
package app.converter;

import app.data.json.ExtraRecord;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class EnvelopeConverter implements PropertyConverter<ExtraRecord, String> {
    @Override
    public
    String convertToDatabaseValue(final ExtraRecord envelope) {
        // Null is stored as an empty string. Reading it back fails to parse and returns null.
        if (envelope == null) {
            return "";
        } else {
            return envelope.toJson().toString();
        }
    }

    @Override
    public
    ExtraRecord convertToEntityProperty(final String databaseValue) {
        // Parse errors, and any JSONException from readFields, are logged, and the method falls
        // through to return null.
        try {
            final JSONObject json = new JSONObject(databaseValue);
            final ExtraRecord image = new ExtraRecord();
            image.readFields(json);
            return image;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
