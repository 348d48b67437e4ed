/*
 * Stores DBComicWelroMex records in a nine-column SQLite table and reads them back, using
 * greenDAO's AbstractDao. bindValues copies an entity into a prepared statement at parameter
 * positions 1 to 9. The readEntity methods rebuild or refill an entity from cursor columns offset
 * + 0 to offset + 8. Both follow the column order set by createTable. The Size thumbnail is the
 * only field that is neither a string nor a number; it passes through a KeyedJsonConverter into a
 * TEXT column on write and back on read. After an insert, updateKeyAfterInsert writes the new row
 * id into the entity.
 */
package com.privalio.db.entities.gen;

import entity.DBComicWelroMex;

import app.converter.KeyedJsonConverter;

import app.data.json.Size;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/** 
 * DAO for table "comic_browse_records".
*/
public class DBComicWelroMexDao extends AbstractDao<DBComicWelroMex, Long> {

    public static final String TABLENAME = "com.kl.codeocd.comic_browse_records";

    /**
     * Properties of entity DBComicWelroMex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must stay in step with the CREATE TABLE order, the bind positions (ordinal + 1)
         * and the cursor offsets. The thumbnail property is typed String because its column holds
         * the converted text, not the Size object.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeocomicId = new Property(1, String.class, "cdcodeocomicId", false, "com.kl.codeocd.comic_id");
        public final static Property CdcodeoepisodeAmount = new Property(2, int.class, "cdcodeoepisodeAmount", false, "com.kl.codeocd.episodes_amount");
        public final static Property CdcodeoepisodeId = new Property(3, String.class, "cdcodeoepisodeId", false, "com.kl.codeocd.episode_id");
        public final static Property Cdcodeotitle = new Property(4, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(5, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(6, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property CdcodeolastBrowseTime = new Property(7, long.class, "cdcodeolastBrowseTime", false, "com.kl.codeocd.last_browse_time");
        public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    /**
     * One converter instance serves every bind and read on this DAO, so both directions use the
     * same string form for Size values.
     */
    public final KeyedJsonConverter propertyConverter = new KeyedJsonConverter();

    /**
     * Handed to each entity in attachEntity.
     */
    public DaoSession daoSession;

    public DBComicWelroMexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains IF NOT EXISTS, so an existing table is left
        // alone rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names with dots are double-quoted so SQLite reads each as one identifier. comic_id is
        // UNIQUE, so a second row with the same non-null comic id fails to insert. The three NOT
        // NULL integer columns always receive values from primitive getters.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.comic_browse_records\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.comic_id\" TEXT UNIQUE ," + // 1: cdcodeocomicId
                "\"com.kl.codeocd.episodes_amount\" INTEGER NOT NULL ," + // 2: cdcodeoepisodeAmount
                "\"com.kl.codeocd.episode_id\" TEXT," + // 3: cdcodeoepisodeId
                "\"com.kl.codeocd.title\" TEXT," + // 4: cdcodeotitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 5: cdcodeothumbnail
                "\"com.kl.codeocd.total_browse\" TEXT," + // 6: cdcodeototalBrowse
                "\"com.kl.codeocd.last_browse_time\" INTEGER NOT NULL ," + // 7: cdcodeolastBrowseTime
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 8: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.comic_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DBComicWelroMex entity) {
        // Reused statements keep old parameters, so clearing them makes every null field below go
        // in as NULL rather than as a stale value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and the AUTOINCREMENT key lets SQLite pick the row
        // id.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeocomicId = entity.getComicId();
        if (cdcodeocomicId != null) {
            stmt.bindString(2, cdcodeocomicId);
        }
        // Episode count, browse time and content area are primitives, so they are bound
        // unconditionally to match their NOT NULL columns.
        stmt.bindLong(3, entity.getEpisodesAmount());
 
        String cdcodeoepisodeId = entity.getEpisodeId();
        if (cdcodeoepisodeId != null) {
            stmt.bindString(4, cdcodeoepisodeId);
        }
 
        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(5, cdcodeotitle);
        }
 
        // The converter runs only when a thumbnail is present; a null Size stays NULL in the
        // column and reads back as null without calling the converter.
        Size cdcodeothumbnail = entity.getThumbnail();
        if (cdcodeothumbnail != null) {
            stmt.bindString(6, propertyConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(7, cdcodeototalBrowse);
        }
        stmt.bindLong(8, entity.getLastBrowseTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must change together or rows would differ by statement type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DBComicWelroMex entity) {
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeocomicId = entity.getComicId();
        if (cdcodeocomicId != null) {
            stmt.bindString(2, cdcodeocomicId);
        }
        stmt.bindLong(3, entity.getEpisodesAmount());
 
        String cdcodeoepisodeId = entity.getEpisodeId();
        if (cdcodeoepisodeId != null) {
            stmt.bindString(4, cdcodeoepisodeId);
        }
 
        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(5, cdcodeotitle);
        }
 
        Size cdcodeothumbnail = entity.getThumbnail();
        if (cdcodeothumbnail != null) {
            stmt.bindString(6, propertyConverter.convertToDatabaseValue(cdcodeothumbnail));
        }
 
        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(7, cdcodeototalBrowse);
        }
        stmt.bindLong(8, entity.getLastBrowseTime());
        stmt.bindLong(9, entity.getContentArea());
    }

    @Override
    public final void attachEntity(DBComicWelroMex entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row block, so only offset + 0 is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBComicWelroMex readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset. The NOT NULL columns at offsets 2, 7 and 8
        // are read without a null check. For example, with offset 0 the thumbnail text comes from
        // column 5 and is turned back into a Size.
        DBComicWelroMex entity = new DBComicWelroMex(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeocomicId
            cursor.getInt(offset + 2), // cdcodeoepisodeAmount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeoepisodeId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeotitle
            cursor.isNull(offset + 5) ? null : propertyConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeothumbnail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdcodeototalBrowse
            cursor.getLong(offset + 7), // cdcodeolastBrowseTime
            cursor.getInt(offset + 8) // cdcodeomContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBComicWelroMex entity, int offset) {
        // Refills an existing entity setter by setter, using the same column mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEpisodesAmount(cursor.getInt(offset + 2));
        entity.setEpisodeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : propertyConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTotalBrowse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastBrowseTime(cursor.getLong(offset + 7));
        entity.setContentArea(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DBComicWelroMex entity, long rowId) {
        // Example: if SQLite gives the new row id 12, the entity id becomes 12 and 12 is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(DBComicWelroMex entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBComicWelroMex entity) {
        // Dereferences the entity, so callers must pass a non-null one.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
