package app.data.dto;

import app.data.json.AuthorInfo;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.data.remote.CallOutcome;
import java.util.List;

/**
 * The detail of a gallery (GalleryDetails). fromDb marks a detail read from the database.
 */
public class DetailsDto extends CallOutcome {
    public String name;
    public String url;
    public String tag;
    public List<String> tags;
    public String uploader;
    public String remark;
    public int pages;
    public int fileCount;
    public int views;
    public int score;
    public Size rating;
    public List<Size> previewList;
    public List<TagInfo> comments;
    public AuthorInfo details;
    public long timestamp;
    public boolean bookmarked;
    public boolean downloaded;
    public boolean hidden;
    public boolean fromDb;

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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Size getRating() {
        return rating;
    }

    public void setRating(Size rating) {
        this.rating = rating;
    }

    public List<Size> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(List<Size> previewList) {
        this.previewList = previewList;
    }

    public List<TagInfo> getComments() {
        return comments;
    }

    public void setComments(List<TagInfo> comments) {
        this.comments = comments;
    }

    public AuthorInfo getDetails() {
        return details;
    }

    public void setDetails(AuthorInfo details) {
        this.details = details;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setFromDb(boolean fromDb) {
        this.fromDb = fromDb;
    }
}
