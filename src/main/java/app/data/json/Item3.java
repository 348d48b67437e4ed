/*
 * Represents one entry of a Group2 list and maps it to and from org.json objects. toJson writes
 * every primitive field unconditionally and each reference field only when it is non-null.
 * readFrom accepts any subset of keys and leaves the fields for absent or null keys untouched.
 * Both methods share one message index per field, so their key sets must be changed together.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

@SuppressWarnings({"unused"})
public class Item3 {

    public int id;
    public String title;
    public long stamp;
    public int rank;
    public double ratio;
    public String description;
    public String url;
    public Size extra;
    public boolean enabled;

    // Each put has its own try, so a failing field is logged and skipped while the rest are still
    // written.
    @NonNull
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(LogFacade.getMessage(184), id);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        // A null title is left out entirely rather than written as JSON null; readFrom would skip
        // a JSON null anyway.
        if (title != null) {
            try {
                obj.put(LogFacade.getMessage(354), title);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        try {
            obj.put(LogFacade.getMessage(340), rank);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        try {
            obj.put(LogFacade.getMessage(353), stamp);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        if (extra != null) {
            try {
                obj.put(LogFacade.getMessage(341), extra.toJson());
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (url != null) {
            try {
                obj.put(LogFacade.getMessage(185), url);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        // JSONObject.put rejects NaN and infinite doubles with a JSONException, so such a ratio is
        // logged and its key is left out of the output.
        try {
            obj.put(LogFacade.getMessage(189), ratio);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }

        if (description != null) {
            try {
                obj.put(LogFacade.getMessage(190), description);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        try {
            obj.put(LogFacade.getMessage(221), enabled);
        } catch (JSONException e) {
            LogFacade.getDefaultLogger().error(e, "");
        }
        return obj;
    }

    // On a fresh instance, absent keys keep the Java defaults: 0 for the numbers, null for the
    // strings and extra, and false for enabled.
    public void readFrom(@NonNull JSONObject obj) {
        if (obj.has(LogFacade.getMessage(184)) && !obj.isNull(LogFacade.getMessage(184))) {
            try {
                id = obj.getInt(LogFacade.getMessage(184));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(LogFacade.getMessage(354)) && !obj.isNull(LogFacade.getMessage(354))) {
            try {
                title = obj.getString(LogFacade.getMessage(354));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(LogFacade.getMessage(340)) && !obj.isNull(LogFacade.getMessage(340))) {
            try {
                rank = obj.getInt(LogFacade.getMessage(340));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (obj.has(LogFacade.getMessage(353)) && !obj.isNull(LogFacade.getMessage(353))) {
            try {
                // stamp is read as a long, so values beyond int range, such as 3000000000, are
                // kept intact.
                stamp = obj.getLong(LogFacade.getMessage(353));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (obj.has(LogFacade.getMessage(341)) && !obj.isNull(LogFacade.getMessage(341))) {
            try {
                // The new Size is assigned only after its readFrom completes. A value that is not
                // an object therefore leaves the previous extra in place.
                JSONObject o = obj.getJSONObject(LogFacade.getMessage(341));
                Size size = new Size();
                size.readFrom(o);
                this.extra = size;
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (obj.has(LogFacade.getMessage(185)) && !obj.isNull(LogFacade.getMessage(185))) {
            try {
                url = obj.getString(LogFacade.getMessage(185));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (obj.has(LogFacade.getMessage(189)) && !obj.isNull(LogFacade.getMessage(189))) {
            try {
                ratio = obj.getDouble(LogFacade.getMessage(189));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (obj.has(LogFacade.getMessage(190)) && !obj.isNull(LogFacade.getMessage(190))) {
            try {
                description = obj.getString(LogFacade.getMessage(190));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        if (obj.has(LogFacade.getMessage(221)) && !obj.isNull(LogFacade.getMessage(221))) {
            try {
                // getBoolean also accepts the strings "true" and "false" in any letter case, as
                // well as a JSON boolean.
                enabled = obj.getBoolean(LogFacade.getMessage(221));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public long getStamp() {
        return stamp;
    }

    public Size getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return rank;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public double getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
