package app.data;

import java.util.List;

import app.data.json.Feed;
import app.data.json.SubscriptionGroup;

/**
 * The subscription catalogue answer by language: the key of the title prefix, the groups, and
 * the feeds whose first one lists the products to price.
 */
public class CatalogResponse {
    public String prefixKey;
    public List<SubscriptionGroup> groups;
    public List<Feed> feeds;

    public String getPrefixKey() {
        return prefixKey;
    }

    public List<SubscriptionGroup> getGroups() {
        return groups;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }
}
