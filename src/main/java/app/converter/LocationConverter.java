/*
 * Stores an AuthorInfo's first name, last name and email in a JSON object string, and rebuilds an
 * AuthorInfo from it. Field names come from AppContext.getKey, with the same index used for the
 * same field in both directions. Only fields with text are written, and only keys that are present
 * and non-null are read back.
 */
package app.converter;

import app.util.StringUtils;

import app.data.json.AuthorInfo;
import app.db.manager.AppContext;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONException;
import org.json.JSONObject;

public
class LocationConverter implements PropertyConverter<AuthorInfo, String> {
    @Override
    public
    String convertToDatabaseValue(final AuthorInfo location) {
        // Unlike the other converters here, a null value is stored as null rather than an empty
        // string.
        if (location == null) {
            return null;
        } else {
            final JSONObject json = new JSONObject();

            // A field that StringUtils.isEmpty rejects is left out entirely instead of being
            // written as an empty string. Reading then leaves that field unset on the new object.
            if (!StringUtils.isEmpty(location.getFirstName())) {
                try {
                    // Each put has its own try, so one failing field does not stop the others from
                    // being written.
                    json.put(AppContext.getKey(78), location.getFirstName());
                } catch (final JSONException e) {
                    AppContext.getLogger().logError(e, "");
                }
            }
            if (!StringUtils.isEmpty(location.getLastName())) {
                try {
                    json.put(AppContext.getKey(79), location.getLastName());
                } catch (final JSONException e) {
                    AppContext.getLogger().logError(e, "");
                }
            }
            if (!StringUtils.isEmpty(location.getEmail())) {
                try {
                    json.put(AppContext.getKey(80), location.getEmail());
                } catch (final JSONException e) {
                    AppContext.getLogger().logError(e, "");
                }
            }
            return json.toString();
        }
    }

    @Override
    public
    AuthorInfo convertToEntityProperty(final String databaseValue) {
        try {
            final JSONObject json = new JSONObject(databaseValue);
            final AuthorInfo location = new AuthorInfo();

            // The empty then-branch skips keys that are missing or hold JSON null, so getString
            // runs only on real values. Only the else branch sets the field.
            if (!json.has(AppContext.getKey(78)) || json.isNull(AppContext.getKey(78))) {
            }
            else {
                location.setFirstName(json.getString(AppContext.getKey(78)));
            }
            if (!json.has(AppContext.getKey(79)) || json.isNull(AppContext.getKey(79))) {
            }
            else {
                location.setLastName(json.getString(AppContext.getKey(79)));
            }
            if (!json.has(AppContext.getKey(80)) || json.isNull(AppContext.getKey(80))) {
            }
            else {
                location.setEmail(json.getString(AppContext.getKey(80)));
            }
            // Fields whose keys were skipped keep whatever default AuthorInfo gives them.
            return location;
        } catch (final JSONException e) {
            AppContext.getLogger().logError(e, "");
        }
        return null;
    }
}
