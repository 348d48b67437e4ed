/*
 * Reads a version number, a path and a checksum from a JSONObject, each under a key from
 * LogFacade.getMessage, and offers getters for the version and the checksum. Each field is read in
 * its own try block, and only present, non-null keys change a field, so the others keep their
 * earlier values.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;

/**
 * Provides the data mapping for the page resource descriptions.
 */
public class ResourceInfo {
    public int version;
    public String path;
    public String checksum;

    public ResourceInfo() {

    }

    public void fromJson(@NonNull JSONObject json) {
        String versionKey = LogFacade.getMessage(302);
        if (json.has(versionKey) && !json.isNull(versionKey)) {
            try {
                // A fractional version such as 3.7 becomes 3 through getInt.
                version = json.getInt(versionKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String pathKey = LogFacade.getMessage(249);
        if (json.has(pathKey) && !json.isNull(pathKey)) {
            try {
                path = json.getString(pathKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String checksumKey = LogFacade.getMessage(250);
        if (json.has(checksumKey) && !json.isNull(checksumKey)) {
            try {
                checksum = json.getString(checksumKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public int getVersion() {
        return version;
    }

    public String getChecksum() {
        return checksum;
    }
}
