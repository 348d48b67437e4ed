/*
 * Holds a group with an id, a count, a label, an optional Size and a list of Item3 entries, and
 * converts it to and from org.json objects. toJson and readFrom use the same LogFacade.getMessage
 * index for each field (184 for id, 192 for the item list), so an object written by one reads back
 * through the other. Nested items go through Item3.toJson and Item3.readFrom in the same way.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

@SuppressWarnings({"unused"})
public class Group2 {

    public int id;
    public int count;
    public String label;
    public Size meta;
    public List<Item3> items;


    public int getId() {
        return id;
    }

    // id and count are always written, even when zero. label and meta are written only when
    // non-null, and the item list only when it has at least one entry.
    @NonNull
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(LogFacade.getMessage(184), id);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        try {
            object.put(LogFacade.getMessage(191), count);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        if (label != null) {
            try {
                object.put(LogFacade.getMessage(352), label);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (meta != null) {
            try {
                object.put(LogFacade.getMessage(88), meta.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        // An empty list is left out rather than written as [], so after a round trip a fresh
        // Group2 reads items back as null, not as an empty list.
        if (items != null && !items.isEmpty()) {
            try {
                JSONArray array = new JSONArray();
                for (Item3 sett : items) {
                    array.put(sett.toJson());
                }
                object.put(LogFacade.getMessage(192), array);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        return object;
    }

    // Missing or JSON-null keys leave the current values in place, so on a reused instance only
    // the fields present in the input are overwritten.
    public void readFrom(@NonNull JSONObject object) {
        if (object.has(LogFacade.getMessage(184)) && !object.isNull(LogFacade.getMessage(184))) {
            try {
                id = object.getInt(LogFacade.getMessage(184));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (object.has(LogFacade.getMessage(191)) && !object.isNull(LogFacade.getMessage(191))) {
            try {
                count = object.getInt(LogFacade.getMessage(191));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (object.has(LogFacade.getMessage(352)) && !object.isNull(LogFacade.getMessage(352))) {
            try {
                label = object.getString(LogFacade.getMessage(352));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (object.has(LogFacade.getMessage(88)) && !object.isNull(LogFacade.getMessage(88))) {
            try {
                JSONObject obj = object.getJSONObject(LogFacade.getMessage(88));
                Size size = new Size();
                size.readFrom(obj);
                meta = size;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (object.has(LogFacade.getMessage(192)) && !object.isNull(LogFacade.getMessage(192))) {
            try {
                // The existing list is reused and cleared before getJSONArray runs. A list
                // obtained earlier from getItems sees the new contents, and a value that is not an
                // array leaves items empty.
                if (items == null) {
                    items = new ArrayList<>();
                } else {
                    items.clear();
                }
                JSONArray array = object.getJSONArray(LogFacade.getMessage(192));
                final int len = array.length();
                // A bad element stops the loop at that point: with three entries where the second
                // is not an object, items keeps only the first.
                for (int i = 0; i < len; i++) {
                    Item3 um = new Item3();
                    JSONObject o = array.getJSONObject(i);
                    um.readFrom(o);
                    items.add(um);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    // Returns the live list, not a copy, so changes made through it alter what toJson writes.
    public List<Item3> getItems() {
        return items;
    }

    public Size getMeta() {
        return meta;
    }
}
