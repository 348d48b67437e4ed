/*
 * Holds one backpack item and converts it to and from a Setting record, renaming fields on the
 * way: imageUrl travels as the record's code, count as its limit and selected as its enabled flag.
 * fromRecord and toDbModel use the same mapping in opposite directions. Neither of them touches
 * goodsId, and only fromRecord sets key, from its own argument. attachOwner links the item to a
 * DAO session, and the transient fields keep that session out of Java serialization.
 */
package model;

import app.data.json.Setting;

import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBBackpackGoodsInfoDao;

public class BackpackGoodsInfo {
    public Long goodsId;
    public String name;
    public int level;
    public String imageUrl;
    public String description;
    public int count;
    public boolean selected;
    public String key;

    public transient DaoSession owner;
    public transient DBBackpackGoodsInfoDao goodsInfoDao;

    public BackpackGoodsInfo(
            Long goodsId,
            String name,
            int level,
            String imageUrl,
            String description,
            int count,
            boolean selected,
            String key
    ) {
        this.goodsId = goodsId;
        this.name = name;
        this.level = level;
        this.imageUrl = imageUrl;
        this.description = description;
        this.count = count;
        this.selected = selected;
        this.key = key;
    }

    /**
     * Returns null for a null record instead of an empty item. goodsId stays null here, so an item
     * built this way has no id until setGoodsId is called.
     */
    public static BackpackGoodsInfo fromRecord(String key, Setting record) {
        if (record == null) {
            return null;
        }
        BackpackGoodsInfo entity = new BackpackGoodsInfo();
        entity.name = record.getName();
        entity.level = record.getLevel();
        entity.imageUrl = record.getCode();
        entity.count = record.getLimit();
        entity.description = record.getDescription();
        entity.selected = record.isEnabled();
        entity.key = key;
        return entity;
    }

    // Binds this entity to a session and caches its DAO
    public void attachOwner(DaoSession owner) {
        this.owner = owner;
        // Passing null detaches the item: the session and the cached DAO both become null
        // together.
        this.goodsInfoDao = owner != null ? owner.getDBBackpackGoodsInfoDao() : null;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the same key field as getKey.
     */
    public String getKeyText() {
        return key;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Writes back the same six fields that fromRecord reads. Key and goodsId are not carried, so a
     * caller rebuilding an item from this record must supply the key again. For example, an item
     * with count 3 and selected true yields a record with limit 3 and enabled true.
     */
    @NonNull
    public Setting toDbModel() {
        Setting record = new Setting();
        record.setName(name);
        record.setLevel(level);
        record.setCode(imageUrl);
        record.setLimit(count);
        record.setDescription(description);
        record.setEnabled(selected);
        return record;
    }

    public BackpackGoodsInfo() {}
}
