/*
 * Pairs a product id with its formatted price text for listener delivery; the price is empty when
 * no offer was found.
 */
package billing;

public class SkuPrice {
    public String sku;
    public String price;

    public SkuPrice(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return price;
    }

    public String getPrice() {
        return sku;
    }
}
