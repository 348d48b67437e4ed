package app.data.json;

/**
 * A gallery of a list (SimpleGallery).
 */
public class SimpleDto {
    public String name;
    public String url;
    public String uploader;
    public int pages;
    public int views;
    public Size rating;
    public boolean hidden;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public Size getRating() {
        return rating;
    }

    public void setRating(Size rating) {
        this.rating = rating;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Reads the plain fields under their own names (see JsonFields). */
    public void readJson(@androidx.annotation.NonNull org.json.JSONObject json) {
        JsonFields.read(this, json);
    }
}
