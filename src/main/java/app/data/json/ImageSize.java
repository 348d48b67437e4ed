/*
 * Maps three integer dimensions to and from a JSONObject, with keys from
 * LogFacade.getMessage(418), (419) and (420). fromJson sets only the fields whose keys are present
 * and non-null, and toJson always writes all three.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the image dimensions.
 */
public class ImageSize {
    public int width;
    public int height;
    public int depth;

    public ImageSize() {

    }

    /**
     * A missing key leaves that dimension at its previous value, which is 0 on a new instance. A
     * fractional value such as 12.8 is truncated to 12 by getInt, and an unconvertible one is
     * logged and skipped.
     */
    public void fromJson(@NonNull JSONObject json) {
        if (json.has(LogFacade.getMessage(418)) && !json.isNull(LogFacade.getMessage(418))) {
            try {
                width = json.getInt(LogFacade.getMessage(418));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(419)) && !json.isNull(LogFacade.getMessage(419))) {
            try {
                height = json.getInt(LogFacade.getMessage(419));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        if (json.has(LogFacade.getMessage(420)) && !json.isNull(LogFacade.getMessage(420))) {
            try {
                depth = json.getInt(LogFacade.getMessage(420));
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Every key is written because int fields cannot be null, so a dimension that was never read
     * appears as 0.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();

            try {
                result.put(LogFacade.getMessage(418), width);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(419), height);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
            try {
                result.put(LogFacade.getMessage(420), depth);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        return result;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
