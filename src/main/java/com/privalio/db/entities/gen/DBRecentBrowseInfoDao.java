/*
 * Keeps RecentBrowseInfo objects in an eight-column table. The entity's accessor names differ from
 * the column names, so each accessor maps to a column by position. getRecordId fills the id
 * column, getState fills type, getName fills content_id, getUrl fills host, getPath fills title,
 * getStatus fills thumb, getTimestamp fills browse_time and getVersion fills content_area. A Size
 * value goes through thumbConverter as text. Binding, reading and the key methods must keep these
 * pairings and the column order in createTable.
 */
package com.privalio.db.entities.gen;

import app.converter.KeyedJsonConverter;

import app.db.DaoSession;

import app.data.json.Size;

import entity.RecentBrowseInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.kl.codeocd.recent_browse".
*/
public class DBRecentBrowseInfoDao extends AbstractDao<RecentBrowseInfo, Long> {

    /**
     * Table name quoted in every SQL statement, because it contains dots.
     */
    public static final String TABLENAME = "com.kl.codeocd.recent_browse";

    /**
     * Properties of entity RecentBrowseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomType = new Property(1, int.class, "cdcodeomType", false, "com.kl.codeocd.type");
        public final static Property CdcodeomContentId = new Property(2, String.class, "cdcodeomContentId", false, "com.kl.codeocd.content_id");
        public final static Property CdcodeomHost = new Property(3, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        public final static Property CdcodeomTitle = new Property(4, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomThumbnail = new Property(5, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");
        /**
         * The only long property; browse_time is read with getLong and bound without narrowing.
         */
        public final static Property CdcodeomTime = new Property(6, long.class, "cdcodeomTime", false, "com.kl.codeocd.browse_time");
        public final static Property CdcodeomContentArea = new Property(7, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.content_area");
    }

    /**
     * This single converter turns the Size value into thumb column text and back, and is shared by
     * all bind and read methods.
     */
    public final KeyedJsonConverter thumbConverter = new KeyedJsonConverter();

    public DaoSession daoSession;

    /**
     * Stores the session so attachEntity can hand it to each entity through attachSession.
     */
    public DBRecentBrowseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // type, browse_time and content_area are NOT NULL and bound from primitives on every
        // write. content_id, host, title and thumb may be NULL. No column other than the id is
        // UNIQUE, so the same content can be recorded repeatedly.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.recent_browse\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.type\" INTEGER NOT NULL ," + // 1: cdcodeomType
                "\"com.kl.codeocd.content_id\" TEXT," + // 2: cdcodeomContentId
                "\"com.kl.codeocd.host\" TEXT," + // 3: cdcodeomHost
                "\"com.kl.codeocd.title\" TEXT," + // 4: cdcodeomTitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 5: cdcodeomThumbnail
                "\"com.kl.codeocd.browse_time\" INTEGER NOT NULL ," + // 6: cdcodeomTime
                "\"com.kl.codeocd.content_area\" INTEGER NOT NULL );"); // 7: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.recent_browse\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(RecentBrowseInfo entity) {
        super.attachEntity(entity);
        // This entity receives the session through attachSession rather than a setter, after the
        // base hook runs.
        entity.attachSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecentBrowseInfo entity) {
        // Resets all eight parameters, so any of the four nullable values that is null is stored
        // as NULL rather than a leftover value.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        // getState supplies the type column at index 2; it is a primitive, so it is always bound.
        stmt.bindLong(2, entity.getState());
 
        // getName feeds content_id, at parameter 3.
        String cdcodeomContentId = entity.getName();
        if (cdcodeomContentId != null) {
            stmt.bindString(3, cdcodeomContentId);
        }
 
        // getUrl feeds the host column at parameter 4, and getPath feeds title at parameter 5
        // below.
        String cdcodeomHost = entity.getUrl();
        if (cdcodeomHost != null) {
            stmt.bindString(4, cdcodeomHost);
        }
 
        String cdcodeomTitle = entity.getPath();
        if (cdcodeomTitle != null) {
            stmt.bindString(5, cdcodeomTitle);
        }
 
        Size cdcodeomThumbnail = entity.getStatus();
        if (cdcodeomThumbnail != null) {
            // The converter is only called when getStatus returns a non-null Size; otherwise thumb
            // stays NULL.
            stmt.bindString(6, thumbConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        // getTimestamp fills browse_time (index 7) and getVersion fills content_area (index 8),
        // both without null checks.
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RecentBrowseInfo entity) {
        // Repeats the DatabaseStatement binding for Android's SQLiteStatement. Any change to the
        // mapping must be made in both overloads.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        stmt.bindLong(2, entity.getState());
 
        String cdcodeomContentId = entity.getName();
        if (cdcodeomContentId != null) {
            stmt.bindString(3, cdcodeomContentId);
        }
 
        String cdcodeomHost = entity.getUrl();
        if (cdcodeomHost != null) {
            stmt.bindString(4, cdcodeomHost);
        }
 
        String cdcodeomTitle = entity.getPath();
        if (cdcodeomTitle != null) {
            stmt.bindString(5, cdcodeomTitle);
        }
 
        Size cdcodeomThumbnail = entity.getStatus();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(6, thumbConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        stmt.bindLong(7, entity.getTimestamp());
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id column only, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentBrowseInfo readEntity(Cursor cursor, int offset) {
        // The constructor receives values in column order. With offset 0, for example, column 5
        // holds the thumb text, which the converter parses only when it is not NULL, and column 6
        // is the long browse time.
        RecentBrowseInfo entity = new RecentBrowseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.getInt(offset + 1), // cdcodeomType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomContentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomHost
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomTitle
            cursor.isNull(offset + 5) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeomThumbnail
            cursor.getLong(offset + 6), // cdcodeomTime
            cursor.getInt(offset + 7) // cdcodeomContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentBrowseInfo entity, int offset) {
        // These setters mirror the getters used in bindValues. setStateValue receives type,
        // setNameValue content_id, setUrlValue host, setPathValue title, setStatusValue thumb,
        // setTimestampValue browse_time and setVersion content_area.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStateValue(cursor.getInt(offset + 1));
        entity.setNameValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatusValue(cursor.isNull(offset + 5) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTimestampValue(cursor.getLong(offset + 6));
        entity.setVersion(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(RecentBrowseInfo entity, long rowId) {
        // The insert's row id becomes the entity's record id, which getKey and hasKey then read.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecentBrowseInfo entity) {
        if(entity != null) {
            // The key is getRecordId, and a null entity yields null.
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentBrowseInfo entity) {
        // Dereferences the entity directly, so null input throws NullPointerException.
        return entity.getRecordId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
