/*
 * Represents a section with an id, a name, an optional Size and a list of Group2 entries. readFrom
 * parses it, toJson writes it back, and toString returns that JSON as text. Nested groups go
 * through Group2.readFrom and Group2.toJson, so the whole tree converts in one call.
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
public class Section {

    public int id;
    public String name;
    public Size meta;
    public List<Group2> groups;

    public void readFrom(@NonNull JSONObject object) {

        if (object.has(LogFacade.getMessage(184)) && !object.isNull(LogFacade.getMessage(184))) {
            try {
                id = object.getInt(LogFacade.getMessage(184));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(365)) && !object.isNull(LogFacade.getMessage(365))) {
            try {
                name = object.getString(LogFacade.getMessage(365));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        // meta is assigned a new Size before getJSONObject runs, so a value that is not an object
        // leaves meta as a Size that was never read.
        if (object.has(LogFacade.getMessage(366)) && !object.isNull(LogFacade.getMessage(366))) {
            try {
                meta = new Size();
                JSONObject obj = object.getJSONObject(LogFacade.getMessage(366));
                meta.readFrom(obj);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(195)) && !object.isNull(LogFacade.getMessage(195))) {
            try {
                // Unlike Group2.items, a new list is created on each read, so lists handed out
                // earlier keep their old contents. If one element fails, groups keeps only the
                // entries before it.
                groups = new ArrayList<>();
                JSONArray array = object.getJSONArray(LogFacade.getMessage(195));
                final int len = array.length();
                JSONObject obj;
                Group2 group;
                for (int i = 0; i < len; i++) {
                    obj = array.getJSONObject(i);
                    group = new Group2();
                    group.readFrom(obj);
                    groups.add(group);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

    }

    // Only JSONException is caught, so a null meta or groups lets a NullPointerException escape.
    // Both are set once readFrom has seen their keys.
    @NonNull
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(LogFacade.getMessage(184), id);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }

        try {
            // JSONObject.put with a null value removes the key, so a null name is simply absent
            // from the output.
            obj.put(LogFacade.getMessage(365), name);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }

        try {
            obj.put(LogFacade.getMessage(366), meta.toJson());
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }

        try {
            JSONArray array = new JSONArray();
            for ( Group2 g : groups){
                array.put(g.toJson());
            }
            obj.put(LogFacade.getMessage(195), array);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return obj;
    }

    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return toJson().toString();
    }
}
