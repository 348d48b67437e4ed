package model;

/**
 * One unlocked comic or video of a purchase-record page: its id, title, cover, how many parts were
 * bought, whether it is free (comics) and its content area (videos: 0 plays, 1 is audio).
 */
public class PurchaseRecord {
    public String comicId;
    public String videoId;
    private String summary;
    private Detail detail;
    private boolean enabled;
    private int count;
    private int level;

    public String getSummary() {
        return summary;
    }

    public Detail getDetail() {
        return detail != null ? detail : new Detail();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    /** The cover: a path under the page's image host. */
    public static class Detail {
        private String path;

        public String getPath() {
            return path != null ? path : "";
        }
    }
}
