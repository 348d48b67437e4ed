/*
 * Fills a banner record from a parsed JSON object one field at a time, fetching each key name from
 * LogFacade.getMessage by a fixed index. readFrom is the only way in, the getters return the
 * public fields it set, and the nested config is handed to Size.readFrom. A field whose key is
 * absent, JSON null or of the wrong type keeps the value it held before, so a reused instance can
 * mix old and new data.
 */
package app.data.json;

import androidx.annotation.NonNull;

import app.core.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused"})
public class BannerItem {
    public int type;
    public String title;
    public Size config;
    public String url;
    public int width;
    public int height;
    public String imageUrl;
    public int priority;
    public long expireTime;

    // Each block checks has and isNull first, so a missing or JSON-null key is skipped without
    // raising. Only a value of the wrong type reaches the catch, which logs it and leaves the
    // field unchanged.
    public void readFrom(@NonNull JSONObject object) {
        String key3 = LogFacade.getMessage(3);
        if (object.has(key3) && !object.isNull(key3)) {
            try {
                expireTime = object.getLong(key3);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key240 = LogFacade.getMessage(240);
        if (object.has(key240) && !object.isNull(key240)) {
            try {
                // getInt narrows numbers, so a fractional value such as 2.9 is stored as 2.
                type = object.getInt(key240);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key239 = LogFacade.getMessage(239);
        if (object.has(key239) && !object.isNull(key239)) {
            try {
                title = object.getString(key239);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key467 = LogFacade.getMessage(467);
        if (object.has(key467) && !object.isNull(key467)) {
            try {
                // config is replaced before getJSONObject runs. If the value is not an object,
                // config ends up as a fresh Size that was never read, not the earlier one.
                config = new Size();
                config.readFrom(object.getJSONObject(key467));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key2 = LogFacade.getMessage(92);
        if (object.has(key2) && !object.isNull(key2)) {
            try {
                url = object.getString(key2);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key468 = LogFacade.getMessage(468);
        if (object.has(key468) && !object.isNull(key468)) {
            try {
                width = object.getInt(key468);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key158 = LogFacade.getMessage(158);
        if (object.has(key158) && !object.isNull(key158)) {
            try {
                height = object.getInt(key158);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key398 = LogFacade.getMessage(398);
        if (object.has(key398) && !object.isNull(key398)) {
            try {
                imageUrl = object.getString(key398);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }

        String key404 = LogFacade.getMessage(404);
        if (object.has(key404) && !object.isNull(key404)) {
            try {
                // priority is parsed here but has no getter, so callers read the public field
                // directly.
                priority = object.getInt(key404);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Size getConfig() {
        return config;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUrl() {
        return url;
    }
}
