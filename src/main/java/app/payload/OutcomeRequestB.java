/*
 * Loader that parses response text into a FlagRecord2 with readJson, as OutcomeRequestA does. Its
 * constructor passes 48, the readable and true to BaseLoader.
 */
package app.payload;

import app.data.json.FlagRecord2;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeRequestB extends BaseLoader<FlagRecord2> {
    public OutcomeRequestB(JsonReadable readable) {
        super(48, readable, true);
    }

    @Override
    public FlagRecord2 parse(@NonNull String text) {
        final FlagRecord2 flagRecord = new FlagRecord2();
        try {
            final JSONObject jsonObject = new JSONObject(text);
            flagRecord.readJson(jsonObject);
        } catch (JSONException e) {
            // On a JSONException the error is logged and the fresh, unread FlagRecord2 is returned
            // rather than null.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return flagRecord;
    }
}
