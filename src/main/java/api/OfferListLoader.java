package api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.fetchOffers: reads the answer's data into a ListResult.
 */
public class OfferListLoader extends BaseLoader<ListResult> {
    public OfferListLoader(JsonReadable params) {
        super(395, params, true);
    }

    @Override
    public ListResult parse(@NonNull String data) {
        ListResult result = new Gson().fromJson(data, ListResult.class);
        result.setEnabled(true);
        return result;
    }
}
