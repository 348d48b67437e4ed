/*
 * Holds a user's name and numeric id read from JSON; readJson sets each field only when its key is
 * present and non-null, and logs and skips values that fail to parse.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class UserRef {
    public String name;
    public long userId;

    public void readJson(@NonNull JSONObject jsonObject) {
        if (jsonObject.has(LogFacade.getMessage(144)) && !jsonObject.isNull(LogFacade.getMessage(144))) {
            try {
                name = jsonObject.getString(LogFacade.getMessage(144));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(145)) && !jsonObject.isNull(LogFacade.getMessage(145))) {
            try {
                // getLong coerces numbers and numeric strings, so "42" gives 42; a missing key
                // leaves userId at its previous value, 0 on a new object.
                userId = jsonObject.getLong(LogFacade.getMessage(145));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setUserId(long value) {
        this.userId = value;
    }
}
