/*
 * Maps an account profile's five string fields to and from an org.json JSONObject, with each JSON
 * key supplied by LogFacade.getMessage using a fixed number per field. fromJson fills fields in
 * place from whichever keys are present, and toJson builds a new object from the current values.
 * toString serializes through toJson. A JSONException on any one field is logged through
 * LogFacade's default logger and does not stop the remaining fields.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the account profiles.
 */
public class AccountProfile {
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String avatarUrl;

    public AccountProfile() {

    }

    /**
     * Updates only the fields whose key is present with a non-null value. An absent or JSON-null
     * key keeps the value already held, so reusing an instance mixes old and new data. The same
     * key number is used here and in toJson, so a round trip keeps each field under its key.
     */
    public void fromJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(367)) && !json.isNull(LogFacade.getMessage(367))) {
            try {
                firstName = json.getString(LogFacade.getMessage(367));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(368)) && !json.isNull(LogFacade.getMessage(368))) {
            try {
                lastName = json.getString(LogFacade.getMessage(368));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(80)) && !json.isNull(LogFacade.getMessage(80))) {
            try {
                email = json.getString(LogFacade.getMessage(80));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(81)) && !json.isNull(LogFacade.getMessage(81))) {
            try {
                phone = json.getString(LogFacade.getMessage(81));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(82)) && !json.isNull(LogFacade.getMessage(82))) {
            try {
                avatarUrl = json.getString(LogFacade.getMessage(82));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
            // JSONObject.put with a null value removes the mapping, so a field that was never read
            // is left out of the output rather than written as JSON null.
            try {
                result.put(LogFacade.getMessage(367), firstName);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(368), lastName);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(80), email);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(81), phone);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(82), avatarUrl);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        return result;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    @Override
    public String toString() {
        // Builds a new JSONObject on each call, so the text reflects the fields at the moment of
        // the call.
        return toJson().toString();
    }
}
