package record;

import androidx.annotation.NonNull;
import app.data.json.Offer;
import app.db.DaoSession;

/**
 * A row of the user's order list, cached from the server's Offer records. Each field pairs with the
 * Offer field read under the same wire key.
 */
public class OrderItemRecord {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String orderId;
    public int paymentPlatform;
    public double amount;
    public String currency;
    public long createTime;
    public int state;
    public int payState;
    public long payTime;
    public String skuId;

    public OrderItemRecord() {
    }

    public OrderItemRecord(Long id, String orderId, int paymentPlatform, double amount, String currency, long createTime, int state, int payState, long payTime, String skuId) {
        this.id = id;
        this.orderId = orderId;
        this.paymentPlatform = paymentPlatform;
        this.amount = amount;
        this.currency = currency;
        this.createTime = createTime;
        this.state = state;
        this.payState = payState;
        this.payTime = payTime;
        this.skuId = skuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(int paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Null in gives null out; the id stays null. */
    public static OrderItemRecord fromOffer(Offer offer) {
        if (offer == null) return null;
        return new OrderItemRecord(null, offer.getName(), offer.getQuantity(), offer.getPrice(), offer.getCurrency(),
                offer.getExpiresAt(), offer.getMinQuantity(), offer.getMaxQuantity(), offer.getCacheTtl(), offer.getCode());
    }

    @NonNull
    public Offer toOffer() {
        Offer offer = new Offer();
        offer.setName(orderId);
        offer.setQuantity(paymentPlatform);
        offer.setPrice(amount);
        offer.setCurrency(currency);
        offer.setExpiresAt(createTime);
        offer.setMinQuantity(state);
        offer.setMaxQuantity(payState);
        offer.setCacheTtl(payTime);
        offer.setCode(skuId);
        return offer;
    }
}
