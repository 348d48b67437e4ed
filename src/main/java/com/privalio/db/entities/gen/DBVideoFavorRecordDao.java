/*
 * Stores VideoFavorRecord objects in a 9-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads fill insert and update
 * statements, updateKeyAfterInsert writes the new row id back, and readEntity and readKey rebuild
 * records from cursor rows. The Properties ordinals, the createTable column order, the 1-based
 * bind indexes and the 0-based cursor offsets must stay aligned. Only column 4 goes through a
 * converter, which turns a Size into TEXT and back; the other fields are stored directly.
 */
package com.privalio.db.entities.gen;

import entity.VideoFavorRecord;

import app.converter.KeyedJsonConverter;

import app.db.DaoSession;

import app.data.json.Size;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.video_favor_records".
*/
public class DBVideoFavorRecordDao extends AbstractDao<VideoFavorRecord, Long> {

    /**
     * Also spelled out literally in createTable and dropTable, so a rename touches all three.
     */
    public static final String TABLENAME = "com.kl.codeocd.video_favor_records";

    /**
     * Properties of entity VideoFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the primitive long and int properties map to the NOT NULL
         * columns at ordinals 6 to 8.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeofavorId = new Property(1, String.class, "cdcodeofavorId", false, "com.kl.codeocd.favor_id");
        public final static Property CdcodeovideoId = new Property(2, String.class, "cdcodeovideoId", false, "com.kl.codeocd.video_id");
        public final static Property Cdcodeotitle = new Property(3, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(4, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(5, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property Cdcodeoduration = new Property(6, long.class, "cdcodeoduration", false, "com.kl.codeocd.duration");
        public final static Property CdcodeofavorTime = new Property(7, long.class, "cdcodeofavorTime", false, "com.kl.codeocd.favor_time");
        public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    /**
     * The only converter, used by bindValues for parameter 5 and by readEntity for cursor column
     * 4.
     */
    public final KeyedJsonConverter thumbConverter = new KeyedJsonConverter();

    /**
     * Handed to each record this DAO attaches, in attachEntity.
     */
    public DaoSession daoSession;


    public DBVideoFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call on an existing schema into a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // favor_id is UNIQUE, so a second row with the same non-null value fails on insert;
        // video_id has no constraint, so several records may share one.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.video_favor_records\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.favor_id\" TEXT UNIQUE ," + // 1: cdcodeofavorId
                "\"com.kl.codeocd.video_id\" TEXT," + // 2: cdcodeovideoId
                "\"com.kl.codeocd.title\" TEXT," + // 3: cdcodeotitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 4: cdcodeothumbnail
                "\"com.kl.codeocd.total_browse\" TEXT," + // 5: cdcodeototalBrowse
                "\"com.kl.codeocd.duration\" INTEGER NOT NULL ," + // 6: cdcodeoduration
                "\"com.kl.codeocd.favor_time\" INTEGER NOT NULL ," + // 7: cdcodeofavorTime
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 8: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.video_favor_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoFavorRecord entity) {
        // The statement is reused, so clearing matters: a null field skipped below must bind as
        // NULL instead of keeping the previous record's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite picks the row id on insert.
        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeofavorId = entity.getName();
        if (cdcodeofavorId != null) {
            stmt.bindString(2, cdcodeofavorId);
        }
 
        String cdcodeovideoId = entity.getUrl();
        if (cdcodeovideoId != null) {
            stmt.bindString(3, cdcodeovideoId);
        }
 
        String cdcodeotitle = entity.getPath();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }
 
        Size cdcodeothumbnail = entity.getStatus();
        if (cdcodeothumbnail != null) {
            // Parameter 5 is ordinal 4 plus one; the Size is converted to TEXT only when it is
            // non-null.
            stmt.bindString(5, thumbConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getNote();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindLong(8, entity.getDuration());
        // The three primitive fields are always bound, filling NOT NULL parameters 7 to 9.
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoFavorRecord entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; both must change
        // together.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeofavorId = entity.getName();
        if (cdcodeofavorId != null) {
            stmt.bindString(2, cdcodeofavorId);
        }
 
        String cdcodeovideoId = entity.getUrl();
        if (cdcodeovideoId != null) {
            stmt.bindString(3, cdcodeovideoId);
        }
 
        String cdcodeotitle = entity.getPath();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }
 
        Size cdcodeothumbnail = entity.getStatus();
        if (cdcodeothumbnail != null) {
            stmt.bindString(5, thumbConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getNote();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public final Long updateKeyAfterInsert(VideoFavorRecord entity, long rowId) {
        // Stores the generated row id on the record so hasKey turns true and later writes target
        // this row.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoFavorRecord entity) {
        // A null record gives a null key instead of an exception.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoFavorRecord entity) {
        // Needs a non-null record because it dereferences it; a record that was never inserted
        // reports false.
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows an existing record to be refreshed in place by the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public final void attachEntity(VideoFavorRecord entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the session is given to the record.
        entity.attachSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public VideoFavorRecord readEntity(Cursor cursor, int offset) {
        // offset is where this record's columns start in the cursor; with offset 0, columns 6 to 8
        // hold the two longs and the int, read without null checks because they are NOT NULL.
        VideoFavorRecord entity = new VideoFavorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeofavorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeovideoId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeotitle
            cursor.isNull(offset + 4) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 4)), // cdcodeothumbnail
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdcodeototalBrowse
            cursor.getLong(offset + 6), // cdcodeoduration
            cursor.getLong(offset + 7), // cdcodeofavorTime
            cursor.getInt(offset + 8) // cdcodeomContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoFavorRecord entity, int offset) {
        // Overwrites every field of an existing record, id included, from the same column
        // positions as the constructor path.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNameValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPathValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatusValue(cursor.isNull(offset + 4) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setNoteValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestampValue(cursor.getLong(offset + 6));
        entity.setDurationValue(cursor.getLong(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the id at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
