/*
 * Base Trackable record holding a boolean flag, an int status, a second int and a long timestamp,
 * each reachable under several accessor names.
 */
package app.core;

import app.status.Trackable;

public abstract class StatusRecord implements Trackable {

    public boolean enabled;

    public int status;

    /**
     * Written by both setRetryCount and setCode and read by getRetryCount, getCode and
     * getErrorCode, so a write through one name changes what the others return.
     */
    public int retryCount;

    public long timestamp;

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The server's business code, kept as retryCount. */
    public void setCode(int code) {
        this.retryCount = code;
    }

    public int getCode() {
        return retryCount;
    }

    /** Callers name the same three values success, error code and status code. */
    public boolean isSuccess() {
        // Reads the same field as isEnabled, so setEnabled(false) makes the record report failure.
        return enabled;
    }

    public int getErrorCode() {
        return retryCount;
    }

    public int getStatusCode() {
        // Returns the same value as getStatus, and setStatus changes both.
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
