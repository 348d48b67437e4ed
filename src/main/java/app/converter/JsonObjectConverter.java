package app.converter;

import app.data.json.Group;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

/**
 * Handles a single Group, while the list converter handles many. It writes the Group's toJson text
 * and rebuilds it through readFrom.
 */
public class JsonObjectConverter implements PropertyConverter<Group, String> {


    @Override
    public String convertToDatabaseValue(Group entityProperty) {
        // Null is stored as an empty string, which fails to parse on read, so it is logged and
        // returned as null.
        if (entityProperty == null)
            return "";
        return entityProperty.toJson().toString();
    }

    @Override
    public Group convertToEntityProperty(String databaseValue) {
        try {
            JSONObject jsonObject = new JSONObject(databaseValue);
            Group model = new Group();
            model.readFrom(jsonObject);
            return model;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }

}
