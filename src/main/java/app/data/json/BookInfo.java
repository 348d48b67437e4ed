package app.data.json;

/**
 * A novel favourite: the novel id and its episode count on top of BaseItem.
 */
public class BookInfo extends BaseItem {
    public String url;
    public int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
