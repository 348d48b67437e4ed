package api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.queryCampaign: reads the answer's data into an ItemResult.
 */
public class CampaignQueryLoader extends BaseLoader<ItemResult> {
    public CampaignQueryLoader(JsonReadable params) {
        super(394, params, true);
    }

    @Override
    public ItemResult parse(@NonNull String data) {
        ItemResult result = new Gson().fromJson(data, ItemResult.class);
        result.setEnabled(true);
        return result;
    }
}
