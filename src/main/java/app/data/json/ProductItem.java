package app.data.json;

/**
 * One purchasable item of a ProductGroup: url is the store product id, ratio what the item gives.
 */
public class ProductItem {
    public int id;
    public String url;
    public int ratio;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getRatio() {
        return ratio;
    }
}
