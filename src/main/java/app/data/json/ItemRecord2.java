/*
 * Maps seven fields to and from a JSON object and exposes setters for building one in code before
 * calling toJson. Field keys come from LogFacade.getMessage ids. The ids for summary, detail, url,
 * timestamp and level (92, 88, 97, 198, 404) are the same ones MessageRecord and ResourceRecord
 * use for their fields of those names. equals and hashCode are not overridden, so two instances
 * with identical content are distinct in collections and in contains checks. Comparing them by
 * content needs a field-by-field check or a comparison of their toJson output.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ItemRecord2 {

    /**
     * Read from and written under id 168. toJson omits the key while this field is null.
     */
    public String name;

    public int code;

    public String summary;

    public Size detail;

    public String url;

    /**
     * Read with getLong, so values outside the int range survive a round trip unchanged.
     */
    public long timestamp;

    public int level;

    /**
     * Reads each key only when it is present and not JSON null; otherwise the field keeps whatever
     * it already held. Every field is read inside its own try block, so one bad value is logged
     * and skipped without stopping the rest.
     */
    public void parseJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(168)) && !json.isNull(LogFacade.getMessage(168))) {
            try {
                name = json.getString(LogFacade.getMessage(168));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(169)) && !json.isNull(LogFacade.getMessage(169))) {
            try {
                code = json.getInt(LogFacade.getMessage(169));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(92)) && !json.isNull(LogFacade.getMessage(92))) {
            try {
                summary = json.getString(LogFacade.getMessage(92));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(88)) && !json.isNull(LogFacade.getMessage(88))) {
            try {
                // getJSONObject throws when the value under id 88 is not an object. That happens
                // before the Size is created, so detail keeps its prior value.
                JSONObject obj = json.getJSONObject(LogFacade.getMessage(88));
                Size bean = new Size();
                bean.readFrom(obj);
                detail = bean;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(97)) && !json.isNull(LogFacade.getMessage(97))) {
            try {
                url = json.getString(LogFacade.getMessage(97));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(198)) && !json.isNull(LogFacade.getMessage(198))) {
            try {
                timestamp = json.getLong(LogFacade.getMessage(198));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(404)) && !json.isNull(LogFacade.getMessage(404))) {
            try {
                level = json.getInt(LogFacade.getMessage(404));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Null references are left out. The primitives code, timestamp and level are always present,
     * so the output cannot tell a code that was never set from a code of 0.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        if (name != null) {
            try {
                json.put(LogFacade.getMessage(168), name);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Written even when 0, because an int field has no unset state.
        try {
            json.put(LogFacade.getMessage(169), code);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        if (summary != null) {
            try {
                json.put(LogFacade.getMessage(92), summary);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (detail != null) {
            try {
                // Nested content is serialized by Size.toJson at this point, so edits made to
                // detail before this call appear in the output.
                json.put(LogFacade.getMessage(88), detail.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (url != null) {
            try {
                json.put(LogFacade.getMessage(97), url);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Written unconditionally. A record built only through setters, with setTimestamp never
        // called, therefore emits 0 here.
        try {
            json.put(LogFacade.getMessage(198), timestamp);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        try {
            json.put(LogFacade.getMessage(404), level);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return json;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public Size getDetail() {
        return detail;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given reference itself, not a copy. Later changes made through that Size also
     * appear in this record's toJson.
     */
    public void setDetail(Size detail) {
        this.detail = detail;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    @NonNull
    public String toString() {
        // Rebuilds the JSON on each call, so the text always matches the current fields.
        return toJson().toString();
    }
}
