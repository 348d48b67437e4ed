/*
 * Builds an Item from JSON, either directly from an org.json object or through Gson, which the
 * JsonAdapter annotation routes to the nested Reader. readFrom takes type, order and label, then
 * hands the array under its values key to readValues. readValues turns elements into
 * ContentItemData when type is 1. Reader converts Gson's tree to org.json text and runs the same
 * parsing on it.
 */
package app.data.json;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

@JsonAdapter(Item.Reader.class)
public class Item {

    public int type;
    public int order;
    public String label;

    public List<Object> values;


    public void readFrom(@NonNull JSONObject obj) {

        // type is read first because readValues checks this.type; reading values before it would
        // see type 0 and drop every element.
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
            try {
                readValues(obj.getJSONArray(valuesKey));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
        }

    }

    private void readValues(@NonNull JSONArray data) throws JSONException {
            // Each call discards the previous list. For any type other than 1 the result is an
            // empty list, so a type 3 item with four values ends with values empty rather than
            // null.
            this.values = new ArrayList<>();
            {
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws on a non-object element, which ends the loop and passes
                    // the exception to the caller; elements already added stay in the list.
                    JSONObject val = data.getJSONObject(i);
                    // only type 1 has a known value layout
                    if (this.type == 1) {
                        ContentItemData content = new ContentItemData();
                        content.readFrom(val);
                        this.values.add(content);
                    }
                }
            }
    }

    /**
     * Gson hands an item's JSON to this reader: the plain fields are read under their own names
     * (see JsonFields), then readFrom, then the values under theirs, so a game block's values
     * become ContentItemData and not maps.
     */
    static final class Reader implements JsonDeserializer<Item> {
        @Override
        public Item deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Item item = new Item();
            try {
                // Re-parsing Gson's string lets the org.json readers below be reused. If the
                // top-level value is not an object, this constructor throws, and the method
                // returns a blank Item.
                JSONObject obj = new JSONObject(json.toString());
                JsonFields.read(item, obj);
                // readFrom runs after JsonFields.read, so for any field both of them set,
                // readFrom's value is the one kept.
                item.readFrom(obj);
                // When a literal "values" array is present, readValues runs again and rebuilds
                // values from it using the type already set, replacing any list that readFrom
                // produced.
                if (obj.optJSONArray("values") != null) {
                    item.readValues(obj.getJSONArray("values"));
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e,"");
            }
            // The item is returned even after a logged failure, holding whatever fields were set
            // before it.
            return item;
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
