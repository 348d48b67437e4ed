package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One points-mall record (ConfigResponse2): the good's id, title and image path, the quantity, the
 * points it cost, and when it expires and was made.
 */
public class ConfigEntry {
    public String id;
    public String title;
    public String path;
    public int quantity;
    public long points;
    public long expireTime;
    public long createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getPoints() {
        return points;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void readJson(@NonNull JSONObject json) {
        JsonFields.read(this, json);
    }
}
