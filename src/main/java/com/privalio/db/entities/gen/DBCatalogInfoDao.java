package com.privalio.db.entities.gen;

import app.converter.EnvelopeConverter;
import app.converter.KeyedJsonConverter;
import app.data.json.ExtraRecord;
import app.data.json.Size;
import app.db.DaoSession;
import app.entity.CatalogInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.catalog_info".
 * Chapters of a content item: one row per content id and episode id.
 */
public class DBCatalogInfoDao extends AbstractDao<CatalogInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.catalog_info";

    /**
     * Properties of entity CatalogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomContentId = new Property(1, String.class, "cdcodeomContentId", false, "com.kl.codeocd.content_id");
        public final static Property CdcodeomCode = new Property(2, String.class, "cdcodeomCode", false, "com.kl.codeocd.code");
        public final static Property CdcodeomEpisodeId = new Property(3, String.class, "cdcodeomEpisodeId", false, "com.kl.codeocd.episode_id");
        public final static Property CdcodeomRemark = new Property(4, String.class, "cdcodeomRemark", false, "com.kl.codeocd.remark");
        public final static Property CdcodeomCategory = new Property(5, String.class, "cdcodeomCategory", false, "com.kl.codeocd.category");
        public final static Property CdcodeomSortOrder = new Property(6, int.class, "cdcodeomSortOrder", false, "com.kl.codeocd.sort_order");
        public final static Property CdcodeomEnabled = new Property(7, boolean.class, "cdcodeomEnabled", false, "com.kl.codeocd.enabled");
        public final static Property CdcodeomKind = new Property(8, String.class, "cdcodeomKind", false, "com.kl.codeocd.kind");
        public final static Property CdcodeomVisible = new Property(9, boolean.class, "cdcodeomVisible", false, "com.kl.codeocd.visible");
        public final static Property CdcodeomUpdatedTime = new Property(10, Long.class, "cdcodeomUpdatedTime", false, "com.kl.codeocd.updated_time");
        public final static Property CdcodeomExtra = new Property(11, String.class, "cdcodeomExtra", false, "com.kl.codeocd.extra");
    }

    public DaoSession daoSession;

    public final KeyedJsonConverter categoryConverter = new KeyedJsonConverter();
    public final EnvelopeConverter kindConverter = new EnvelopeConverter();
    public final KeyedJsonConverter extraConverter = new KeyedJsonConverter();

    public DBCatalogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.catalog_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.content_id\" TEXT," + // 1: cdcodeomContentId
                "\"com.kl.codeocd.code\" TEXT," + // 2: cdcodeomCode
                "\"com.kl.codeocd.episode_id\" TEXT," + // 3: cdcodeomEpisodeId
                "\"com.kl.codeocd.remark\" TEXT," + // 4: cdcodeomRemark
                "\"com.kl.codeocd.category\" TEXT," + // 5: cdcodeomCategory
                "\"com.kl.codeocd.sort_order\" INTEGER NOT NULL ," + // 6: cdcodeomSortOrder
                "\"com.kl.codeocd.enabled\" INTEGER NOT NULL ," + // 7: cdcodeomEnabled
                "\"com.kl.codeocd.kind\" TEXT," + // 8: cdcodeomKind
                "\"com.kl.codeocd.visible\" INTEGER NOT NULL ," + // 9: cdcodeomVisible
                "\"com.kl.codeocd.updated_time\" INTEGER," + // 10: cdcodeomUpdatedTime
                "\"com.kl.codeocd.extra\" TEXT);"); // 11: cdcodeomExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.catalog_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CatalogInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomContentId = entity.getName();
        if (cdcodeomContentId != null) {
            stmt.bindString(2, cdcodeomContentId);
        }

        String cdcodeomCode = entity.getCode();
        if (cdcodeomCode != null) {
            stmt.bindString(3, cdcodeomCode);
        }

        String cdcodeomEpisodeId = entity.getDescription();
        if (cdcodeomEpisodeId != null) {
            stmt.bindString(4, cdcodeomEpisodeId);
        }

        String cdcodeomRemark = entity.getRemark();
        if (cdcodeomRemark != null) {
            stmt.bindString(5, cdcodeomRemark);
        }

        Size cdcodeomCategory = entity.getCategory();
        if (cdcodeomCategory != null) {
            stmt.bindString(6, categoryConverter.convertToDatabaseValue(cdcodeomCategory));
        }

        stmt.bindLong(7, entity.getSortOrder());

        stmt.bindLong(8, entity.isEnabled() ? 1L : 0L);

        ExtraRecord cdcodeomKind = entity.getKind();
        if (cdcodeomKind != null) {
            stmt.bindString(9, kindConverter.convertToDatabaseValue(cdcodeomKind));
        }

        stmt.bindLong(10, entity.isVisible() ? 1L : 0L);

        Long cdcodeomUpdatedTime = entity.getUpdatedTime();
        if (cdcodeomUpdatedTime != null) {
            stmt.bindLong(11, cdcodeomUpdatedTime);
        }

        Size cdcodeomExtra = entity.getExtra();
        if (cdcodeomExtra != null) {
            stmt.bindString(12, extraConverter.convertToDatabaseValue(cdcodeomExtra));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CatalogInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomContentId = entity.getName();
        if (cdcodeomContentId != null) {
            stmt.bindString(2, cdcodeomContentId);
        }

        String cdcodeomCode = entity.getCode();
        if (cdcodeomCode != null) {
            stmt.bindString(3, cdcodeomCode);
        }

        String cdcodeomEpisodeId = entity.getDescription();
        if (cdcodeomEpisodeId != null) {
            stmt.bindString(4, cdcodeomEpisodeId);
        }

        String cdcodeomRemark = entity.getRemark();
        if (cdcodeomRemark != null) {
            stmt.bindString(5, cdcodeomRemark);
        }

        Size cdcodeomCategory = entity.getCategory();
        if (cdcodeomCategory != null) {
            stmt.bindString(6, categoryConverter.convertToDatabaseValue(cdcodeomCategory));
        }

        stmt.bindLong(7, entity.getSortOrder());

        stmt.bindLong(8, entity.isEnabled() ? 1L : 0L);

        ExtraRecord cdcodeomKind = entity.getKind();
        if (cdcodeomKind != null) {
            stmt.bindString(9, kindConverter.convertToDatabaseValue(cdcodeomKind));
        }

        stmt.bindLong(10, entity.isVisible() ? 1L : 0L);

        Long cdcodeomUpdatedTime = entity.getUpdatedTime();
        if (cdcodeomUpdatedTime != null) {
            stmt.bindLong(11, cdcodeomUpdatedTime);
        }

        Size cdcodeomExtra = entity.getExtra();
        if (cdcodeomExtra != null) {
            stmt.bindString(12, extraConverter.convertToDatabaseValue(cdcodeomExtra));
        }
    }

    @Override
    public final void attachEntity(CatalogInfo entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CatalogInfo readEntity(Cursor cursor, int offset) {
        CatalogInfo entity = new CatalogInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomContentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomEpisodeId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomRemark
                cursor.isNull(offset + 5) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeomCategory
                cursor.getInt(offset + 6), // cdcodeomSortOrder
                cursor.getShort(offset + 7) != 0, // cdcodeomEnabled
                cursor.isNull(offset + 8) ? null : kindConverter.convertToEntityProperty(cursor.getString(offset + 8)), // cdcodeomKind
                cursor.getShort(offset + 9) != 0, // cdcodeomVisible
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // cdcodeomUpdatedTime
                cursor.isNull(offset + 11) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 11)) // cdcodeomExtra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CatalogInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSortOrder(cursor.getInt(offset + 6));
        entity.setEnabled(cursor.getShort(offset + 7) != 0);
        entity.setKind(cursor.isNull(offset + 8) ? null : kindConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setVisible(cursor.getShort(offset + 9) != 0);
        entity.setUpdatedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 11)));
    }

    @Override
    public final Long updateKeyAfterInsert(CatalogInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CatalogInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
