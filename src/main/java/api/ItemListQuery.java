package api;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of one gallery column list (tag 117): the account and the column's name.
 */
public class ItemListQuery implements JsonReadable {
    public String account;
    public String columnName;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("account", account);
        json.put("columnName", columnName);
    }
}
