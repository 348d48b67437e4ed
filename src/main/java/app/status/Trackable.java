package app.status;

/**
 * A result that carries its retry count (the server's business code), status and time.
 */
public interface Trackable {
    void setRetryCount(int retryCount);

    void setStatus(int status);

    void setTimestamp(long timestamp);
}
