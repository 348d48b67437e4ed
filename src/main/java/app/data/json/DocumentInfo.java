package app.data.json;

/**
 * A gallery favourite: the gallery id and its picture count on top of BaseItem.
 */
public class DocumentInfo extends BaseItem {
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
