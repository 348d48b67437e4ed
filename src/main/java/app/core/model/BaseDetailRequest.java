package app.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of a video detail (tag 115): the local database and the video key.
 */
public class BaseDetailRequest implements JsonReadable {
    public String dbName;
    public String key;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("dbName", dbName);
        json.put("key", key);
    }
}
