/*
 * Maps eight fields to and from a JSON object, with setters for building an instance in code. Keys
 * come from LogFacade.getMessage ids. name uses id 199. The other seven use the same ids as the
 * matching MessageRecord fields, so only the first key differs between the two records. parseJson
 * fills fields from keys that exist and are non-null, and toJson writes them back with null
 * references omitted. No equals or hashCode override exists, so two records with the same content
 * are still unequal.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ResourceRecord {

    /**
     * Stored under id 199, which is not the id 168 that ItemRecord2 uses for its name.
     */
    public String name;

    /**
     * An int under id 93, always written by toJson and 0 until set.
     */
    public int priority;

    public String label;

    /**
     * A long read with getLong, so large values survive a round trip without truncation.
     */
    public long timestamp;

    /**
     * Nested record under id 88. It stays null until a non-null object is parsed or setDetail is
     * called.
     */
    public Size detail;

    public String summary;

    public String url;

    public int level;

    /**
     * A key that is missing or holds JSON null leaves its field untouched, so reading a sparse
     * object into a used instance keeps the old values for the missing keys. Each field has its
     * own try block, so a single bad value is logged and skipped while the others are still read.
     */
    public void parseJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(199)) && !json.isNull(LogFacade.getMessage(199))) {
            try {
                name = json.getString(LogFacade.getMessage(199));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(93)) && !json.isNull(LogFacade.getMessage(93))) {
            try {
                // getInt narrows numbers with fractions, such as 4.5 to 4, and throws on text that
                // is not numeric. After a throw, priority keeps its previous value.
                priority = json.getInt(LogFacade.getMessage(93));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(144)) && !json.isNull(LogFacade.getMessage(144))) {
            try {
                label = json.getString(LogFacade.getMessage(144));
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
                // The nested object is fetched first and the Size is built from it afterwards. A
                // non-object value throws here, so detail is left as it was.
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
                // An integer that fits in an int is widened to long without loss.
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

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * References are written only when non-null, and priority, timestamp and level are written
     * every time. So an empty instance yields an object with just those three keys, each 0.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        if (name != null) {
            try {
                json.put(LogFacade.getMessage(199), name);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Written unconditionally; an int has no unset state.
        try {
            json.put(LogFacade.getMessage(93), priority);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        if (label != null) {
            try {
                json.put(LogFacade.getMessage(144), label);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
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
                // Size.toJson is called on each invocation, so the nested output follows the
                // current state of detail.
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
        // Always written, even when 0.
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

    public String getName() {
        return name;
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

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's Size reference itself, not a copy, so later edits to it appear in this
     * record's output.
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
        // Builds the JSON anew on every call.
        return toJson().toString();
    }

}
