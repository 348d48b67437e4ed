package app.core.model;

import java.util.List;

import app.data.json.VideoSimpleEntity;

/**
 * One page of a video column: its entries and total (PageLoader keeps the column's code with the
 * cached ids).
 */
public class PageResponse extends ColumnPage {
    public List<VideoSimpleEntity> entries;
    public int total;

    public List<VideoSimpleEntity> getEntries() {
        return entries;
    }

    public void setEntries(List<VideoSimpleEntity> entries) {
        this.entries = entries;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
