/*
 * Converts between one JSON object and six public fields. parseJson copies every key that is
 * present and not JSON null into its field, and toJson builds a fresh object from the current
 * values. toString, equals and hashCode all work over the same six fields. No key is written
 * literally: each comes from LogFacade.getMessage with a numeric id, and reading and writing a
 * field use the same id, so toJson output can be fed back through parseJson. Nested detail data is
 * handed to Size through readFrom and toJson.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ActionRecord {

    public String title;

    public String summary;

    /**
     * Nested record, built anew by parseJson from the object under id 88. It stays null until such
     * an object is parsed or the field is assigned directly.
     */
    public Size detail;

    /**
     * A primitive, like count and level, so it can never be absent: toJson writes it on every
     * call, and an instance that never parsed this key still emits false.
     */
    public boolean enabled;

    public int count;

    public int level;

    /**
     * Keys that are missing or hold JSON null leave their field untouched instead of resetting it,
     * so calling this on a reused instance merges the new values over the old ones. Each field has
     * its own try block. A type mismatch, for example text under the count key that getInt cannot
     * convert, is logged with an empty message and skips only that field; the remaining keys are
     * still read.
     */
    public void parseJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(91)) && !json.isNull(LogFacade.getMessage(91))) {
            try {
                title = json.getString(LogFacade.getMessage(91));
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
                // detail is replaced only after getJSONObject and readFrom both return. If the
                // value under id 88 is not an object, the exception skips the assignment and the
                // previous detail stays.
                Size bean = new Size();
                bean.readFrom(json.getJSONObject(LogFacade.getMessage(88)));
                detail = bean;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(349)) && !json.isNull(LogFacade.getMessage(349))) {
            try {
                enabled = json.getBoolean(LogFacade.getMessage(349));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(350)) && !json.isNull(LogFacade.getMessage(350))) {
            try {
                count = json.getInt(LogFacade.getMessage(350));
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

    /**
     * Reference fields are written only when non-null, so a null title, summary or detail leaves
     * its key out rather than writing JSON null. The three primitives are written every time.
     * Parsing the result into a fresh instance therefore leaves those null fields null, because
     * their keys are absent.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        String key = LogFacade.getMessage(91);
        if (title != null) {
            try {
                json.put(key, title);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(92);
        if (summary != null) {
            try {
                json.put(key, summary);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(88);
        if (detail != null) {
            try {
                // The nested object comes from Size.toJson on each call, so the output reflects
                // detail's state at that moment, not at parse time.
                json.put(key, detail.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(349);
        try {
            json.put(key, enabled);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        key = LogFacade.getMessage(350);
        try {
            json.put(key, count);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        key = LogFacade.getMessage(404);
        try {
            json.put(key, level);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return json;
    }

    public int getCount() {
        return count;
    }

    public Size getDetail() {
        return detail;
    }

    @Override
    public boolean equals(Object o) {
        // Compares exactly the six fields that toJson serializes. Because of the getClass() test,
        // an instance of a subclass is never equal to a plain ActionRecord, and the reverse holds
        // too.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActionRecord actionRecord = (ActionRecord) o;
        // detail is compared through Objects.equals, which treats two nulls as equal and otherwise
        // defers to Size's own equals.
        return enabled == actionRecord.enabled && count == actionRecord.count && Objects.equals(title, actionRecord.title) && Objects.equals(summary, actionRecord.summary) && Objects.equals(detail, actionRecord.detail) && level == actionRecord.level;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal records in the same
        // bucket. Changing a public field after the record has been put into a HashSet or used as
        // a HashMap key changes its hash.
        return Objects.hash(title, summary, detail, enabled, count, level);
    }

    @Override
    @NonNull
    public String toString() {
        // Builds a new JSONObject on every call, so the text follows the current fields and has no
        // keys for null references.
        return toJson().toString();
    }
}
