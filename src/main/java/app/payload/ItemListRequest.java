/*
 * Loader that turns response text into an ItemListResponse via parseJson. Its constructor passes
 * 56, the readable and true to BaseLoader.
 */
package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends BaseLoader<ItemListResponse> {
    public ItemListRequest(JsonReadable readable) {
        super(56, readable, true);
    }

    @NonNull
    @Override
    public ItemListResponse parse(@NonNull String text) {
        final ItemListResponse response = new ItemListResponse();
        try {
            final JSONObject json = new JSONObject(text);
            response.parseJson(json);
        } catch (JSONException e) {
            // Text that fails to parse is logged and the blank response is returned, with
            // parseJson and its setEnabled(true) skipped.
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
