/*
 * Request body of three strings, an int and two longs. writeTo puts them into a JSON object under
 * messages 25, 247, 239, 240, 279 and 280, provided isComplete passes; otherwise it logs message
 * 112 and writes nothing.
 */
package app.payload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

public class SixFieldBody implements JsonReadable {
    public String first;
    public String second;
    public String third;
    public int count;
    public long start;
    public long end;

    @Override
    public void writeTo(JSONObject jsonObject) {
        if (!isComplete()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }
        // The puts run in order, so a JSONException part way through leaves the earlier keys in
        // the object.
        try {
            jsonObject.put(LogFacade.getMessage(25), first);
            jsonObject.put(LogFacade.getMessage(247), second);
            jsonObject.put(LogFacade.getMessage(239), third);
            jsonObject.put(LogFacade.getMessage(240), count);
            jsonObject.put(LogFacade.getMessage(279), start);
            jsonObject.put(LogFacade.getMessage(280), end);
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
        // count is not checked, so 0 or a negative count still passes. start and end must both
        // exceed 0: start 0 with end 5 makes the body incomplete.
        return !StringUtils.isEmpty(first) && !StringUtils.isEmpty(second) && !StringUtils.isEmpty(third) && start > 0 && end > 0;
    }
}
