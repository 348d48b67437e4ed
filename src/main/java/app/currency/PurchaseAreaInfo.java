package app.currency;

import app.data.json.Group;
import app.data.json.Order;
import app.db.DaoSession;
import java.util.List;

/**
 * The Google method and the other payment methods of an area.
 */
public class PurchaseAreaInfo {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String host;
    public Group googleMethod;
    public List<Order> paymentMethodAreaInfoList;

    public PurchaseAreaInfo() {
    }

    public PurchaseAreaInfo(Long id, String host, Group googleMethod, List<Order> paymentMethodAreaInfoList) {
        this.id = id;
        this.host = host;
        this.googleMethod = googleMethod;
        this.paymentMethodAreaInfoList = paymentMethodAreaInfoList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Group getGoogleMethod() {
        return googleMethod;
    }

    public void setGoogleMethod(Group googleMethod) {
        this.googleMethod = googleMethod;
    }

    public List<Order> getPaymentMethodAreaInfoList() {
        return paymentMethodAreaInfoList;
    }

    public void setPaymentMethodAreaInfoList(List<Order> paymentMethodAreaInfoList) {
        this.paymentMethodAreaInfoList = paymentMethodAreaInfoList;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
