package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One backpack good or points-mall good of LongStringListResponse: its name, image path (joined to
 * the response's host), icon path and count.
 */
public class ListEntry {
    public String name;
    public String path;
    public String iconPath;
    public int count;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getCount() {
        return count;
    }

    public void readJson(@NonNull JSONObject json) {
        JsonFields.read(this, json);
    }
}
