package app.backpack;

import app.data.json.ListEntry;
import app.db.DaoSession;

/**
 * A product of the points mall (table point_product_info).
 */
public class BackpackGoods {

    /** Set by the DAO when the row is loaded or stored; not serialized. */
    public transient DaoSession daoSession;

    public Long id;
    public String host;
    public String productId;
    public int productIndex;
    public String productIcon;
    public String productName;
    public int productPrice;

    public BackpackGoods() {
    }

    public BackpackGoods(Long id, String host, String productId, int productIndex, String productIcon, String productName, int productPrice) {
        this.id = id;
        this.host = host;
        this.productId = productId;
        this.productIndex = productIndex;
        this.productIcon = productIcon;
        this.productName = productName;
        this.productPrice = productPrice;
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    /** The host of the goods' images, which tasks2.SessionTask keeps as the list's cursor. */
    public String getCursor() {
        return host;
    }

    /** A good of the backpack list as the server sent it: name, image path and count. */
    public static BackpackGoods of(String cursor, ListEntry entry) {
        BackpackGoods goods = new BackpackGoods();
        goods.host = cursor;
        goods.productName = entry.getName();
        goods.productIcon = entry.getPath();
        goods.productPrice = entry.getCount();
        return goods;
    }

    /** The stored good back as a list entry; the icon path is not stored. */
    public ListEntry toListEntry() {
        ListEntry entry = new ListEntry();
        entry.name = productName;
        entry.path = productIcon;
        entry.count = productPrice;
        return entry;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
