package app.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.data.json.JsonFields;

/**
 * A video element of ApiResponse's mixed list (the element that carries the video marker). No
 * caller reads a field of it yet, so it has none; readJson reads its public fields by name.
 */
public class ExtraEntry {
    public void readJson(@NonNull JSONObject json) {
        JsonFields.read(this, json);
    }
}
