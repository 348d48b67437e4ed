package api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.fetchItemList: reads the answer's data into an ItemListResult.
 */
public class ItemListLoader extends BaseLoader<ItemListResult> {
    public ItemListLoader(JsonReadable params) {
        super(392, params, true);
    }

    @Override
    public ItemListResult parse(@NonNull String data) {
        ItemListResult result = new Gson().fromJson(data, ItemListResult.class);
        result.setSuccess(true);
        return result;
    }
}
