package bean;

/**
 * One chapter of a manga book's catalog, as the catalog answer lists it. The reader's catalog
 * shows these, and ChapterAction decides from them whether a chapter can be read.
 */
public class MangaBookCatalogInfo {
    public String bookId = "";
    public String chapterId = "";
    public String title = "";
    /** 0 and 1 are ordinary chapters; other types are cached ones. */
    public int type;
    public boolean free;
    /** Bought or unlocked before, as the server reports it. */
    public boolean unlocked;
    /** The diamonds the chapter costs. */
    public long price;
    public Info info = new Info();
    /** The day the chapter came out; its offline package is kept under it. */
    public String date = "";
    /** How the chapter may be unlocked with coupons. */
    public UnlockRule unlockRule = new UnlockRule();

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    /** The chapter's id under the name ChapterAction reads it by. */
    public String getId() {
        return chapterId;
    }

    /** The chapter's id under the name the book detail reads it by. */
    public String getEpisodeId() {
        return chapterId;
    }

    public UnlockRule getUnlockRule() {
        return unlockRule;
    }

    public int getType() {
        return type;
    }

    public boolean isFree() {
        return free;
    }

    public Info getInfo() {
        return info;
    }

    /** Whether the chapter is open to everyone for a while: until [count], while visible. */
    public static class Info {
        public boolean downloaded;
        /** The time until which the chapter is free. */
        public long count;
        public boolean visible;

        public boolean isDownloaded() {
            return downloaded;
        }

        public long getCount() {
            return count;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /** The coupons that unlock the chapter, and whether a coupon may unlock it at all. */
    public static class UnlockRule {
        public int requiredCount;
        public boolean allowed;

        public int getRequiredCount() {
            return requiredCount;
        }

        public boolean isAllowed() {
            return allowed;
        }
    }
}
