package app.payload;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server call behind RequestExecutor.execute(PairBody): the check-in status (tag 148).
 */
public class BoolLabelRequest extends BaseLoader<BoolLabelResponse> {
    public BoolLabelRequest(JsonReadable readable) {
        super(397, readable, true);
    }

    @NonNull
    @Override
    public BoolLabelResponse parse(@NonNull String text) {
        final BoolLabelResponse response = new BoolLabelResponse();
        try {
            final JSONObject json = new JSONObject(text);
            response.parseJson(json);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return response;
    }
}
