package entity;

import java.util.List;

/**
 * The browse index of one content type: the list name and the ids of the rows it holds. The sync
 * tasks fill it through the *Value accessors; DatabaseManager keeps one row per content type.
 */
public class BrowseInfo {
    public Long id;
    public String name;
    public String contentType;
    public List<String> contentIds;

    public BrowseInfo() {
    }

    public BrowseInfo(Long id, String name, String contentType, List<String> contentIds) {
        this.id = id;
        this.name = name;
        this.contentType = contentType;
        this.contentIds = contentIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNameValue() {
        return name;
    }

    public void setNameValue(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    /** The content type the index belongs to. */
    public void setUrlValue(String contentType) {
        this.contentType = contentType;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public List<String> getTagsValue() {
        return contentIds;
    }

    public void setTagsValue(List<String> contentIds) {
        this.contentIds = contentIds;
    }
}
