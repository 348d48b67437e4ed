package api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.net.BaseLoader;
import app.net.JsonReadable;

/**
 * The server call behind RequestExecutor.fetchCatalog: reads the answer's data into a CatalogResult.
 */
public class CatalogLoader extends BaseLoader<CatalogResult> {
    public CatalogLoader(JsonReadable params) {
        super(391, params, true);
    }

    @Override
    public CatalogResult parse(@NonNull String data) {
        CatalogResult result = new Gson().fromJson(data, CatalogResult.class);
        result.setEnabled(true);
        return result;
    }
}
