package app.data.json;

/**
 * A banner (BannerInfo): texts, image, link, type and status, its catalog image and its target.
 */
public class Meta {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public int type;
    public int status;
    public Size catalog;
    public MetaEntry target;
    /** The banner's place in the strip, and what a tap does (the manga home reads both). */
    public int position;
    public String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Size getCatalog() {
        return catalog;
    }

    public void setCatalog(Size catalog) {
        this.catalog = catalog;
    }

    public MetaEntry getTarget() {
        return target;
    }

    public void setTarget(MetaEntry target) {
        this.target = target;
    }

    public int getPosition() {
        return position;
    }

    public String getAction() {
        return action;
    }

    /** The manga home reads the catalog image as the banner's info, */
    public Size getInfo() {
        return catalog;
    }

    /** the image URL as its image, */
    public String getImage() {
        return imageUrl;
    }

    /** the link as its click URL, */
    public String getClickUrl() {
        return linkUrl;
    }

    /** and the target as the entry of the tab that a tap opens. */
    public MetaEntry getEntry() {
        return target;
    }

    /** A banner's target: a value and a count (MetaEntryConverter). */
    public static class MetaEntry {
        public String value;
        public int count;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getCount() {
            return count;
        }

        /** The manga home reads the count as the target tab's id and the value as its name. */
        public int getId() {
            return count;
        }

        public String getName() {
            return value;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
