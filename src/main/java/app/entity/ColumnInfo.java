/*
 * Holds one column with a type, name and label, and converts it to and from ColumnRecord. fromDto
 * copies the three fields in through the Raw setters, and toDto writes them back through the Value
 * getters, so a round trip keeps them but drops the id. attachSession binds a DaoSession and
 * caches its column DAO in transient fields.
 */
package app.entity;

import app.data.json.ColumnRecord;
import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBColumnInfoDao;

import java.util.Objects;

/**
 * 栏目实体
 */
public class ColumnInfo {
    /**
     * Transient, so Java serialization skips them; both stay null until attachSession is called.
     */
    public transient DaoSession daoSession;
    public transient DBColumnInfoDao columnInfoDao;
    /** 基本信息: ID */
    public Long id;
    /** 基本信息: 类型 */
    public int type;
    /** 基本信息: 名称 */
    public String name;
    /** 基本信息: 标签 */
    public String label;
    
    public ColumnInfo() {}

    public ColumnInfo(Long id, int type, String name, String label) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.label = label;
    }

    /**
     * Returns null for a null record; otherwise id stays null.
     */
    public static ColumnInfo fromDto(ColumnRecord dto) {
        if (dto == null) {
            return null;
        }
        ColumnInfo target = new ColumnInfo();
        target.setTypeRaw(dto.getType());
        target.setNameRaw(dto.getName());
        target.setLabelRaw(dto.getLabel());
        return target;
    }

    /**
     * A null session also clears the cached DAO.
     */
    public void attachSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        this.columnInfoDao = Objects.nonNull(daoSession) ? daoSession.getDBColumnInfoDao() : null;
    }

    public String getName() {
        return this.name;
    }
    public int getType() {
        return this.type;
    }
    public String getLabel() {
        return this.label;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The Value getters and the Raw setters alias the plain accessors; toDto and fromDto use them.
     */
    public String getNameValue() {
        return this.name;
    }
    public int getTypeValue() {
        return this.type;
    }
    public String getLabelValue() {
        return this.label;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNameRaw(String name) {
        this.name = name;
    }
    public void setTypeRaw(int type) {
        this.type = type;
    }
    public void setLabelRaw(String label) {
        this.label = label;
    }

    @NonNull
    public ColumnRecord toDto() {
        ColumnRecord dto = new ColumnRecord();
        dto.setName(getNameValue());
        dto.setType(getTypeValue());
        dto.setLabel(getLabelValue());
        return dto;
    }
    /**
     * Compares type, name and label only, so columns with ids 1 and 2 but the same three fields
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ColumnInfo that = (ColumnInfo) o;
        return type == that.type && Objects.equals(name, that.name) && Objects.equals(label, that.label);
    }
    /**
     * Hashes the same three fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, name, label);
    }
}
