/*
 * Loader that parses response text into a DetailResponse through parseJson. Its constructor passes
 * 46, the readable and true to BaseLoader.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequestA extends BaseLoader<DetailResponse> {
    public DetailRequestA(JsonReadable readable) {
        super(46, readable, true);
    }

    @NonNull
    @Override
    public DetailResponse parse(@NonNull String text) {
        final DetailResponse response = new DetailResponse();
        try {
            final JSONObject json = new JSONObject(text);
            response.parseJson(json);
        } catch (JSONException e) {
            // On text that is not a JSON object, the error is logged and an unfilled
            // DetailResponse is returned, one whose setEnabled(true) was never called.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
