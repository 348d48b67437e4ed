package app.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of one video column page (tag 114): the local database and the column key.
 */
public class BaseRequest implements JsonReadable {
    public String dbName;
    public String key;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("dbName", dbName);
        json.put("key", key);
    }
}
