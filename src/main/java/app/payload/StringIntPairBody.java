/*
 * Request body of a name and two ints. writeTo adds them to a JSON object under messages 25, 75
 * and 76 when isComplete holds; otherwise it logs message 112 and adds nothing.
 */
package app.payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

public class StringIntPairBody implements JsonReadable {
    public String name;
    public int width;
    public int height;

    @Override
    public void writeTo(JSONObject jsonObject) {
        // Messages 75 and 76 are the keys ConfigResponse2 reads count and total from.
        if (!isComplete()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }
        try {
            jsonObject.put(LogFacade.getMessage(25), name);
            jsonObject.put(LogFacade.getMessage(75), width);
            jsonObject.put(LogFacade.getMessage(76), height);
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
        // Zero is accepted for width and height, and only negatives fail: a name with 0 by 0
        // passes, -1 by 10 does not.
        return !StringUtils.isEmpty(name) && width >= 0 && height >= 0;
    }
}
