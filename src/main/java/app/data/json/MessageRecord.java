/*
 * Maps eight fields to and from a JSON object, with setters for building an instance in code.
 * Every key comes from LogFacade.getMessage with a numeric id. title uses id 91, the same id
 * ActionRecord uses for its title. The other seven fields use the same ids as the matching fields
 * of ResourceRecord, so the two records differ only in their first key. parseJson copies present,
 * non-null keys into fields, toJson writes them back with null references left out, and toString
 * prints that JSON. There is no equals or hashCode override, so instances compare by identity.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class MessageRecord {

    /**
     * Stored under id 91 and written only when non-null.
     */
    public String title;

    /**
     * An int, so toJson always writes it, defaulting to 0.
     */
    public int priority;

    public String label;

    /**
     * Read with getLong, so large values are not narrowed to int.
     */
    public long timestamp;

    public String summary;

    /**
     * Nested record, created by parseJson from the object under id 88, or assigned through
     * setDetail.
     */
    public Size detail;

    public String url;

    public int level;

    /**
     * Missing keys and JSON null values leave fields as they were, so a reused instance keeps
     * older values for any key absent from this input. Each key is read in a separate try block: a
     * failure is logged with an empty message and only that field is skipped.
     */
    public void parseJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(91)) && !json.isNull(LogFacade.getMessage(91))) {
            try {
                title = json.getString(LogFacade.getMessage(91));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(93)) && !json.isNull(LogFacade.getMessage(93))) {
            try {
                // getInt accepts any numeric value and narrows it, so 2.9 becomes 2. A non-numeric
                // string makes it throw, which leaves priority unchanged.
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
                // Throws when the value is not an object. The Size below is then never created,
                // and detail keeps its previous value.
                JSONObject obj = json.getJSONObject(LogFacade.getMessage(88));
                Size bean = new Size();
                bean.readFrom(obj);
                // Assigned last, so a partly filled Size never replaces the field.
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
                // A whole number of any JSON size that fits a long is kept exactly.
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

    public String getTitle() {
        return title;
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
     * Writes title, label, summary, detail and url only when non-null, so absent and null are the
     * same in the output. priority, timestamp and level always appear.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        if (title != null) {
            try {
                json.put(LogFacade.getMessage(91), title);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // Written on every call; an instance built without setPriority emits 0.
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
                // Serializes the nested Size at call time through its toJson.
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

    public Size getDetail() {
        return detail;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Keeps the passed reference, so later changes to that Size object show up in this record's
     * toJson output.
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
        // Produces the current state as JSON text, building a new JSONObject each time.
        return toJson().toString();
    }
}
