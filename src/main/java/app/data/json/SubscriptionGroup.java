package app.data.json;

import java.net.URI;
import java.util.List;

import headers.GroupHeader;

/**
 * One group of the subscription catalogue: its place in the list, the market it is for, its
 * name and image, and its banners of product slots.
 */
public class SubscriptionGroup {
    public int position;
    public String market;
    public String name;
    public URI image;
    public List<Banner> banners;
    public String language;
    public GroupHeader header;
    public List<Feed> feeds;

    public int getPosition() {
        return position;
    }

    public String getMarket() {
        return market;
    }

    public String getName() {
        return name;
    }

    public URI getImage() {
        return image;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getLanguage() {
        return language;
    }

    public GroupHeader getHeader() {
        return header;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }
}
