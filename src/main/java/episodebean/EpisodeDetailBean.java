package episodebean;

import app.data.json.SectionGroup;
import app.data.json.Size;
import java.util.List;

/**
 * An episode of a comic with its pages (ComicEpisodeDetail).
 */
public class EpisodeDetailBean {
    public String title;
    public String subtitle;
    public String description;
    public String coverUrl;
    public Size category;
    public int pageCount;
    public List<Size> pages;
    public List<SectionGroup> images;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Size getCategory() {
        return category;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<Size> getPages() {
        return pages;
    }

    public void setPages(List<Size> pages) {
        this.pages = pages;
    }

    public List<SectionGroup> getImages() {
        return images;
    }

    public void setImages(List<SectionGroup> images) {
        this.images = images;
    }
}
