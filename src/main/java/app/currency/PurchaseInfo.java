package app.currency;

import app.data.json.Group;
import app.db.DaoSession;
import java.util.List;

/**
 * The payment methods offered for one purchase type.
 */
public class PurchaseInfo {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public int subscriptionType;
    public String subtitle;
    public String host;
    public List<Group> paymentMethodInfoList;

    public PurchaseInfo() {
    }

    public PurchaseInfo(Long id, int subscriptionType, String subtitle, String host, List<Group> paymentMethodInfoList) {
        this.id = id;
        this.subscriptionType = subscriptionType;
        this.subtitle = subtitle;
        this.host = host;
        this.paymentMethodInfoList = paymentMethodInfoList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Group> getPaymentMethodInfoList() {
        return paymentMethodInfoList;
    }

    public void setPaymentMethodInfoList(List<Group> paymentMethodInfoList) {
        this.paymentMethodInfoList = paymentMethodInfoList;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
