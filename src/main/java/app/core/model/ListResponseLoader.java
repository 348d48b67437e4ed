package app.core.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.execute(BaseListRequest): reads the answer's data into a ListResponse.
 */
public class ListResponseLoader extends BaseLoader<ListResponse> {
    public ListResponseLoader(JsonReadable params) {
        super(390, params, true);
    }

    @Override
    public ListResponse parse(@NonNull String data) {
        ListResponse result = new Gson().fromJson(data, ListResponse.class);
        result.setEnabled(true);
        return result;
    }
}
