/*
 * Parses a promotion record, with a nested Details object and a string list, from org.json input,
 * and defines value equality over the parsed fields. readFrom is the parsing entry point and hands
 * the nested object to Details.readFrom; setters let callers change fields afterwards. Promo has
 * no writer of its own, while Details renders itself back to JSON text through toString, using the
 * same message indexes it reads with. For both classes, equals and hashCode cover the same set of
 * fields, so instances stay usable as hash keys only while they are not mutated.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class Promo {

    public String subtitle;

    public String id;
    public String name;
    public List<String> tags;

    public long timestamp;

    public String link;

    public boolean active;

    public Details details;

    // Only keys that are present and non-null change a field. A value of the wrong type is logged
    // and the old field value stays.
    public void readFrom(@NonNull JSONObject object) {

        if (object.has(LogFacade.getMessage(179)) && !object.isNull(LogFacade.getMessage(179))) {
            try {
                id = object.getString(LogFacade.getMessage(179));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(25)) && !object.isNull(LogFacade.getMessage(25))) {
            try {
                name = object.getString(LogFacade.getMessage(25));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(64)) && !object.isNull(LogFacade.getMessage(64))) {
            try {
                subtitle = object.getString(LogFacade.getMessage(64));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(26)) && !object.isNull(LogFacade.getMessage(26))) {
            try {
                link = object.getString(LogFacade.getMessage(26));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        // The list is emptied before the array is fetched, so a value that is not an array leaves
        // tags empty. If reading an element fails partway, tags holds only the elements before it.
        if (object.has(LogFacade.getMessage(180)) && !object.isNull(LogFacade.getMessage(180))) {
            if (tags == null) {
                this.tags = new ArrayList<>();
            } else {
                tags.clear();
            }
            try {
                JSONArray array = object.getJSONArray(LogFacade.getMessage(180));
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.getString(i));
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(181)) && !object.isNull(LogFacade.getMessage(181))) {
            try {
                timestamp = object.getLong(LogFacade.getMessage(181));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (object.has(LogFacade.getMessage(182)) && !object.isNull(LogFacade.getMessage(182))) {
            try {
                active = object.getBoolean(LogFacade.getMessage(182));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        // details is replaced only after Details.readFrom finishes, so a value that is not an
        // object keeps the previous details.
        if (object.has(LogFacade.getMessage(183)) && !object.isNull(LogFacade.getMessage(183))) {
            try {
                JSONObject item = object.getJSONObject(LogFacade.getMessage(183));
                Details o = new Details();
                o.readFrom(item);
                this.details = o;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLink() {
        return link;
    }

    // Returns the stored list itself; a later readFrom clears and refills that same list.
    public List<String> getTags() {
        return tags;
    }

    public Details getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLink(String link) {
        this.link = link;
    }

    // Stores the caller's list by reference, so a later readFrom with a tags key clears and
    // refills the caller's list in place.
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Compares every field. tags is compared with List.equals, so order matters and ["a","b"] does
    // not equal ["b","a"]; details is compared through Details.equals.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Promo promo = (Promo) o;
        return timestamp == promo.timestamp && active == promo.active && Objects.equals(id, promo.id) && Objects.equals(name, promo.name) && Objects.equals(subtitle, promo.subtitle) && Objects.equals(link, promo.link) && Objects.equals(tags, promo.tags) && Objects.equals(details, promo.details);
    }

    // Hashes the same eight fields that equals compares, so equal promos get equal hashes.
    // Changing a field through a setter or readFrom changes the hash.
    @Override
    public int hashCode() {
        return Objects.hash(id, name, subtitle, link, tags, timestamp, active, details);
    }

    // Nested detail block of a promo, read by readFrom and written back as JSON text by toString.
    // visible is written and read but left out of equality.
    public static class Details {

        public String code;
        public long expires;
        public String url;
        public boolean visible;
        public String text;
        public List<String> keywords;

        public void readFrom(@NonNull JSONObject object) {

            if (object.has(LogFacade.getMessage(175)) && !object.isNull(LogFacade.getMessage(175))) {
                try {
                    code = object.getString(LogFacade.getMessage(175));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            if (object.has(LogFacade.getMessage(176)) && !object.isNull(LogFacade.getMessage(176))) {
                try {
                    expires = object.getLong(LogFacade.getMessage(176));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            if (object.has(LogFacade.getMessage(177)) && !object.isNull(LogFacade.getMessage(177))) {
                try {
                    url = object.getString(LogFacade.getMessage(177));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            if (object.has(LogFacade.getMessage(237)) && !object.isNull(LogFacade.getMessage(237))) {
                try {
                    visible = object.getBoolean(LogFacade.getMessage(237));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            // text is read under message index 26, the same index Promo.readFrom uses for link,
            // and toString writes it under that index too.
            if (object.has(LogFacade.getMessage(26)) && !object.isNull(LogFacade.getMessage(26))) {
                try {
                    text = object.getString(LogFacade.getMessage(26));
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            // As with Promo.tags, keywords is emptied first and refilled in place, so a value that
            // is not an array leaves it empty.
            if (object.has(LogFacade.getMessage(178)) && !object.isNull(LogFacade.getMessage(178))) {
                if (keywords == null) {
                    this.keywords = new ArrayList<>();
                } else {
                    keywords.clear();
                }
                try {
                    JSONArray array = object.getJSONArray(LogFacade.getMessage(178));
                    for (int i = 0; i < array.length(); i++) {
                        keywords.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

        }

        public String getUrl() {
            return url;
        }

        public String getCode() {
            return code;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * visible is not compared, so two Details that differ only in visible are equal. hashCode
         * leaves it out as well, which keeps the pair consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Details details = (Details) o;
            return expires == details.expires && Objects.equals(code, details.code) && Objects.equals(url, details.url) && Objects.equals(text, details.text) && Objects.equals(keywords, details.keywords);
        }

        @Override
        public int hashCode() {
            return Objects.hash(code, expires, url, text, keywords);
        }

        /**
         * Builds a JSONObject with the same message indexes readFrom uses, so the resulting text
         * can be parsed back by readFrom. code, url and text are written only when non-null, while
         * expires and visible are always written.
         */
        @NonNull
        @Override
        public String toString() {
            final JSONObject object = new JSONObject();
            if (code != null) {
                try {
                    object.put(LogFacade.getMessage(175), code);
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
            try {
                object.put(LogFacade.getMessage(176), expires);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }

            if (url != null) {
                try {
                    object.put(LogFacade.getMessage(177), url);
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            try {
                object.put(LogFacade.getMessage(237), visible);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }

            if (text != null) {
                try {
                    object.put(LogFacade.getMessage(26), text);
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }

            // A non-null list is written even when empty, as []. Null entries are skipped, so
            // ["x", null, "y"] becomes ["x","y"] and a round trip can shorten the list.
            if (keywords != null) {
                JSONArray array = new JSONArray();
                for (String k : keywords) {
                    if (k == null) continue;
                    array.put(k);
                }
                try {
                    object.put(LogFacade.getMessage(178), array);
                } catch (JSONException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                }
            }
            // Returns compact JSON text, so anything that logs a Details gets the serialized form.
            return object.toString();
        }
    }

}
