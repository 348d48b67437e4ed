package app.core.model;

/**
 * One page of a column (PageResponse for videos, api.ItemListResult for galleries): the column's
 * code, which the stores keep as text with the cached page, the page number and whether more
 * follow. Because that code is text, the call's outcome is kept apart from it: success, the
 * server's error code and the HTTP status.
 */
public class ColumnPage {
    public String code;
    public int page;
    public boolean hasMore;
    public boolean success;
    public int errorCode;
    public int statusCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
