package app.data.json;

import androidx.annotation.NonNull;
import org.json.JSONObject;

/**
 * A tag of a video, comic or gallery detail, stored as JSON by ListedItemConverter. Its fields and
 * wire keys are not known in this tree, so nothing is read and toJson writes an empty object.
 */
public class TagInfo {
    public void readFrom(@NonNull JSONObject json) {
    }

    /** Same as readFrom. */
    public void readJson(@NonNull JSONObject json) {
        readFrom(json);
    }

    @NonNull
    public JSONObject toJson() {
        return new JSONObject();
    }
}
