/*
 * Maps an order, with a nested shipping object and a list of items, to and from a JSONObject, with
 * keys coming from LogFacade.getMessage. fromJson builds a new Size and new Group instances and
 * hands each nested JSON object to their readFrom. toJson asks those same objects for their toJson
 * output. In fromJson each key is stored in a local, so its number is looked up once per field.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the order details.
 */
public class Order {
    public int orderId;
    public String label;
    public Size shipping;
    public List<Group> items;

    public Order() {

    }

    public void fromJson(@NonNull JSONObject json) {
        String orderIdKey = LogFacade.getMessage(184);
        if (json.has(orderIdKey) && !json.isNull(orderIdKey)) {
            try {
                orderId = json.getInt(orderIdKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String labelKey = LogFacade.getMessage(365);
        if (json.has(labelKey) && !json.isNull(labelKey)) {
            try {
                label = json.getString(labelKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String shippingKey = LogFacade.getMessage(366);
        if (json.has(shippingKey) && !json.isNull(shippingKey)) {
            try {
                // The new Size replaces the old one before the nested object is fetched. If the
                // value is not a JSON object, shipping ends up as an unread Size instead of
                // keeping its previous value.
                shipping = new Size();
                JSONObject obj = json.getJSONObject(shippingKey);
                shipping.readFrom(obj);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String itemsKey = LogFacade.getMessage(195);
        if (json.has(itemsKey) && !json.isNull(itemsKey)) {
            try {
                // The list is replaced before parsing, so a failure partway keeps the items read
                // so far. For an array of two objects followed by the number 5, items ends with
                // two entries.
                items = new ArrayList<>();
                JSONArray array = json.getJSONArray(itemsKey);
                final int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Group item = new Group();
                    item.readFrom(obj);
                    items.add(item);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    /**
     * shipping and items are dereferenced directly and only JSONException is caught. Both must
     * therefore be non-null before this method or toString is called.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
            try {
                result.put(LogFacade.getMessage(184), orderId);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(365), label);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(366), shipping.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                JSONArray array = new JSONArray();
                for(Group item : items) {
                    array.put(item.toJson());
                }
                result.put(LogFacade.getMessage(195), array);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        return result;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
