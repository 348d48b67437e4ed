package app.data.json;

/**
 * A chapter of a catalog (CatalogInfo); its content id and code travel beside it.
 */
public class ItemInfo {
    public String description;
    public String remark;
    public Size category;
    public int sortOrder;
    public boolean enabled;
    public ExtraRecord kind;
    public boolean visible;
    public Long updatedTime;
    public Size extra;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Size getCategory() {
        return category;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ExtraRecord getKind() {
        return kind;
    }

    public void setKind(ExtraRecord kind) {
        this.kind = kind;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Size getExtra() {
        return extra;
    }

    public void setExtra(Size extra) {
        this.extra = extra;
    }
}
