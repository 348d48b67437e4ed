/*
 * Holds six fields that are read from and written to JSON under keys from LogFacade.getMessage ids
 * 339 to 344, one id per field. These are not the ids that the other records here use for summary,
 * detail, url and level. parseJson fills fields from the keys that exist and are non-null, and
 * toJson emits them again. equals, hashCode and toString all run over the same six fields.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class CounterRecord {

    /**
     * Read with getLong and kept as a long, so a value beyond the int range, such as 5000000000,
     * is stored without truncation.
     */
    public long startTime;

    public int code;

    public Size detail;

    public String summary;

    public String url;

    public int level;

    /**
     * On a fresh instance, any key that is missing or holds JSON null leaves its field at the
     * default, 0 or null. On a reused instance it leaves the earlier value. A JSONException while
     * reading one key is logged and only that field is skipped.
     */
    public void parseJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(339)) && !json.isNull(LogFacade.getMessage(339))) {
            try {
                startTime = json.getLong(LogFacade.getMessage(339));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(340)) && !json.isNull(LogFacade.getMessage(340))) {
            try {
                code = json.getInt(LogFacade.getMessage(340));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(341)) && !json.isNull(LogFacade.getMessage(341))) {
            try {
                // The new Size goes into detail only after readFrom returns. If getJSONObject
                // finds a non-object under id 341, it throws first, and the old detail is kept.
                Size bean = new Size();
                bean.readFrom(json.getJSONObject(LogFacade.getMessage(341)));
                detail = bean;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(342)) && !json.isNull(LogFacade.getMessage(342))) {
            try {
                summary = json.getString(LogFacade.getMessage(342));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(343)) && !json.isNull(LogFacade.getMessage(343))) {
            try {
                url = json.getString(LogFacade.getMessage(343));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(344)) && !json.isNull(LogFacade.getMessage(344))) {
            try {
                level = json.getInt(LogFacade.getMessage(344));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public Size getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * startTime, code and level are written even when they are 0. detail, summary and url are
     * written only when non-null, so the output never holds JSON null for them.
     */
    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(LogFacade.getMessage(339), startTime);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        try {
            json.put(LogFacade.getMessage(340), code);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        if (detail != null) {
            try {
                // The nested object is produced by Size.toJson at call time rather than cached.
                json.put(LogFacade.getMessage(341), detail.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (summary != null) {
            try {
                json.put(LogFacade.getMessage(342), summary);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (url != null) {
            try {
                json.put(LogFacade.getMessage(343), url);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        try {
            json.put(LogFacade.getMessage(344), level);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the fast path. After that, only another CounterRecord of exactly this class
        // can match, because getClass() is compared rather than instanceof.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CounterRecord counterRecord = (CounterRecord) o;
        // The primitives are compared with == first. The references go through Objects.equals,
        // which counts two nulls as equal and otherwise uses the referenced objects' equals.
        return startTime == counterRecord.startTime && code == counterRecord.code && level == counterRecord.level && Objects.equals(detail, counterRecord.detail) && Objects.equals(summary, counterRecord.summary) && Objects.equals(url, counterRecord.url);
    }

    public String getUrl() {
        return url;
    }

    public int getLevel() {
        return level;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals, so equal records hash alike. Mutating a public
        // field while the record sits in a hash-based collection changes its bucket.
        return Objects.hash(startTime, code, detail, summary, url, level);
    }

    @Override
    @NonNull
    public String toString() {
        // Serializes the current state through toJson on every call.
        return toJson().toString();
    }
}
