package record;

import androidx.annotation.NonNull;
import app.data.json.Campaign;
import app.db.DaoSession;
import java.util.Map;

/**
 * An order of the user, cached from the server's Campaign record. Each field pairs with the
 * Campaign field read under the same wire key.
 */
public class OrderInfo {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String skuId;
    public String userId;
    public String userArea;
    public String orderId;
    public int platform;
    public double amount;
    public String currency;
    public long createTime;
    public long expireTime;
    public int state;
    public int payState;
    public long payTime;
    public String payLink;
    public Map<String, String> extraParams;

    public OrderInfo() {
    }

    public OrderInfo(Long id, String skuId, String userId, String userArea, String orderId, int platform, double amount, String currency, long createTime, long expireTime, int state, int payState, long payTime, String payLink, Map<String, String> extraParams) {
        this.id = id;
        this.skuId = skuId;
        this.userId = userId;
        this.userArea = userArea;
        this.orderId = orderId;
        this.platform = platform;
        this.amount = amount;
        this.currency = currency;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.state = state;
        this.payState = payState;
        this.payTime = payTime;
        this.payLink = payLink;
        this.extraParams = extraParams;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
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

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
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

    public String getPayLink() {
        return payLink;
    }

    public void setPayLink(String payLink) {
        this.payLink = payLink;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Null in gives null out; the id stays null. */
    public static OrderInfo fromCampaign(Campaign campaign) {
        if (campaign == null) return null;
        return new OrderInfo(null, campaign.getStatus(), campaign.getId(), campaign.getName(),
                campaign.getDescription(), campaign.getPriority(), campaign.getScore(), campaign.getCategory(),
                campaign.getStartTime(), campaign.getEndTime(), campaign.getMaxCount(), campaign.getLimit(),
                campaign.getTtl(), campaign.getLabel(), campaign.getExtras());
    }

    @NonNull
    public Campaign toCampaign() {
        Campaign campaign = new Campaign();
        campaign.setStatus(skuId);
        campaign.setId(userId);
        campaign.setName(userArea);
        campaign.setDescription(orderId);
        campaign.setPriority(platform);
        campaign.setScore(amount);
        campaign.setCategory(currency);
        campaign.setStartTime(createTime);
        campaign.setEndTime(expireTime);
        campaign.setMaxCount(state);
        campaign.setLimit(payState);
        campaign.setTtl(payTime);
        campaign.setLabel(payLink);
        campaign.setExtras(extraParams);
        return campaign;
    }
}
