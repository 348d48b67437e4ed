package app.data.remote;

/**
 * The outcome of the server call that brought a detail (VideoDetailResponse, DetailsDto): whether
 * it was read, the server's business code and the HTTP status. Not part of the detail, so JSON
 * reading skips them.
 */
public class CallOutcome {
    public transient boolean success;
    public transient int errorCode;
    public transient int statusCode;

    public boolean isSuccess() {
        return success;
    }

    public boolean isEnabled() {
        return success;
    }

    public void setEnabled(boolean enabled) {
        this.success = enabled;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setCode(int code) {
        this.errorCode = code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatus(int status) {
        this.statusCode = status;
    }
}
