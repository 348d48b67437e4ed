/*
 * A loader whose parse turns a response body holding a JSON array into an ItemList.
 */
package app.remote;

import app.core.LogFacade;
import app.net.BaseLoader;
import app.net.JsonReadable;
import app.util.StringUtils;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemListRequest extends BaseLoader<ItemList> {

    public ItemListRequest(JsonReadable param) {
        super(7, param, true);

        this.setFlag(true);
    }

    @Override
    @NonNull
    public ItemList parse(@NonNull String resp){
        ItemList resList = new ItemList();
        // An empty body yields an enabled ItemList whose items is still null, because parseJson
        // never runs. An unparseable body is logged and returns an ItemList with items null and
        // without setEnabled(true).
        if (StringUtils.isEmpty(resp)) {
            resList.setEnabled(true);
        }else {
            try {
                JSONArray jsonArray = new JSONArray(resp);
                resList.parseJson(jsonArray);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }
        return resList;
    }
}
