package api;

import java.util.List;

import app.data.json.SimpleDto;

/**
 * One page of a gallery column, plus the column's code, which ItemListTask keeps as text with the
 * cached names. Because that code is text, the call's outcome is kept apart from it: success, the
 * server's error code and the HTTP status.
 */
public class ItemListResult {
    public String code;
    public List<SimpleDto> items;
    public int page;
    public int count;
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

    public List<SimpleDto> getItems() {
        return items;
    }

    public void setItems(List<SimpleDto> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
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
