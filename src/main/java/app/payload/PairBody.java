/*
 * Request body of two strings that writeTo adds to a JSON object under messages 25 and 247. It
 * does so only when isComplete finds both strings non-empty.
 */
package app.payload;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PairBody implements JsonReadable {
    public String primary;
    public String secondary;

    @Override
    public void writeTo(JSONObject jsonObject) {
        // When either string is empty, message 112 is logged and nothing is put, so the object
        // keeps only what it already had.
        if (!isComplete()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }
        try {
            jsonObject.put(LogFacade.getMessage(25), primary);
            jsonObject.put(LogFacade.getMessage(247), secondary);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
    }

    @Override
    public void writeTo(JSONArray jsonArray) {

    }

    @Override
    public boolean isArray() {
        return false;
    }

    public boolean isComplete() {
        // Both strings are needed; an empty secondary alone makes the body incomplete.
        return !StringUtils.isEmpty(primary) && !StringUtils.isEmpty(secondary);
    }
}
