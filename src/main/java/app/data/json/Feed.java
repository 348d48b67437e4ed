/*
 * Reads a feed record out of an org.json object: width, height, count, enabled, title and
 * priority, a header Size, and a list of Tile items. Every key string is supplied by
 * LogFacade.getMessage. The keys and flow match Banner.readFrom except that list elements become
 * Tile objects. Failures stay local: each lookup sits in its own try block, and a JSONException is
 * only logged.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class Feed {

    public Size header;


    public int width;
    public int height;
    public int count;
    public boolean enabled;
    public String title;
    public int priority;

    public List<Tile> items;


    /**
     * Only keys present with a non-null value are copied; the others keep what the object already
     * held. When getInt or getBoolean cannot read the stored value as that type, it throws, and
     * the field keeps its old value.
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
                // The header is replaced only if the key holds an object; the new Size is filled
                // through its readFrom before it is stored.
                Size header = new Size();
                header.readFrom(val);
                this.header = header;
            }
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e,"");
        }


        try {
            // items becomes a new empty list on every call, before the key is looked up, so
            // getItems never returns null after readFrom. Elements are read in array order; the
            // first non-object element ends the loop, leaving in the list only the Tiles read
            // before it.
            this.items = new ArrayList<>();
            String key = LogFacade.getMessage(192);
            if (obj.has(key) && !obj.isNull(key)) {
                JSONArray data = obj.getJSONArray(key);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject val = data.getJSONObject(i);
                    Tile item = new Tile();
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

    public List<Tile> getItems() {
        return this.items;
    }


    public Size getHeader() {
        return this.header;
    }
}
