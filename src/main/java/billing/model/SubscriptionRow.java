package billing.model;

/**
 * One display row of the store: the catalogue item it came from, the price text and the amount
 * text (both empty when no store price matched the item).
 */
public class SubscriptionRow {
    public final Object item;
    public final String price;
    public final String amount;

    public SubscriptionRow(Object item, String price, String amount) {
        this.item = item;
        this.price = price;
        this.amount = amount;
    }
}
