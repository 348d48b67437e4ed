/*
 * Stores a TimeRange as the JSON object text from its toJson, and restores it by parsing that text
 * and calling readFields on a new TimeRange.
 */
package app.converter;

import app.data.json.TimeRange;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class HeaderItemConverter implements PropertyConverter<TimeRange, String> {
    @Override
    public String convertToDatabaseValue(TimeRange entityProperty) {
        // Null is written as an empty string, which does not parse as a JSON object, so it reads
        // back as null after an error is logged.
        if (entityProperty == null)
            return "";
        return entityProperty.toJson().toString();
    }

    @Override
    public TimeRange convertToEntityProperty(String databaseValue) {
        try {
            JSONObject jsonObject = new JSONObject(databaseValue);
            TimeRange model = new TimeRange();
            model.readFields(jsonObject);
            return model;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
