/*
 * Holds a campaign's settings and fills them from an org.json JSONObject, looking each key up
 * through LogFacade.getMessage with a fixed number per field. fromJson is the path from JSON into
 * the object, and the getters and setters read and replace the public fields directly. Every field
 * is parsed in its own try block. A mistyped value is therefore logged through LogFacade's default
 * logger while the other fields are still read.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the campaigns.
 */
public class Campaign {
    public String id;
    public String name;
    public String description;
    public int priority;
    public double score;
    public String category;
    public long startTime;
    public long endTime;
    public int maxCount;
    public int limit;
    /**
     * Starts at -1 and keeps it unless fromJson finds the key LogFacade.getMessage(213) or setTtl
     * changes it, so reading -1 can mean the key was absent.
     */
    public long ttl = -1;
    public String status;
    public String label;
    /**
     * Null until fromJson meets the key LogFacade.getMessage(215) with a non-null value, or until
     * setExtras assigns a map.
     */
    public Map<String, String> extras;

    public Campaign() {

    }

    /**
     * Fills fields only for keys that are present and not JSON null; other fields keep their
     * current values, including the -1 default of ttl. Numeric reads convert as org.json does. A
     * priority given as 3.9 becomes 3 through getInt, and a score sent as the string "2.5" yields
     * 2.5. A value that cannot be converted throws, is logged, and leaves that field unchanged.
     */
    public void fromJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(25)) && !json.isNull(LogFacade.getMessage(25))) {
            try {
                id = json.getString(LogFacade.getMessage(25));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(204)) && !json.isNull(LogFacade.getMessage(204))) {
            try {
                name = json.getString(LogFacade.getMessage(204));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(205)) && !json.isNull(LogFacade.getMessage(205))) {
            try {
                description = json.getString(LogFacade.getMessage(205));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(206)) && !json.isNull(LogFacade.getMessage(206))) {
            try {
                priority = json.getInt(LogFacade.getMessage(206));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(207)) && !json.isNull(LogFacade.getMessage(207))) {
            try {
                score = json.getDouble(LogFacade.getMessage(207));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(208)) && !json.isNull(LogFacade.getMessage(208))) {
            try {
                category = json.getString(LogFacade.getMessage(208));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(209)) && !json.isNull(LogFacade.getMessage(209))) {
            try {
                startTime = json.getLong(LogFacade.getMessage(209));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(210)) && !json.isNull(LogFacade.getMessage(210))) {
            try {
                endTime = json.getLong(LogFacade.getMessage(210));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(211)) && !json.isNull(LogFacade.getMessage(211))) {
            try {
                maxCount = json.getInt(LogFacade.getMessage(211));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(212)) && !json.isNull(LogFacade.getMessage(212))) {
            try {
                limit = json.getInt(LogFacade.getMessage(212));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(213)) && !json.isNull(LogFacade.getMessage(213))) {
            try {
                ttl = json.getLong(LogFacade.getMessage(213));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(185)) && !json.isNull(LogFacade.getMessage(185))) {
            try {
                status = json.getString(LogFacade.getMessage(185));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(214)) && !json.isNull(LogFacade.getMessage(214))) {
            try {
                label = json.getString(LogFacade.getMessage(214));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(215)) && !json.isNull(LogFacade.getMessage(215))) {
            // The existing map is reused, so a map handed in through setExtras is cleared and
            // refilled in place, and any holder of that reference sees the change. Clearing
            // happens before the nested object is fetched, so if the value is not a JSON object
            // the map is left empty rather than keeping its old entries.
            if (extras == null) {
                extras = new HashMap<>();
            } else {
                extras.clear();
            }
            try {
                JSONObject obj = json.getJSONObject(LogFacade.getMessage(215));
                Iterator<String> keys = obj.keys();
                // Each nested value is read with getString. If one read throws, the loop stops and
                // the map keeps only the entries added before it. A JSONObject cannot hold the
                // same key twice, so each key is put once.
                while (keys.hasNext()) {
                    String key = keys.next();
                    String val = obj.getString(key);
                    extras.put(key, val);
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    /**
     * Returns the live map, not a copy. It is null if no extras have been read or set.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public double getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCategory() {
        return category;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public int getLimit() {
        return limit;
    }

    public long getTtl() {
        return ttl;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getLabel() {
        return label;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the reference without copying. A later fromJson that sees the extras key clears and
     * refills this same map.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
    public void setScore(double score) {
        this.score = score;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }
    /**
     * Passing -1 restores the value the field starts with.
     */
    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setId(String id) {
        this.id = id;
    }
}
