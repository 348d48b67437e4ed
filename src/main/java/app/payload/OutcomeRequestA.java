/*
 * Loader whose parse turns response text into a FlagRecord2 through its readJson. The one-argument
 * constructor passes 49 to BaseLoader and the two-argument one passes the caller's id instead,
 * both with the readable and true.
 */
package app.payload;

import app.data.json.FlagRecord2;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeRequestA extends BaseLoader<FlagRecord2> {
    public OutcomeRequestA(JsonReadable readable) {
        super(49, readable, true);
    }

    /** The same flag read for another call: RequestExecutor's profile flag (tag 178). */
    public OutcomeRequestA(int id, JsonReadable readable) {
        super(id, readable, true);
    }

    @Override
    public FlagRecord2 parse(@NonNull String text) {
        final FlagRecord2 flagRecord = new FlagRecord2();
        try {
            final JSONObject jsonObject = new JSONObject(text);
            flagRecord.readJson(jsonObject);
        } catch (JSONException e) {
            // Invalid JSON is logged, and a new FlagRecord2 is still returned, left unread.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return flagRecord;
    }
}
