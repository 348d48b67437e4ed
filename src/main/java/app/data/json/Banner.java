/*
 * Fills a banner record from an org.json object: six scalar fields, an optional header Size and a
 * list of Slot items. Each value is looked up under a key string returned by LogFacade.getMessage.
 * Every field is read in its own try block, so a bad value is logged and skipped while the others
 * still load, and the getters hand back what was stored.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Banner {

    public Size header;

    public int width;
    public int height;
    public int count;
    public boolean enabled;
    public String title;
    public int priority;

    public List<Slot> items;



    /**
     * A key that is absent or JSON null leaves its field untouched, so on a fresh object it stays
     * 0, false or null, and on a reused object it keeps the value from the previous call. A value
     * that getInt, getBoolean or getString cannot convert raises JSONException, which is logged
     * with an empty message.
     */
    public void readFrom(@NonNull JSONObject obj) {

        try {
            String key = LogFacade.getMessage(426);
            if (obj.has(key) && !obj.isNull(key)) {
                this.width = obj.getInt(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }

        try {
            String key = LogFacade.getMessage(427);
            if (obj.has(key) && !obj.isNull(key)) {
                this.height = obj.getInt(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }

        try {
            String key = LogFacade.getMessage(428);
            if (obj.has(key) && !obj.isNull(key)) {
                this.count = obj.getInt(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }

        try {
            String key = LogFacade.getMessage(429);
            if (obj.has(key) && !obj.isNull(key)) {
                this.enabled = obj.getBoolean(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }

        try {
            String key = LogFacade.getMessage(430);
            if (obj.has(key) && !obj.isNull(key)) {
                this.title = obj.getString(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }

        try {
            String key = LogFacade.getMessage(431);
            if (obj.has(key) && !obj.isNull(key)) {
                this.priority = obj.getInt(key);
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }


        try {
            String key = LogFacade.getMessage(435);
            if (obj.has(key) && !obj.isNull(key)) {
                JSONObject val = obj.getJSONObject(key);
                // The new Size is assigned only after its readFrom returns, so header is either
                // the previous value or a fully read one; a non-object value under the key leaves
                // it unchanged.
                Size header = new Size();
                header.readFrom(val);
                this.header = header;
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }


        try {
            // The list is replaced before the key check, so after any call items is non-null, and
            // empty when the key is absent or null. If element 1 of a three-element array is not
            // an object, getJSONObject throws and items keeps only the Slot from element 0.
            this.items = new ArrayList<>();
            String key = LogFacade.getMessage(192);
            if (obj.has(key) && !obj.isNull(key)) {
                JSONArray data = obj.getJSONArray(key);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject val = data.getJSONObject(i);
                    Slot item = new Slot();
                    item.readFrom(val);
                    this.items.add(item);
                }
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }
    }

    public int getWidth() {
        return this.width;
    }
    public String getTitle(){
        return this.title;
    }
    public int getCount(){
        return this.count;
    }
    public int getHeight() {
        return this.height;
    }

    public List<Slot> getItems() {
        return this.items;
    }


    public Size getHeader() {
        return this.header;
    }
}
