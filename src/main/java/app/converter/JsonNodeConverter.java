/*
 * Stores a CounterRecord as the text of its toJson object and restores it by parsing that text and
 * passing it to parseJson on a new CounterRecord.
 */
package app.converter;

import app.data.json.CounterRecord;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class JsonNodeConverter implements PropertyConverter<CounterRecord, String> {
    @Override
    public String convertToDatabaseValue(CounterRecord entityProperty) {
        // An empty string stands for null; it fails to parse on read, so the error is logged and
        // null is returned.
        if (entityProperty == null)
            return "";
        return entityProperty.toJson().toString();
    }

    @Override
    public CounterRecord convertToEntityProperty(String databaseValue) {
        try {
            JSONObject jsonObject = new JSONObject(databaseValue);
            CounterRecord node = new CounterRecord();
            node.parseJson(jsonObject);
            return node;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }

}
