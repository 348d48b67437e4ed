/*
 * Parses a response body into an ApiResponse through fromJson.
 */
package app.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

public class ApiResponseParser extends BaseLoader<ApiResponse> {

    public ApiResponseParser(JsonReadable request) {
        super(57, request, true);
    }

    @Override
    public ApiResponse parse(@NonNull String content) {
        ApiResponse response = new ApiResponse();
        try {
            // Invalid JSON is logged and yields an empty ApiResponse rather than null. fromJson
            // never runs in that case, so setEnabled(true) is not called.
            response.fromJson(new JSONObject(content));
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
