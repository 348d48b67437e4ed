/*
 * Stores a UserRef's name and user id as a JSON object string and rebuilds a UserRef from it. Both
 * directions use the same AppContext.getKey indices for the two field names.
 */
package app.converter;

import app.data.json.UserRef;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class TimedValueConverter implements PropertyConverter<UserRef, String> {
    @Override
    public
    String convertToDatabaseValue(UserRef timeData) {
        if (timeData == null) {
            return "";
        } else {
            JSONObject json = new JSONObject();

            // Each field is put in its own try, so a failure on the name does not keep the id from
            // being written.
            try {
                json.put(AppContext.getKey(12), timeData.getName());
            } catch (JSONException e) {
                AppContext.getLogger().logError(e, "");
            }
            try {
                json.put(AppContext.getKey(13), timeData.getUserId());
            } catch (JSONException e) {
                AppContext.getLogger().logError(e, "");
            }
            return json.toString();
        }
    }

    @Override
    public
    UserRef convertToEntityProperty(String databaseValue) {
        try {
            JSONObject json = new JSONObject(databaseValue);
            UserRef userRef = new UserRef();

            // Missing keys leave the UserRef defaults in place. Present keys overwrite them.
            if (json.has(AppContext.getKey(12))) {
                userRef.setName(json.getString(AppContext.getKey(12)));
            }
            if (json.has(AppContext.getKey(13))) {
                // getLong throws if the id is not numeric. The whole UserRef then comes back null
                // after logging.
                userRef.setUserId(json.getLong(AppContext.getKey(13)));
            }
            return userRef;
        } catch (JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
