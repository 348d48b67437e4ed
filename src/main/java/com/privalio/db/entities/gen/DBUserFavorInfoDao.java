package com.privalio.db.entities.gen;

import app.converter.StringListConverter;
import app.db.DaoSession;
import entity.UserFavorInfo;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.user_favor_info".
 * One row per content type: the ids of the user's favourites of that type.
 */
public class DBUserFavorInfoDao extends AbstractDao<UserFavorInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.user_favor_info";

    /**
     * Properties of entity UserFavorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property Cdcodeoname = new Property(1, String.class, "cdcodeoname", false, "com.kl.codeocd.name");
        public final static Property CdcodeocontentType = new Property(2, String.class, "cdcodeocontentType", false, "com.kl.codeocd.content_type");
        public final static Property CdcodeocontentIds = new Property(3, String.class, "cdcodeocontentIds", false, "com.kl.codeocd.content_ids");
    }

    public DaoSession daoSession;

    public final StringListConverter contentIdsConverter = new StringListConverter();

    public DBUserFavorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.user_favor_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.name\" TEXT," + // 1: cdcodeoname
                "\"com.kl.codeocd.content_type\" TEXT," + // 2: cdcodeocontentType
                "\"com.kl.codeocd.content_ids\" TEXT);"); // 3: cdcodeocontentIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.user_favor_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserFavorInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeoname = entity.getNameValue();
        if (cdcodeoname != null) {
            stmt.bindString(2, cdcodeoname);
        }

        String cdcodeocontentType = entity.getUrlValue();
        if (cdcodeocontentType != null) {
            stmt.bindString(3, cdcodeocontentType);
        }

        List<String> cdcodeocontentIds = entity.getTagsValue();
        if (cdcodeocontentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(cdcodeocontentIds));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserFavorInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeoname = entity.getNameValue();
        if (cdcodeoname != null) {
            stmt.bindString(2, cdcodeoname);
        }

        String cdcodeocontentType = entity.getUrlValue();
        if (cdcodeocontentType != null) {
            stmt.bindString(3, cdcodeocontentType);
        }

        List<String> cdcodeocontentIds = entity.getTagsValue();
        if (cdcodeocontentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(cdcodeocontentIds));
        }
    }

    @Override
    public final void attachEntity(UserFavorInfo entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserFavorInfo readEntity(Cursor cursor, int offset) {
        UserFavorInfo entity = new UserFavorInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeoname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeocontentType
                cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // cdcodeocontentIds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserFavorInfo entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNameValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTagsValue(cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(UserFavorInfo entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserFavorInfo entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserFavorInfo entity) {
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
