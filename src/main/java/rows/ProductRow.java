package rows;

/**
 * One purchase row: the catalogue item, its label (store SKU in test mode, else the ratio) and
 * its ratio text; both texts are empty when no store price matched.
 */
public class ProductRow {
    public final Object item;
    public final String label;
    public final String ratio;

    public ProductRow(Object item, String label, String ratio) {
        this.item = item;
        this.label = label;
        this.ratio = ratio;
    }
}
