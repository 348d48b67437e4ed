/*
 * Represents a report that nests other records: a Size detail, BaseRecord link and owner, a
 * string-keyed map of BaseRecord entries and an ExtraRecord, alongside plain text and number
 * fields. readFields fills each field from its own key, delegating nested objects to readFields or
 * readFrom on a freshly built instance. toJson mirrors that by calling each nested toJson. Every
 * key comes from LogFacade.getMessage and every JSON error is caught and logged per field, so
 * partial input yields a partially filled record rather than an exception.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

public class ReportRecord {
    public Size detail;
    public boolean published;
    public long size;
    public BaseRecord link;
    public int count;
    /**
     * Null until its key is first read. After that, readFields reuses and clears this same map
     * instance, so references obtained through getEntries see the new contents.
     */
    public Map<String, BaseRecord> entries;
    public long updatedAt;
    public int version;
    public BaseRecord owner;
    public String description;
    public int level;
    public ExtraRecord extra;
    public String title, name;
    /**
     * Only published is set explicitly; every other field keeps its Java default (null or zero)
     * until readFields runs.
     */
    public ReportRecord() {
        this.published = false;
    }

    /**
     * Reads up to fourteen keys in a fixed order. Each key is independent, so a missing, null or
     * mistyped value leaves only that field unchanged while the rest still load. Nested records
     * are built fresh and assigned only after their own parse returns, so a failure keeps whatever
     * object was there before.
     */
    public void readFields(@NonNull JSONObject jsonData) {
        boolean available = jsonData.has(LogFacade.getMessage(144)) && !jsonData.isNull(LogFacade.getMessage(144));

        if (available) {
            try {
                this.name = jsonData.getString(LogFacade.getMessage(144));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(92)) && !jsonData.isNull(LogFacade.getMessage(92));

        if (available) {
            try {
                this.title = jsonData.getString(LogFacade.getMessage(92));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(97)) && !jsonData.isNull(LogFacade.getMessage(97));

        if (available) {
            try {
                this.description = jsonData.getString(LogFacade.getMessage(97));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }


        available = jsonData.has(LogFacade.getMessage(88)) && !jsonData.isNull(LogFacade.getMessage(88));

        if (available) {
            try {
                JSONObject jsn = jsonData.getJSONObject(LogFacade.getMessage(88));
                // detail is read through Size.readFrom, while link, owner and entries use
                // BaseRecord.readFields. A value that is not a JSON object makes getJSONObject
                // throw before anything is built.
                Size sz = new Size();
                sz.readFrom(jsn);
                this.detail = sz;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }


        available = jsonData.has(LogFacade.getMessage(159)) && !jsonData.isNull(LogFacade.getMessage(159));

        if (available) {
            try {
                JSONObject jsn = jsonData.getJSONObject(LogFacade.getMessage(159));
                BaseRecord ref = new BaseRecord();
                ref.readFields(jsn);
                this.link = ref;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(158)) && !jsonData.isNull(LogFacade.getMessage(158));

        if (available) {
            try {
                this.size = jsonData.getLong(LogFacade.getMessage(158));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(161)) && !jsonData.isNull(LogFacade.getMessage(161));

        if (available) {
            try {
                this.count = jsonData.getInt(LogFacade.getMessage(161));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(162)) && !jsonData.isNull(LogFacade.getMessage(162));

        if (available) {
            // The map is emptied before its JSON is parsed, so the new set replaces the old one
            // completely. If the value under this key is not an object, getJSONObject throws after
            // the clear and the map stays empty.
            if (this.entries == null) {
                this.entries = new HashMap<>();
            } else {
                this.entries.clear();
            }
            try {
                JSONObject mappingsJson = jsonData.getJSONObject(LogFacade.getMessage(162));
                Iterator<String> keys = mappingsJson.keys();
                // Each entry value must itself be a JSON object. The first one that is not throws
                // and ends the loop: entries already iterated stay in the map and later ones are
                // dropped, with iteration following the order of keys().
                while (keys.hasNext()) {
                    String keyStr = keys.next();
                    JSONObject jsonEntry = mappingsJson.getJSONObject(keyStr);
                    BaseRecord entryObj = new BaseRecord();
                    entryObj.readFields(jsonEntry);
                    this.entries.put(keyStr, entryObj);
                }
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        // Here, and for the version and level keys, only presence is checked. A JSON null
        // therefore reaches getLong or getInt, throws, and is logged, with the field left as it
        // was.
        available = jsonData.has(LogFacade.getMessage(163));

        if (available) {
            try {
                this.updatedAt = jsonData.getLong(LogFacade.getMessage(163));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(164));

        if (available) {
            try {
                this.version = jsonData.getInt(LogFacade.getMessage(164));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(141)) && !jsonData.isNull(LogFacade.getMessage(141));

        if (available) {
            try {
                JSONObject jsn = jsonData.getJSONObject(LogFacade.getMessage(141));
                BaseRecord ref = new BaseRecord();
                ref.readFields(jsn);
                this.owner = ref;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        available = jsonData.has(LogFacade.getMessage(147));

        if (available) {
            try {
                this.level = jsonData.getInt(LogFacade.getMessage(147));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        // published starts false from the constructor, so a fresh report whose JSON lacks this key
        // reads as unpublished.
        available = jsonData.has(LogFacade.getMessage(356)) && !jsonData.isNull(LogFacade.getMessage(356));

        if (available) {
            try {
                this.published = jsonData.getBoolean(LogFacade.getMessage(356));
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }


        available = jsonData.has(LogFacade.getMessage(345)) && !jsonData.isNull(LogFacade.getMessage(345));

        if (available) {
            try {
                JSONObject jsn = jsonData.getJSONObject(LogFacade.getMessage(345));
                // ExtraRecord.readFields catches its own errors, so only a non-object value under
                // this key reaches this catch.
                ExtraRecord ext = new ExtraRecord();
                ext.readFields(jsn);
                this.extra = ext;
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

    }

    @NonNull
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        if (this.name != null) {
            try {
                json.put(LogFacade.getMessage(144), this.name);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if (this.title != null) {
            try {
                json.put(LogFacade.getMessage(92), this.title);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if (this.description != null) {
            try {
                json.put(LogFacade.getMessage(97), this.description);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if (this.detail != null) {
            JSONObject jsn = this.detail.toJson();
            try {
                json.put(LogFacade.getMessage(88), jsn);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        if (this.link != null) {
            JSONObject jsn = this.link.toJson();
            try {
                json.put(LogFacade.getMessage(159), jsn);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        try {
            json.put(LogFacade.getMessage(158), this.size);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        try {
            json.put(LogFacade.getMessage(161), this.count);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        if (this.entries != null) {
            // A put that fails for one entry is logged and only that entry is left out. The nested
            // object is still attached afterwards even when empty, so an empty map comes back from
            // readFields as an empty map rather than null.
            JSONObject entriesJsonObject = new JSONObject();
            for (Map.Entry<String, BaseRecord> entry : this.entries.entrySet()) {
                String key = entry.getKey();
                BaseRecord value = entry.getValue();
                try {
                    entriesJsonObject.put(key, value.toJson());
                } catch (JSONException ex) {
                    LogFacade.getDefaultLogger().error(ex, "");
                }
            }
            try {
                json.put(LogFacade.getMessage(162), entriesJsonObject);
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        try {
            json.put(LogFacade.getMessage(163), this.updatedAt);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        try {
            json.put(LogFacade.getMessage(164), this.version);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        if (this.owner != null) {
            try {
                json.put(LogFacade.getMessage(141), this.owner.toJson());
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        try {
            json.put(LogFacade.getMessage(147), this.level);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        try {
            json.put(LogFacade.getMessage(356), this.published);
        } catch (JSONException ex) {
            LogFacade.getDefaultLogger().error(ex, "");
        }

        if (this.extra != null) {
            try {
                json.put(LogFacade.getMessage(345), this.extra.toJson());
            } catch (JSONException ex) {
                LogFacade.getDefaultLogger().error(ex, "");
            }
        }

        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ReportRecord record = (ReportRecord) obj;

        return this.size == record.size
                && this.count == record.count
                && this.updatedAt == record.updatedAt
                && this.version == record.version
                && this.level == record.level
                && Objects.equals(this.name, record.name)
                && Objects.equals(this.title, record.title)
                && Objects.equals(this.description, record.description)
                && Objects.equals(this.detail, record.detail)
                && Objects.equals(this.link, record.link)
                && Objects.equals(this.entries, record.entries)
                && Objects.equals(this.owner, record.owner);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the twelve fields that equals compares. They are listed in a different
        // order, which does not affect the contract, because equal records still produce equal
        // hashes.
        return Objects.hash(name, title, description, detail, link, size, count, entries, updatedAt, version, owner, level);
    }

    public int getCount() {
        return this.count;
    }
    public BaseRecord getLink() {
        return this.link;
    }

    public Map<String, BaseRecord> getEntries() {
        // Returns the field itself rather than a copy, so changes made through it show up in
        // toJson, equals and hashCode.
        return entries;
    }

    public String getName() {
        return name;
    }

    public boolean isPublished() {
        return published;
    }

    public BaseRecord getOwner() {
        return owner;
    }

    public int getVersion() {
        return version;
    }

    public Size getDetail() {
        return detail;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public long getSize() {
        return size;
    }

    public ExtraRecord getExtra() {
        return extra;
    }


}
