package app.data.json;

import java.util.List;

/**
 * One group of the purchase catalogue: its id (the display order), its kind (count 0 is the base
 * group, count 1 the second one) and its items.
 */
public class ProductGroup {
    public int id;
    public int count;
    public List<ProductItem> items;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public List<ProductItem> getItems() {
        return items;
    }
}
