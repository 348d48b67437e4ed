/*
 * Fills this response from a JSONObject. Each top-level field is read only when its key, looked up
 * through LogFacade.getMessage, is present and not null. A read that fails is logged and leaves
 * that field at its default, while the other fields are still read. Elements of one array are
 * sorted into items, entries or links by which marker key they carry. setEnabled(true) runs at the
 * end in every case, even for an empty object.
 */
package app.json;

import app.data.json.ContentEntry;
import app.model.ExtraEntry;
import app.data.json.SimpleDto;
import app.data.json.TagInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.core.StatusRecord;

public class ApiResponse extends StatusRecord {
    /**
     * These public fields keep the Java defaults (false, 0, null) for any key absent from the
     * JSON.
     */
    public boolean success;
    public int code;
    public int status2;
    public String message;
    public TagInfo info;
    public List<ContentEntry> items;
    public List<ExtraEntry> entries;
    public List<SimpleDto> links;

    public void fromJson(@NonNull JSONObject obj) {
        String key;

        // The key is assigned inside the condition so that has, isNull and the getter all use the
        // same looked-up string.
        if (obj.has(key = LogFacade.getMessage(98)) && !obj.isNull(key)) {
            try {
                success = obj.getBoolean(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(key = LogFacade.getMessage(75)) && !obj.isNull(key)) {
            try {
                code = obj.getInt(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(key = LogFacade.getMessage(76)) && !obj.isNull(key)) {
            try {
                status2 = obj.getInt(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(key = LogFacade.getMessage(26)) && !obj.isNull(key)) {
            try {
                message = obj.getString(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(key = LogFacade.getMessage(330)) && !obj.isNull(key)) {
            try {
                JSONObject infoJson = obj.getJSONObject(key);
                (info = new TagInfo()).readJson(infoJson);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // A non-object element throws inside the loop, and the catch is outside it, so elements
        // before it are kept and the rest are skipped.
        if (obj.has(key = LogFacade.getMessage(331)) && !obj.isNull(key)) {
            try {
                JSONArray array = obj.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // the kind of each element is decided by which key it carries
                    if (o.has(LogFacade.getMessage(91)) &&
                            !o.isNull(LogFacade.getMessage(91))) {
                        ContentEntry entry = new ContentEntry();
                        entry.readJson(o);

                        // Lists are created on the first match, so getItems and getEntries return
                        // null, not an empty list, when nothing matched.
                        if (items == null) items = new ArrayList<>();
                        items.add(entry);
                    } else if (o.has(LogFacade.getMessage(157)) &&
                            !o.isNull(LogFacade.getMessage(157))) {
                        ExtraEntry entry = new ExtraEntry();
                        entry.readJson(o);

                        if (entries == null) entries = new ArrayList<>();
                        entries.add(entry);
                    } else if (o.has(LogFacade.getMessage(168)) &&
                            !o.isNull(LogFacade.getMessage(168))) {
                        SimpleDto entry = new SimpleDto();
                        entry.readJson(o);

                        if (links == null) links = new ArrayList<>();
                        links.add(entry);
                    }
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        setEnabled(true);
    }

    public List<ContentEntry> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public List<ExtraEntry> getEntries() {
        return entries;
    }

    public boolean isSuccess() {
        return success;
    }
}
