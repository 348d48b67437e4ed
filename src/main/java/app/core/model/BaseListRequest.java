package app.core.model;

import org.json.JSONObject;

import app.net.JsonReadable;

/**
 * The body of the generic list with long retry (tag 190). Its caller reads no field of it, so it
 * writes none.
 */
public class BaseListRequest implements JsonReadable {
    @Override
    public void writeTo(JSONObject json) {
    }
}
