/*
 * Writes paging request fields into a JSONObject under keys from LogFacade.getMessage, but only
 * when isValid passes; the array form writes nothing.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.net.JsonReadable;
import app.util.StringUtils;

public class PageRequest implements JsonReadable {
    public String key;
    public int kind;
    public String value;
    public int offset;
    public int limit;

    @Override
    public boolean isArray() {
        return false;
    }

    @Override
    public void writeTo(JSONObject json) {
        // An invalid request is logged and leaves json untouched.
        if (!isValid()) {
            LogFacade.getDefaultLogger().info(LogFacade.getMessage(112));
            return;
        }

        try {
            json.put(LogFacade.getMessage(25), key);
            // kind and value are written without any check.
            json.put(LogFacade.getMessage(315), kind);
            json.put(LogFacade.getMessage(239), value);
            json.put(LogFacade.getMessage(75), offset + 0);
            json.put(LogFacade.getMessage(76), limit + 0);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
    }

    @Override
    public void writeTo(JSONArray array) {

    }

    /**
     * Needs a non-empty key, an offset of 0 or more and a limit above 0: offset 0 with limit 20
     * passes, while limit 0 fails.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(key) &&
                offset >= 0 &&
                limit > 0;
    }
}
