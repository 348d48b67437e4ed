package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * One task of the daily task list (ItemListResponse): its type (0 or 1) and whether it is finished.
 */
public class TaskStatus {
    public int type;
    public boolean finished;

    public int getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    public void readJson(@NonNull JSONObject json) {
        JsonFields.read(this, json);
    }
}
