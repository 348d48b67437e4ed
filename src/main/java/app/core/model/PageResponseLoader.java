package app.core.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.execute2: reads the answer's data into a PageResponse.
 */
public class PageResponseLoader extends BaseLoader<PageResponse> {
    public PageResponseLoader(JsonReadable params) {
        super(389, params, true);
    }

    @Override
    public PageResponse parse(@NonNull String data) {
        PageResponse result = new Gson().fromJson(data, PageResponse.class);
        result.setSuccess(true);
        return result;
    }
}
