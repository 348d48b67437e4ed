package app.core.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of the video home summary (tag 113): the local database the answer is cached in.
 */
public class BaseSummaryRequest implements JsonReadable {
    public String dbName;

    @Override
    public void writeTo(JSONObject json) throws JSONException {
        json.put("dbName", dbName);
    }
}
