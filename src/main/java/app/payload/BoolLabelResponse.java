/*
 * Response record filled by parseJson from one JSON object: a boolean under message 248 and a
 * string under message 259. Each is read only when its key is present and not null, and
 * setEnabled(true) is called afterwards.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.core.StatusRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class BoolLabelResponse extends StatusRecord {
    public boolean enabled4;
    public String label;

    public String getLabel() {
        return label;
    }

    public boolean isEnabled4() {
        return enabled4;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {
        // A missing or null key leaves enabled4 at false and label at null. A wrong-typed value is
        // logged and skipped the same way, and the label read still runs.
        if (jsonObject.has(LogFacade.getMessage(248)) && !jsonObject.isNull(LogFacade.getMessage(248))) {
            try {
                enabled4 = jsonObject.getBoolean(LogFacade.getMessage(248));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (jsonObject.has(LogFacade.getMessage(259)) && !jsonObject.isNull(LogFacade.getMessage(259))) {
            try {
                label = jsonObject.getString(LogFacade.getMessage(259));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Called whether or not either key was found.
        this.setEnabled(true);
    }
}
