/*
 * Maps a Promo.Details property to a text column for greenDAO and back: a null value becomes an
 * empty string, and reading parses the text as a JSON object that readFrom copies into a new
 * Promo.Details.
 */
package app.converter;

import app.data.json.Promo;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class ChoiceConverter implements PropertyConverter<Promo.Details, String> {
    @Override
    public String convertToDatabaseValue(Promo.Details entityProperty) {
        if (entityProperty == null)
            return "";
        // Whatever toString returns is stored as is; a later read works only if that text parses
        // as a JSON object.
        return entityProperty.toString();
    }

    @Override
    public Promo.Details convertToEntityProperty(String databaseValue) {
        try {
            JSONObject jsonObject = new JSONObject(databaseValue);
            Promo.Details node = new Promo.Details();
            node.readFrom(jsonObject);
            return node;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
