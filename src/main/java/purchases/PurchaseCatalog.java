package purchases;

import java.util.List;

import app.data.json.ProductGroup;

/**
 * The purchase catalogue answer: where it came from and its product groups.
 */
public class PurchaseCatalog {
    public String sourceId;
    public List<ProductGroup> groups;

    public String getSourceId() {
        return sourceId;
    }

    public List<ProductGroup> getGroups() {
        return groups;
    }
}
