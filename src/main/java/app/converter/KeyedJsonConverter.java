/*
 * Writes the five fields of a Size into a JSON object under keys that AppContext supplies, without
 * using Size's own toJson. Reading sets each field only when its key is present in the stored
 * object.
 */
package app.converter;

import app.data.json.Size;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.manager.AppContext;

public class KeyedJsonConverter implements PropertyConverter<Size, String> {
    @Override
    public String convertToDatabaseValue(Size entityProperty) {
        // Null is stored as an empty string; parsing that on read throws, so the value comes back
        // as null.
        if (entityProperty == null)
            return "";
        JSONObject jsonObject = new JSONObject();
        // Each put has its own try, so a failure on one key is logged and the other keys are still
        // written.
        try {
            jsonObject.put(AppContext.keyLabel(), entityProperty.getLabel());
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        try {
            jsonObject.put(AppContext.keyCaption(), entityProperty.getCaption());
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        try {
            jsonObject.put(AppContext.keyTag(), entityProperty.getTag());
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        try {
            // Width and height go in as plain numbers and are read back with getInt.
            jsonObject.put(AppContext.keyWidth(), entityProperty.getWidth());
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        try {
            jsonObject.put(AppContext.keyHeight(), entityProperty.getHeight());
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return jsonObject.toString();
    }

    @Override
    public Size convertToEntityProperty(String databaseValue) {
        try {
            JSONObject jsonObject = new JSONObject(databaseValue);
            Size item = new Size();
            // Keys that are missing leave the new Size's field unset, so "{}" reads back as a Size
            // with none of its setters called.
            if (jsonObject.has(AppContext.keyLabel()))
                item.setLabel(jsonObject.getString(AppContext.keyLabel()));
            if (jsonObject.has(AppContext.keyCaption()))
                item.setCaption(jsonObject.getString(AppContext.keyCaption()));
            if (jsonObject.has(AppContext.keyTag()))
                item.setTag(jsonObject.getString(AppContext.keyTag()));
            if (jsonObject.has(AppContext.keyWidth()))
                item.setWidth(jsonObject.getInt(AppContext.keyWidth()));
            if (jsonObject.has(AppContext.keyHeight()))
                item.setHeight(jsonObject.getInt(AppContext.keyHeight()));
            return item;
        } catch (JSONException e) {
            AppContext.logger().logError(e, "");
        }
        return null;
    }
}
