/*
 * Holds one catalog entry and converts it to and from ItemInfo. fromDto takes the name and code as
 * separate arguments and the other nine fields from the ItemInfo through the Raw setters. toDto
 * writes only those nine back through the Value getters, so name, code and id must be kept
 * alongside the ItemInfo to rebuild the entity. attachSession binds a DaoSession and caches its
 * catalog DAO in transient fields.
 */
package app.entity;

import app.data.json.ExtraRecord;
import app.data.json.ItemInfo;
import app.data.json.Size;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBCatalogInfoDao;

import java.util.Objects;

/**
 * 目录实体
 */
public class CatalogInfo {

    /**
     * Transient, so Java serialization skips the session and the DAO; both stay null until
     * attachSession is called.
     */
    public transient DaoSession daoSession;
    public transient DBCatalogInfoDao catalogInfoDao;

    /** 基本信息: ID */
    public Long id;
    /** 基本信息: 名称 */
    public String name;
    /** 基本信息: 编码 */
    public String code;
    /** 基本信息: 描述 */
    public String description;
    /** 基本信息: 备注 */
    public String remark;
    /** 基本信息: 所属目录 */
    public Size category;
    /** 基本信息: 排序号 */
    public int sortOrder;
    /** 基本信息: 使用标志 */
    public boolean enabled;
    /** 基本信息: 目录类型 */
    public ExtraRecord kind;
    /** 基本信息: 可见标志 */
    public boolean visible;
    /** 基本信息: 更新时间 */
    public Long updatedTime;
    /** 基本信息: 数据结构 */
    public Size extra;
    

    public CatalogInfo() {}

    /**
     * Sets all twelve persisted fields at once, including id, which fromDto never sets.
     */
    public CatalogInfo(Long id, String name, String code, String description, String remark, Size category, int sortOrder, boolean enabled, ExtraRecord kind, boolean visible, Long updatedTime, Size extra) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
        this.remark = remark;
        this.category = category;
        this.sortOrder = sortOrder;
        this.enabled = enabled;
        this.kind = kind;
        this.visible = visible;
        this.updatedTime = updatedTime;
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setKind(ExtraRecord kind) {
        this.kind = kind;
    }

    public void setCategory(Size category) {
        this.category = category;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setExtra(Size extra) {
        this.extra = extra;
    }

    /**
     * Returns null whenever info is null, even if name and code are given. Note the argument
     * order, code before name: fromDto("A1", "Shoes", info) sets code to A1 and name to Shoes. In
     * the result, id stays null and the DAO fields stay unset.
     */
    public static CatalogInfo fromDto(String code, String name, ItemInfo info) {
        if (info == null) {
            return null;
        }
        CatalogInfo catalogInfo = new CatalogInfo();
        catalogInfo.setNameRaw(name);
        catalogInfo.setCodeRaw(code);
        catalogInfo.setDescriptionRaw(info.getDescription());
        catalogInfo.setRemarkRaw(info.getRemark());
        catalogInfo.setCategoryRaw(info.getCategory());
        catalogInfo.setSortOrderRaw(info.getSortOrder());
        catalogInfo.setEnabledRaw(info.isEnabled());
        catalogInfo.setKindRaw(info.getKind());
        catalogInfo.setVisibleRaw(info.isVisible());
        catalogInfo.setUpdatedTimeRaw(info.getUpdatedTime());
        catalogInfo.setExtraRaw(info.getExtra());
        return catalogInfo;
    }

    /**
     * Copies the nine ItemInfo fields from the Value getters into a new ItemInfo. Name, code and
     * id have no place in it, so fromDto(code, name, toDto()) is needed to get back an equal
     * entity.
     */
    @NonNull
    public ItemInfo toDto() {
        ItemInfo dto = new ItemInfo();
        dto.setDescription(getDescriptionValue());
        dto.setRemark(getRemarkValue());
        dto.setCategory(getCategoryValue());
        dto.setSortOrder(getSortOrderValue());
        dto.setEnabled(isEnabledValue());
        dto.setKind(getKindValue());
        dto.setVisible(isVisibleValue());
        dto.setUpdatedTime(getUpdatedTimeValue());
        dto.setExtra(getExtraValue());
        return dto;
    }

    /**
     * A null session clears the cached DAO as well, so the two transient fields always change
     * together here.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.catalogInfoDao = Objects.nonNull(daoSession) ? daoSession.getDBCatalogInfoDao() : null;
    }

    public Long getId() {
        return this.id;
    }
    public String getName() {
        return this.name;
    }
    public String getCode() {
        return this.code;
    }
    public String getDescription() {
        return this.description;
    }
    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }
    public ExtraRecord getKind() {
        return this.kind;
    }
    public Size getCategory() {
        return this.category;
    }
    public String getRemark() {
        return this.remark;
    }
    public int getSortOrder() {
        return this.sortOrder;
    }
    public Long getUpdatedTime() {
        return this.updatedTime;
    }
    public Size getExtra() {
        return this.extra;
    }
    /**
     * Compares sortOrder, enabled, name, code, description, remark, category and kind, and ignores
     * id, visible, updatedTime and extra. For example, two entries that differ only in updatedTime
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CatalogInfo that = (CatalogInfo) o;
        return sortOrder == that.sortOrder && enabled == that.enabled && Objects.equals(name, that.name) && Objects.equals(code, that.code) && Objects.equals(description, that.description) && Objects.equals(remark, that.remark) && Objects.equals(category, that.category) && Objects.equals(kind, that.kind);
    }
    /**
     * Hashes the same eight fields that equals compares, keeping equal entries in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, code, description, remark, category, sortOrder, enabled, kind);
    }
    /**
     * setIdRaw writes id just as setId does.
     */
    public void setIdRaw(Long id) {
        this.id = id;
    }

    /**
     * The Value getters return the same fields as the plain getters. toDto reads all of them
     * except getIdValue and getNameValue.
     */
    public Long getIdValue() {
        return this.id;
    }
    public String getNameValue() {
        return this.name;
    }
    public String getDescriptionValue() {
        return this.description;
    }

    public boolean isVisibleValue() {
        return this.visible;
    }
    public ExtraRecord getKindValue() {
        return this.kind;
    }
    public Size getCategoryValue() {
        return this.category;
    }
    public String getRemarkValue() {
        return this.remark;
    }
    public int getSortOrderValue() {
        return this.sortOrder;
    }
    public Long getUpdatedTimeValue() {
        return this.updatedTime;
    }
    public Size getExtraValue() {
        return this.extra;
    }
    public boolean isEnabledValue() {
        return this.enabled;
    }
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * The Raw setters write the same fields as the plain setters; fromDto uses these.
     */
    public void setNameRaw(String name) {
        this.name = name;
    }
    public void setCodeRaw(String code) {
        this.code = code;
    }
    public void setDescriptionRaw(String description) {
        this.description = description;
    }
    public void setEnabledRaw(boolean enabled) {
        this.enabled = enabled;
    }
    public void setVisibleRaw(boolean visible) {
        this.visible = visible;
    }
    public void setKindRaw(ExtraRecord kind) {
        this.kind = kind;
    }
    public void setCategoryRaw(Size category) {
        this.category = category;
    }
    public void setRemarkRaw(String remark) {
        this.remark = remark;
    }
    public void setSortOrderRaw(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    public void setUpdatedTimeRaw(Long updatedTime) {
        this.updatedTime = updatedTime;
    }
    public void setExtraRaw(Size extra) {
        this.extra = extra;
    }
}
