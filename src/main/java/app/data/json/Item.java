package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Item {

    public int type;
    public int order;
    public String label;

    public List<Object> values;


    public void readFrom(@NonNull JSONObject obj) {

        // type is read before values because the values loop branches on it. If the type key is
        // absent, the earlier value (0 on a new Item) decides.
        String typeKey = LogFacade.getMessage(196);
        if (obj.has(typeKey) && !obj.isNull(typeKey)) {
            try {
                this.type = obj.getInt(typeKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

        String orderKey = LogFacade.getMessage(184);
        if (obj.has(orderKey) && !obj.isNull(orderKey)) {
            try {
                this.order = obj.getInt(orderKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

        String labelKey = LogFacade.getMessage(6);
        if (obj.has(labelKey) && !obj.isNull(labelKey)) {
            try {
                this.label = obj.getString(labelKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }


        String valuesKey = LogFacade.getMessage(64);
        if (obj.has(valuesKey) && !obj.isNull(valuesKey)) {
            // The list is created only when the key is present. For any type other than 1 it ends
            // up empty, not null.
            this.values = new ArrayList<>();
            try {
                JSONArray data = obj.getJSONArray(valuesKey);
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    // Every element must be a JSON object even when it is skipped. A non-object
                    // throws and stops the loop, and the values read before it are kept.
                    JSONObject val = data.getJSONObject(i);
                    // only type 1 has a known value layout
                    if (this.type == 1) {
                        ContentItemData content = new ContentItemData();
                        content.readFrom(val);
                        this.values.add(content);
                    }
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

    }

    public List<Object> getValues() {
        return this.values;
    }

    public int getOrder() {
        return this.order;
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

}
