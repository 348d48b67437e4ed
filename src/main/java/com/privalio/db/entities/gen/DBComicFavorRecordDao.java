/*
 * Maps ComicFavorRecord objects to and from rows of a nine-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity's fields as statement parameters, and the readEntity methods rebuild or refill an entity
 * from a cursor row. A single converter translates the Size thumbnail to and from text on both
 * paths. The order in Properties, the CREATE statement, the bind indexes and the cursor offsets
 * must match column for column.
 */
package com.privalio.db.entities.gen;

import entity.ComicFavorRecord;

import app.converter.KeyedJsonConverter;

import app.data.json.Size;

import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.comic_favor_record".
*/
public class DBComicFavorRecordDao extends AbstractDao<ComicFavorRecord, Long> {

    /**
     * Quoted wherever it is used in SQL, since the dots in the name would otherwise be read as
     * schema qualifiers.
     */
    public static final String TABLENAME = "com.kl.codeocd.comic_favor_record";

    /**
     * Properties of entity ComicFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the readEntity cursor offset and is one less than the bindValues
         * parameter index.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        /**
         * Its column name does not share the prefix used by the other columns, so queries should
         * refer to it through this constant.
         */
        public final static Property CdcodeofavorId = new Property(1, String.class, "cdcodeofavorId", false, "com.zhsbg.comictoonctfavor_id");
        public final static Property CdcodeocomicId = new Property(2, String.class, "cdcodeocomicId", false, "com.kl.codeocd.comic_id");
        public final static Property CdcodeoepisodesAmount = new Property(3, int.class, "cdcodeoepisodesAmount", false, "com.kl.codeocd.episodes_amount");
        public final static Property Cdcodeotitle = new Property(4, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(5, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(6, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        /**
         * Declared long, so the value is bound with bindLong and read with getLong and keeps all
         * 64 bits; the int columns are read with getInt.
         */
        public final static Property CdcodeofavorTime = new Property(7, long.class, "cdcodeofavorTime", false, "com.kl.codeocd.favor_time");
        public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    /**
     * Turns the Size thumbnail into the string stored in column 5 and back. The same instance
     * serves both bindValues overloads and both readEntity methods.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();

    /**
     * Session passed to the constructor, kept so attachEntity can give it to each entity.
     */
    public DaoSession daoSession;


    public DBComicFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists false yields "CREATE TABLE ..." without a guard, so the call fails
        // if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // favor_id is UNIQUE, so a second row with the same non-null favor id is rejected, though
        // several rows may hold NULL. The three INTEGER NOT NULL columns match the primitive
        // fields bound unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.comic_favor_record\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.zhsbg.comictoonctfavor_id\" TEXT UNIQUE ," + // 1: cdcodeofavorId
                "\"com.kl.codeocd.comic_id\" TEXT," + // 2: cdcodeocomicId
                "\"com.kl.codeocd.episodes_amount\" INTEGER NOT NULL ," + // 3: cdcodeoepisodesAmount
                "\"com.kl.codeocd.title\" TEXT," + // 4: cdcodeotitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 5: cdcodeothumbnail
                "\"com.kl.codeocd.total_browse\" TEXT," + // 6: cdcodeototalBrowse
                "\"com.kl.codeocd.favor_time\" INTEGER NOT NULL ," + // 7: cdcodeofavorTime
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 8: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the drop succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.comic_favor_record\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicFavorRecord entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL instead of leftovers from a previous use of the statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based: index 1 is column 0. A null id is left NULL, so SQLite
        // generates one and updateKeyAfterInsert stores it back.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        // Bound to the UNIQUE favor_id column; an insert with an existing favor id fails at the
        // database.
        String cdcodeofavorId = entity.getFavorId();
        if (cdcodeofavorId != null) {
            stmt.bindString(2, cdcodeofavorId);
        }
 
        String cdcodeocomicId = entity.getComicId();
        if (cdcodeocomicId != null) {
            stmt.bindString(3, cdcodeocomicId);
        }
        // Primitive ints are bound without a null check into NOT NULL columns.
        stmt.bindLong(4, entity.getEpisodesAmount());
 
        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(5, cdcodeotitle);
        }
 
        // thumbnailConverter runs only for a non-null Size; otherwise the column stays NULL.
        Size cdcodeothumbnail = entity.getThumbnail();
        if (cdcodeothumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(7, cdcodeototalBrowse);
        }
        // Parameters 8 and 9 are the last two columns; both are primitives and always bound.
        stmt.bindLong(8, entity.getFavorTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicFavorRecord entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must be
        // changed together to keep the stored columns identical.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeofavorId = entity.getFavorId();
        if (cdcodeofavorId != null) {
            stmt.bindString(2, cdcodeofavorId);
        }
 
        String cdcodeocomicId = entity.getComicId();
        if (cdcodeocomicId != null) {
            stmt.bindString(3, cdcodeocomicId);
        }
        stmt.bindLong(4, entity.getEpisodesAmount());
 
        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(5, cdcodeotitle);
        }
 
        Size cdcodeothumbnail = entity.getThumbnail();
        if (cdcodeothumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(7, cdcodeototalBrowse);
        }
        stmt.bindLong(8, entity.getFavorTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
    public final void attachEntity(ComicFavorRecord entity) {
        super.attachEntity(entity);
        // Called after the base class attaches the entity, so the entity gets this DAO's session.
        entity.bindSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset, the cursor index of this table's first column; NULL
        // becomes a Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComicFavorRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their ordinal. Nullable ones go through isNull first, so
        // NULL becomes Java null and the converter sees only real strings; primitive columns are
        // read directly. Example: with offset 0, favor_time comes from cursor index 7 via getLong.
        ComicFavorRecord entity = new ComicFavorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeofavorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeocomicId
            cursor.getInt(offset + 3), // cdcodeoepisodesAmount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeotitle
            cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeothumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdcodeototalBrowse
            cursor.getLong(offset + 7), // cdcodeofavorTime
            cursor.getInt(offset + 8) // cdcodeomContentArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComicFavorRecord entity, int offset) {
        // Overwrites every field of the given entity, the id included, using the same offsets and
        // null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFavorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEpisodesAmount(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFavorTime(cursor.getLong(offset + 7));
        entity.setContentArea(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ComicFavorRecord entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it into the entity makes
        // hasKey true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicFavorRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicFavorRecord entity) {
        // Dereferences entity without a null check, so the argument must be non-null.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True lets the base class write the generated key into the entity after an insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
