/*
 * Response record holding a boolean and a long. parseJson reads them under messages 287 and 255,
 * keeps each field's default when its key is absent or null, then calls setEnabled(true) whatever
 * was found.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.core.StatusRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class BoolLongResponse extends StatusRecord {
    public boolean enabled6;
    public long timestamp3;

    public long getTimestamp3() {
        return timestamp3;
    }

    public boolean isEnabled6() {
        return enabled6;
    }

    public void parseJson(@NonNull JSONObject jsonObject) {
        String key = LogFacade.getMessage(287);
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {

        } else {
            try {
                enabled6 = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Message 255 is the same key DetailResponse reads as expiry and LongStringListResponse
        // reads as timestamp4.
        String key2 = LogFacade.getMessage(255);
        if (!jsonObject.has(key2) || jsonObject.isNull(key2)) {

        } else {
            try {
                // A value that cannot be read as a long is logged, and timestamp3 keeps its
                // earlier value, 0 on a fresh record.
                timestamp3 = jsonObject.getLong(key2);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        this.setEnabled(true);
    }
}
