package api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of a gallery detail (tag 118): the account and the gallery's id.
 */
public class DetailQuery implements JsonReadable {
    public String account;
    public String detailId;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("account", account);
        json.put("detailId", detailId);
    }
}
