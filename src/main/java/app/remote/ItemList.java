/*
 * Fills a list of ContentItem entries from a JSON array and then marks the record enabled.
 */
package app.remote;

import app.core.LogFacade;
import app.core.StatusRecord;
import app.data.json.ContentItem;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemList extends StatusRecord {
    public List<ContentItem> items;

    public void parseJson(@NonNull JSONArray jsonArray){
       // The list stays null until the first parse; later parses clear and refill the same
       // instance, so a list obtained from getItems shows the new contents.
       if(this.items == null) {
           this.items = new ArrayList<>();
       }else{
           this.items.clear();
       }
        for(int i=0; i < jsonArray.length(); ++i) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ContentItem resEntry = new ContentItem();
                resEntry.readFields(jsonObject);
                this.items.add(resEntry);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }
        this.setEnabled(true);
    }

    public List<ContentItem> getItems() {
        return items;
    }

}
