package app.core.model;

import java.util.List;

import app.core.StatusRecord;
import app.data.json.ColumnRecord;
import app.data.json.Meta;
import app.data.json.VideoSimpleEntity;

/**
 * The video home: the base URL of its images, the watch history, the columns and the banners.
 */
public class SummaryResponse extends StatusRecord {
    public String baseUrl;
    public List<VideoSimpleEntity> history;
    public int historyCount;
    public List<ColumnRecord> columns;
    public List<Meta> metas;
    public boolean completed;
    public int version;
    public boolean ready;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<VideoSimpleEntity> getHistory() {
        return history;
    }

    public void setHistory(List<VideoSimpleEntity> history) {
        this.history = history;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }

    public List<ColumnRecord> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnRecord> columns) {
        this.columns = columns;
    }

    public List<Meta> getMetas() {
        return metas;
    }

    public void setMetas(List<Meta> metas) {
        this.metas = metas;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
