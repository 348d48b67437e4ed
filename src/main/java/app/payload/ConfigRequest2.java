/*
 * Loader whose parse turns response text into a ConfigResponse2 by building a JSONObject and
 * passing it to parseJson. Its constructor passes 53, the readable and true to BaseLoader.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest2 extends BaseLoader<ConfigResponse2> {
    public ConfigRequest2(JsonReadable readable) {
        super(53, readable, true);
    }

    @NonNull
    @Override
    public ConfigResponse2 parse(@NonNull String text) {
        final ConfigResponse2 response = new ConfigResponse2();
        try {
            final JSONObject object = new JSONObject(text);
            response.parseJson(object);
        } catch (JSONException e) {
            // Invalid JSON is logged and the empty response is returned without parseJson having
            // run, so no setEnabled(true) call is made on it.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
