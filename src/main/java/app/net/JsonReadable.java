package app.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request body: it writes its fields into the JSON object, or into an array when isArray says so.
 */
public interface JsonReadable {
    void writeTo(JSONObject json) throws JSONException;

    default void writeTo(JSONArray json) throws JSONException {
    }

    default boolean isArray() {
        return false;
    }
}
