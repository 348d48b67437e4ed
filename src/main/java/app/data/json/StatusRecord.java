/*
 * Converts five fields between a JSON object and this record. The keys for summary, detail, count
 * and level come from the same LogFacade.getMessage ids that ActionRecord uses for its fields of
 * those names (92, 88, 350, 404), and tag uses id 157. parseJson copies keys that are present and
 * non-null, toJson writes them back, and equals, hashCode and toString all cover the same five
 * fields.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class StatusRecord {

    public String tag;

    public String summary;

    public Size detail;

    public int count;

    public int level;

    /**
     * A missing or JSON-null key leaves its field as it was, so a reused instance keeps its older
     * values. A failure on one key is logged and only that field is skipped.
     */
    public void parseJson(@NonNull JSONObject json) {
        // The key is fetched once and reused for has, isNull and the read. The level block calls
        // getMessage(404) each time instead, which gives the same key for a fixed id.
        String key = LogFacade.getMessage(157);
        if (json.has(key) && !json.isNull(key)) {
            try {
                tag = json.getString(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(92);
        if (json.has(key) && !json.isNull(key)) {
            try {
                summary = json.getString(key);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(88);
        if (json.has(key) && !json.isNull(key)) {
            try {
                // detail is assigned only after readFrom returns. If the value is not an object,
                // getJSONObject throws first and detail stays unchanged.
                Size bean = new Size();
                bean.readFrom(json.getJSONObject(key));
                detail = bean;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        key = LogFacade.getMessage(350);
        if (json.has(key) && !json.isNull(key)) {
            try {
                count = json.getInt(key);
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

    /**
     * tag, summary and detail are written only when non-null. count and level are always written,
     * so an empty instance produces an object holding just those two keys, each set to 0.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        String key = LogFacade.getMessage(157);
        if (tag != null) {
            try {
                json.put(key, tag);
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
                // The nested object is produced by Size.toJson at call time.
                json.put(key, detail.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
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
        // Only an object of exactly this class can match, because getClass() is compared rather
        // than instanceof.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatusRecord statusRecord = (StatusRecord) o;
        // The two ints are compared with ==. tag, summary and detail go through Objects.equals,
        // where two nulls count as equal.
        return count == statusRecord.count && Objects.equals(tag, statusRecord.tag) && Objects.equals(summary, statusRecord.summary) && Objects.equals(detail, statusRecord.detail) && level == statusRecord.level;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, keeping equal records in one bucket.
        // Changing a public field after insertion into a hash-based collection changes this value.
        return Objects.hash(tag, summary, detail, count, level);
    }

    @Override
    @NonNull
    public String toString() {
        // Returns the current fields as JSON text, rebuilt on each call.
        return toJson().toString();
    }
}
