package app.data.json;

import androidx.annotation.NonNull;
import org.json.JSONObject;

/**
 * Base of the favourite records of the favourites lists (TaggedRecord for comics, DocumentInfo for
 * galleries, FavoriteItem for videos, BookInfo for novels): the fields the four favourite tables
 * share. Each subclass reads its own two keys in readFields. The wire keys of these shared fields
 * are not known in this tree, so readFields reads none of them.
 */
public class BaseItem {
    public String name;
    public String path;
    public Size status;
    public String note;
    public long timestamp;
    public int version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Size getStatus() {
        return status;
    }

    public void setStatus(Size status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void readFields(@NonNull JSONObject json) {
    }
}
