/*
 * Fills a push message's fields from a JSONObject, using keys from LogFacade.getMessage with one
 * fixed number per field. fromJson is the way in from JSON; the getters return the public fields
 * and the setters replace them, including the tags list. Each field is parsed in its own try
 * block, so a failure is logged through LogFacade's default logger and the remaining fields are
 * still read.
 */
package app.data.json;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the push messages.
 */
public class PushMessage {
    public String id;
    public String title;
    public long timestamp;
    public boolean read;
    public String body;
    public String imageUrl;
    public String link;
    public List<String> tags;

    public PushMessage() {

    }

    /**
     * Only keys that are present and not JSON null change a field, so a message reused for a
     * second payload keeps earlier values for keys the new payload lacks. read uses getBoolean,
     * which also accepts the strings "true" and "false". Any other value is logged and leaves read
     * unchanged.
     */
    public void fromJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(60)) && !json.isNull(LogFacade.getMessage(60))) {
            try {
                id = json.getString(LogFacade.getMessage(60));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(61)) && !json.isNull(LogFacade.getMessage(61))) {
            try {
                title = json.getString(LogFacade.getMessage(61));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(62)) && !json.isNull(LogFacade.getMessage(62))) {
            try {
                timestamp = json.getLong(LogFacade.getMessage(62));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(63)) && !json.isNull(LogFacade.getMessage(63))) {
            try {
                read = json.getBoolean(LogFacade.getMessage(63));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(64)) && !json.isNull(LogFacade.getMessage(64))) {
            try {
                body = json.getString(LogFacade.getMessage(64));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(65)) && !json.isNull(LogFacade.getMessage(65))) {
            try {
                imageUrl = json.getString(LogFacade.getMessage(65));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(26)) && !json.isNull(LogFacade.getMessage(26))) {
            try {
                link = json.getString(LogFacade.getMessage(26));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(66)) && !json.isNull(LogFacade.getMessage(66))) {
            try {
                // The array is fetched before the list is touched. A value that is not an array
                // therefore throws first and leaves the existing tags untouched.
                JSONArray obj = json.getJSONArray(LogFacade.getMessage(66));
                // An existing list is cleared and reused, so a list given to setTags is refilled
                // in place and whoever holds that reference sees the new tags.
                if (tags == null) {
                    tags = new ArrayList<>();
                } else {
                    tags.clear();
                }
                // Elements are appended in array order. If getString fails on one, the list keeps
                // only the elements before it; for example, three elements with the second failing
                // leave one tag.
                for (int i = 0; i < obj.length(); i++) {
                    tags.add(obj.getString(i));
                }
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public boolean isRead() {
        return read;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
