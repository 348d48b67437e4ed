/*
 * Loader that turns response text into a BoolLongResponse. parse builds a JSONObject from the text
 * and hands it to BoolLongResponse.parseJson.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class BoolLongRequest extends BaseLoader<BoolLongResponse> {
    public BoolLongRequest(JsonReadable readable) {
        // Passes 52, the readable and true to BaseLoader.
        super(52, readable, true);
    }

    @NonNull
    @Override
    public BoolLongResponse parse(@NonNull String text) {
        final BoolLongResponse response = new BoolLongResponse();
        try {
            final JSONObject json = new JSONObject(text);
            response.parseJson(json);
        } catch (JSONException e) {
            // Text that is not a JSON object ends here: the error is logged and the fresh response
            // is returned without parseJson, so setEnabled(true) never runs on it.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
