/*
 * Request body of two strings. writeTo puts primary and secondary into a JSON object under the
 * keys from messages 25 and 247, but only when isComplete finds both non-empty.
 */
package app.payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

public class AltPairBody implements JsonReadable {
    public String primary;
    public String secondary;

    @Override
    public void writeTo(JSONObject jsonObject) {
        // An incomplete body logs message 112 and returns, so the target object gains neither key,
        // not just one of them.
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
        // Both strings must pass the StringUtils.isEmpty check; one empty string blocks the whole
        // write.
        return !StringUtils.isEmpty(primary) && !StringUtils.isEmpty(secondary);
    }
}
