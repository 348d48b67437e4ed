/*
 * Loader that parses response text into a LongStringListResponse by handing the built JSONObject
 * to parseJson. Its constructor passes 51, the readable and true to BaseLoader.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class LongStringListRequest extends BaseLoader<LongStringListResponse> {
    public LongStringListRequest(JsonReadable readable) {
        super(51, readable, true);
    }

    @NonNull
    @Override
    public LongStringListResponse parse(@NonNull String text) {
        final LongStringListResponse response = new LongStringListResponse();
        try {
            final JSONObject json = new JSONObject(text);
            response.parseJson(json);
        } catch (JSONException e) {
            // If the text is not a JSON object, the error is logged and the untouched response is
            // returned, so setEnabled(true) was never called on it.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
