package app.core.model;

import java.util.List;

import app.data.json.VideoSimpleEntity;

/**
 * One page of a video column: its entries, total, page number and whether more follow, plus the
 * column's code, which PageLoader keeps as text with the cached ids. Because that code is text,
 * the call's outcome is kept apart from it: success, the server's error code and the HTTP status.
 */
public class PageResponse {
    public String code;
    public List<VideoSimpleEntity> entries;
    public int total;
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

    public List<VideoSimpleEntity> getEntries() {
        return entries;
    }

    public void setEntries(List<VideoSimpleEntity> entries) {
        this.entries = entries;
    }

    public void setTotal(int total) {
        this.total = total;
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
