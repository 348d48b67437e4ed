/*
 * Stores one ImageSize as the string form of its toJson object, and rebuilds one by passing the
 * parsed object to fromJson on a new instance.
 */
package app.converter;

import app.data.json.ImageSize;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public
class ExtraConverter implements PropertyConverter<ImageSize, String> {
    @Override
    public
    String convertToDatabaseValue(final ImageSize image) {
        // Null becomes an empty string. When read back, that string fails to parse and the result
        // is null.
        if (image == null) {
            return "";
        } else {
            return image.toJson().toString();
        }
    }

    @Override
    public
    ImageSize convertToEntityProperty(final String databaseValue) {
        // A JSONException from parsing or from fromJson is logged, and the method returns null
        // instead of a partly filled object.
        try {
            final JSONObject json = new JSONObject(databaseValue);
            final ImageSize image = new ImageSize();
            image.fromJson(json);
            return image;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
