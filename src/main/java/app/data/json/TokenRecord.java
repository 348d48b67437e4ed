/*
 * Adds a token string to UserProfile and reads it from JSON after the profile fields are loaded.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class TokenRecord extends UserProfile {
    public String token;

    public TokenRecord() {
    }

    /**
     * Copies from the given profile through UserProfile's constructor; token is not copied and
     * stays null.
     */
    public TokenRecord(UserProfile profile) {
        super(profile);
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void readFields(@NonNull JSONObject json) {
        super.readFields(json);

        boolean available = json.has(LogFacade.getMessage(24)) && !json.isNull(LogFacade.getMessage(24));

        if (available) {
            try {
                // The token goes through setToken rather than the field, so a subclass overriding
                // setToken sees values read from JSON.
                this.setToken(json.getString(LogFacade.getMessage(24)));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }
    }
}
