package com.privalio.db.entities.gen;

import app.converter.StringListConverter;
import app.db.DaoSession;
import app.entity.TagGroup;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.column_details".
 * The content ids of a column, one row per column id.
 */
public class DBColumnDetailsInfoDao extends AbstractDao<TagGroup, Long> {

    public static final String TABLENAME = "com.kl.codeocd.column_details";

    /**
     * Properties of entity TagGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomColumnId = new Property(1, String.class, "cdcodeomColumnId", false, "com.kl.codeocd.column_id");
        public final static Property CdcodeomCode = new Property(2, String.class, "cdcodeomCode", false, "com.kl.codeocd.code");
        public final static Property CdcodeomContentIds = new Property(3, String.class, "cdcodeomContentIds", false, "com.kl.codeocd.content_ids");
    }

    public DaoSession daoSession;

    public final StringListConverter contentIdsConverter = new StringListConverter();

    public DBColumnDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.column_details\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.column_id\" TEXT UNIQUE ," + // 1: cdcodeomColumnId
                "\"com.kl.codeocd.code\" TEXT," + // 2: cdcodeomCode
                "\"com.kl.codeocd.content_ids\" TEXT);"); // 3: cdcodeomContentIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.column_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TagGroup entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomColumnId = entity.getName();
        if (cdcodeomColumnId != null) {
            stmt.bindString(2, cdcodeomColumnId);
        }

        String cdcodeomCode = entity.getCode();
        if (cdcodeomCode != null) {
            stmt.bindString(3, cdcodeomCode);
        }

        List<String> cdcodeomContentIds = entity.getTags();
        if (cdcodeomContentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(cdcodeomContentIds));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TagGroup entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomColumnId = entity.getName();
        if (cdcodeomColumnId != null) {
            stmt.bindString(2, cdcodeomColumnId);
        }

        String cdcodeomCode = entity.getCode();
        if (cdcodeomCode != null) {
            stmt.bindString(3, cdcodeomCode);
        }

        List<String> cdcodeomContentIds = entity.getTags();
        if (cdcodeomContentIds != null) {
            stmt.bindString(4, contentIdsConverter.convertToDatabaseValue(cdcodeomContentIds));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TagGroup readEntity(Cursor cursor, int offset) {
        TagGroup entity = new TagGroup( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomColumnId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomCode
                cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // cdcodeomContentIds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TagGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTags(cursor.isNull(offset + 3) ? null : contentIdsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public final Long updateKeyAfterInsert(TagGroup entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TagGroup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TagGroup entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
