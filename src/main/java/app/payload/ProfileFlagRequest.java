package app.payload;

import app.data.json.FlagRecord2;

import androidx.annotation.NonNull;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server call behind RequestExecutor.execute(ProfileRequest): the profile flag (tag 178).
 */
public class ProfileFlagRequest extends BaseLoader<FlagRecord2> {
    public ProfileFlagRequest(JsonReadable readable) {
        super(398, readable, true);
    }

    @Override
    public FlagRecord2 parse(@NonNull String text) {
        final FlagRecord2 flagRecord = new FlagRecord2();
        try {
            final JSONObject jsonObject = new JSONObject(text);
            flagRecord.readJson(jsonObject);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return flagRecord;
    }
}
