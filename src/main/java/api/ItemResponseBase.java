package api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of a campaign (tag 134), the base of fetch.FlaggedRequest: the campaign's id, which the order is stored under.
 */
public class ItemResponseBase implements JsonReadable {
    public String id;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("id", id);
    }
}
