package api;

import java.util.List;

import app.core.StatusRecord;
import app.data.json.ColumnRecord;
import app.data.json.Meta;
import app.data.json.SimpleDto;

/**
 * The gallery home: the image host, one page of galleries, the columns and the banners.
 */
public class CatalogResult extends StatusRecord {
    public String hostUrl;
    public List<SimpleDto> items;
    public int page;
    public int count;
    public boolean hasMore;
    public List<ColumnRecord> columns;
    public List<Meta> banners;

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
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

    public List<ColumnRecord> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnRecord> columns) {
        this.columns = columns;
    }

    public List<Meta> getBanners() {
        return banners;
    }

    public void setBanners(List<Meta> banners) {
        this.banners = banners;
    }

    /** Success is the parsed flag of StatusRecord. */
    public void setSuccess(boolean success) {
        setEnabled(success);
    }
}
