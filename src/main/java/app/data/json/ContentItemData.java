package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One game of a configured home block: titles, icon, link and cell size.
 */
public class ContentItemData {
    public String id;
    public String title;
    public String subtitle;
    public ContentItem icon;
    public String link;
    public int category;
    public int width;
    public int height;
    public int rank;

    /** Reads the plain fields of one game from its record in a home block. */
    public void readFrom(@NonNull JSONObject json) {
        JsonFields.read(this, json);
        JSONObject iconJson = json.optJSONObject("icon");
        if (iconJson != null) {
            icon = new ContentItem();
            JsonFields.read(icon, iconJson);
        }
    }
}
