package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * An entry of a comic detail's item list (ServerSettings.items). Nothing reads its fields, and its
 * wire keys are not known in this tree, so readJson reads nothing.
 */
public class Item2 {

    public void readJson(@NonNull JSONObject json) {
    }
}
