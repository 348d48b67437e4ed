/*
 * Maps session, device and user identifiers plus a timestamp to and from a JSONObject, keyed
 * through LogFacade.getMessage. fromJson sets only the fields whose keys are present and non-null.
 * toJson, which toString also uses, writes each string only when StringUtils.isEmpty reports it
 * non-empty.
 */
package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.LogFacade;
import app.util.StringUtils;

/**
 * Provides the data mapping for the sessions.
 */
public class SessionInfo {
    public String sessionId;
    public String deviceId;
    public String userId;
    public long timestamp;

    public SessionInfo() {

    }

    /**
     * Each field has its own try block, so a bad timestamp is logged and the three strings still
     * load.
     */
    public void fromJson(@NonNull JSONObject json) {
        String sessionIdKey = LogFacade.getMessage(25);
        if (json.has(sessionIdKey) && !json.isNull(sessionIdKey)) {
            try {
                sessionId = json.getString(sessionIdKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String deviceIdKey = LogFacade.getMessage(16);
        if (json.has(deviceIdKey) && !json.isNull(deviceIdKey)) {
            try {
                deviceId = json.getString(deviceIdKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String userIdKey = LogFacade.getMessage(27);
        if (json.has(userIdKey) && !json.isNull(userIdKey)) {
            try {
                userId = json.getString(userIdKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
        String timestampKey = LogFacade.getMessage(325);
        if (json.has(timestampKey) && !json.isNull(timestampKey)) {
            try {
                timestamp = json.getLong(timestampKey);
            } catch (JSONException e) {
                LogFacade.getDefaultLogger().error(e, "");
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        // All four puts share one try block, so a failure on one skips the puts after it. The
        // failure is printed with printStackTrace rather than passed to LogFacade's logger.
        try {
            if (!StringUtils.isEmpty(getSessionId())) result.put(LogFacade.getMessage(25), getSessionId());
            if (!StringUtils.isEmpty(getDeviceId())) result.put(LogFacade.getMessage(16), getDeviceId());
            if (!StringUtils.isEmpty(getUserId())) result.put(LogFacade.getMessage(27), getUserId());
            // The timestamp is written unconditionally, as 0 on an instance that never read one.
            result.put(LogFacade.getMessage(325), getTimestamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        // Builds fresh JSON on each call.
        return toJson().toString();
    }
}
