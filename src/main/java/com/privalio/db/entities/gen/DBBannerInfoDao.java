/*
 * Maps BannerInfo objects to rows of the "com.kl.codeocd.banner_info" table through greenDAO's
 * AbstractDao, keyed by a Long row id. Most fields are stored as they are, but two object fields
 * go through converters: a Size becomes text in the thumbnail column and a Meta.MetaEntry becomes
 * text in the recommend column. The same converter instances turn that text back when rows are
 * read. bindValues, readEntity and createTable all follow the column order set by the Properties
 * ordinals.
 */
package com.privalio.db.entities.gen;

import app.db.DaoSession;

import app.converter.KeyedJsonConverter;
import app.converter.MetaEntryConverter;

import app.data.json.Meta;
import app.data.json.Size;

import app.entity.BannerInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBBannerInfoDao extends AbstractDao<BannerInfo, Long> {

    /**
     * Quoted in every SQL string because the name contains dots.
     */
    public static final String TABLENAME = "com.kl.codeocd.banner_info";

    public DaoSession daoSession;

    /**
     * Properties of entity BannerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset in readEntity and one less than the bind index:
         * CdcodeomBannerRecommendInfo, ordinal 8, is read at offset + 8 and bound at index 9.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomBannerIndex = new Property(1, int.class, "cdcodeomBannerIndex", false, "com.kl.codeocd.index");
        public final static Property CdcodeomBannerActionType = new Property(2, int.class, "cdcodeomBannerActionType", false, "com.kl.codeocd.action_type");
        public final static Property CdcodeomBannerId = new Property(3, String.class, "cdcodeomBannerId", false, "com.kl.codeocd.banner_id");
        public final static Property CdcodeomBannerTitle = new Property(4, String.class, "cdcodeomBannerTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomThumbnail = new Property(5, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumbnail");
        public final static Property CdcodeomBannerLink = new Property(6, String.class, "cdcodeomBannerLink", false, "com.kl.codeocd.banner_link");
        public final static Property CdcodeomGAPContent = new Property(7, String.class, "cdcodeomGAPContent", false, "com.kl.codeocd.gap_content");
        public final static Property CdcodeomBannerRecommendInfo = new Property(8, String.class, "cdcodeomBannerRecommendInfo", false, "com.kl.codeocd.recommend");
    }

    /**
     * Converts the Size value kept in the thumbnail column, both when binding and when reading.
     */
    public final KeyedJsonConverter actionTypeConverter = new KeyedJsonConverter();
    /**
     * Converts the Meta.MetaEntry kept in the recommend column, in both directions.
     */
    public final MetaEntryConverter recommendConverter = new MetaEntryConverter();

    public DBBannerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // banner_id is UNIQUE, so a second non-null duplicate is rejected on insert, while
        // repeated NULLs are allowed. index and action_type are NOT NULL and are always bound from
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.banner_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.index\" INTEGER NOT NULL ," + // 1: cdcodeomBannerIndex
                "\"com.kl.codeocd.action_type\" INTEGER NOT NULL ," + // 2: cdcodeomBannerActionType
                "\"com.kl.codeocd.banner_id\" TEXT UNIQUE ," + // 3: cdcodeomBannerId
                "\"com.kl.codeocd.title\" TEXT," + // 4: cdcodeomBannerTitle
                "\"com.kl.codeocd.thumbnail\" TEXT," + // 5: cdcodeomThumbnail
                "\"com.kl.codeocd.banner_link\" TEXT," + // 6: cdcodeomBannerLink
                "\"com.kl.codeocd.gap_content\" TEXT," + // 7: cdcodeomGAPContent
                "\"com.kl.codeocd.recommend\" TEXT);"); // 8: cdcodeomBannerRecommendInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.banner_info\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BannerInfo entity) {
        // Statements are reused, and null fields are skipped rather than bound, so clearing first
        // leaves them NULL instead of carrying over the previous banner's values.
        stmt.clearBindings();

        // A null id stays unbound, so AUTOINCREMENT picks the row id.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        // getStatus fills the index column and getType the action_type column.
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getType());

        // From here, getImageUrl fills banner_id, getLinkUrl fills title, getTitle fills
        // banner_link and getSubtitle fills gap_content.
        String cdcodeomBannerId = entity.getImageUrl();
        if (cdcodeomBannerId != null) {
            stmt.bindString(4, cdcodeomBannerId);
        }

        String cdcodeomBannerTitle = entity.getLinkUrl();
        if (cdcodeomBannerTitle != null) {
            stmt.bindString(5, cdcodeomBannerTitle);
        }

        // The converter runs only for a non-null value, so a null Size leaves the thumbnail column
        // NULL.
        Size cdcodeomThumbnail = entity.getCatalog();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(6, actionTypeConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }

        String cdcodeomBannerLink = entity.getTitle();
        if (cdcodeomBannerLink != null) {
            stmt.bindString(7, cdcodeomBannerLink);
        }

        String cdcodeomGAPContent = entity.getSubtitle();
        if (cdcodeomGAPContent != null) {
            stmt.bindString(8, cdcodeomGAPContent);
        }

        // Same rule for the recommend column: only a non-null entry is converted and bound.
        Meta.MetaEntry cdcodeomBannerRecommendInfo = entity.getTarget();
        if (cdcodeomBannerRecommendInfo != null) {
            stmt.bindString(9, recommendConverter.convertToDatabaseValue(cdcodeomBannerRecommendInfo));
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the platform statement type;
     * the two must keep the same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BannerInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getType());

        String cdcodeomBannerId = entity.getImageUrl();
        if (cdcodeomBannerId != null) {
            stmt.bindString(4, cdcodeomBannerId);
        }

        String cdcodeomBannerTitle = entity.getLinkUrl();
        if (cdcodeomBannerTitle != null) {
            stmt.bindString(5, cdcodeomBannerTitle);
        }

        Size cdcodeomThumbnail = entity.getCatalog();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(6, actionTypeConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }

        String cdcodeomBannerLink = entity.getTitle();
        if (cdcodeomBannerLink != null) {
            stmt.bindString(7, cdcodeomBannerLink);
        }

        String cdcodeomGAPContent = entity.getSubtitle();
        if (cdcodeomGAPContent != null) {
            stmt.bindString(8, cdcodeomGAPContent);
        }

        Meta.MetaEntry cdcodeomBannerRecommendInfo = entity.getTarget();
        if (cdcodeomBannerRecommendInfo != null) {
            stmt.bindString(9, recommendConverter.convertToDatabaseValue(cdcodeomBannerRecommendInfo));
        }
    }

    @Override
    public final void attachEntity(BannerInfo entity) {
        // Runs the base attach step, then passes the session to the entity through attachSession.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BannerInfo entity) {
        // Gives the row id; a null entity gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BannerInfo entity) {
        // Expects a non-null entity; false means it has no row id yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public BannerInfo readEntity(Cursor cursor, int offset) {
        // offset marks where this table's columns begin in the cursor row. Each nullable column
        // yields null when empty, and the converters are called only on non-null text.
        BannerInfo entity = new BannerInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.getInt(offset + 1), // cdcodeomBannerIndex
                cursor.getInt(offset + 2), // cdcodeomBannerActionType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomBannerId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomBannerTitle
                cursor.isNull(offset + 5) ? null : actionTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeomThumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdcodeomBannerLink
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdcodeomGAPContent
                cursor.isNull(offset + 8) ? null : recommendConverter.convertToEntityProperty(cursor.getString(offset + 8)) // cdcodeomBannerRecommendInfo
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BannerInfo entity, int offset) {
        // Refills an existing object column by column through setters named differently from the
        // getters bindValues uses: the index column is written from getStatus but restored through
        // setStatusCode.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatusCode(cursor.getInt(offset + 1));
        entity.setTypeAlt(cursor.getInt(offset + 2));
        entity.setImagePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkUrlText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Null thumbnail text gives a null Size without calling the converter.
        entity.setCatalog(cursor.isNull(offset + 5) ? null : actionTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTitleText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubtitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The same holds for recommend: null text gives null, otherwise the converter rebuilds the
        // Meta.MetaEntry.
        entity.setTargetValue(cursor.isNull(offset + 8) ? null : recommendConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(BannerInfo entity, long rowId) {
        // Example: an insert that returns row id 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column, at the offset readEntity uses.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
