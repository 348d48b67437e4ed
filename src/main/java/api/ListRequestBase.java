package api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of an offer list (tag 136), the base of fetch.ListRequest: the id the offers are stored under.
 */
public class ListRequestBase implements JsonReadable {
    public String id;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("id", id);
    }
}
