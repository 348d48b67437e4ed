/*
 * Request body of three strings. writeTo puts them into a JSON object under messages 25, 247 and
 * 256, but only after isComplete confirms none is empty; otherwise it logs message 112.
 */
package app.payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

public class TripleBodyB implements JsonReadable  {
    public String first;
    public String second;
    public String third;
    @Override
    public void writeTo(JSONObject jsonObject) {
        if (!isComplete()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }
        // A JSONException after the first put leaves the keys already written in the object.
        try {
            jsonObject.put(LogFacade.getMessage(25), first);
            jsonObject.put(LogFacade.getMessage(247), second);
            jsonObject.put(LogFacade.getMessage(256), third);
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
        // Each of the three strings must pass the StringUtils.isEmpty check, or the body writes
        // nothing.
        return !StringUtils.isEmpty(first) && !StringUtils.isEmpty(second) && !StringUtils.isEmpty(third);
    }
}
