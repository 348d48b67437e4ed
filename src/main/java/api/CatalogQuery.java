package api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of the gallery home catalog (tag 116): the account it is cached for.
 */
public class CatalogQuery implements JsonReadable {
    public String account;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("account", account);
    }
}
