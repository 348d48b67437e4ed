package subscriptions;

import java.util.List;

import app.data.json.Banner;
import app.data.json.SubscriptionGroup;

/**
 * The subscription catalogue answer: its origin host, its groups, and the banners whose first
 * one lists the products to price.
 */
public class SubscriptionCatalog {
    public String origin;
    public List<SubscriptionGroup> groups;
    public List<Banner> banners;

    public String getOrigin() {
        return origin;
    }

    public List<SubscriptionGroup> getGroups() {
        return groups;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
