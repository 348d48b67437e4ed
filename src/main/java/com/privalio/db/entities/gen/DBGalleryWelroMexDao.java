/*
 * Stores AudioItem objects in an eight-column gallery_browse_records table through greenDAO's
 * AbstractDao, keyed by a Long. The bind and read methods copy fields by column position. The
 * thumbnail, held in the entity as a Size, passes through a KeyedJsonConverter so that it is
 * stored as TEXT and turned back into a Size when read. The converter is a single instance field
 * that both bindValues overloads and both readEntity overloads use, so all four go through the
 * same conversion.
 */
package com.privalio.db.entities.gen;

import entity.AudioItem;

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
 * DAO for table "{@value TABLENAME}".
 */
public class DBGalleryWelroMexDao extends AbstractDao<AudioItem, Long> {

    /**
     * The name contains dots, so every SQL statement below quotes it.
     */
    public static final String TABLENAME = "com.kl.codeocd.gallery_browse_records";

    /**
     * Properties of entity AudioItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor offset and the bind index minus one. Only this property
         * is marked as the primary key.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeogalleryId = new Property(1, String.class, "cdcodeogalleryId", false, "com.kl.codeocd.gallery_id");
        public final static Property CdcodeopicsAmount = new Property(2, int.class, "cdcodeopicsAmount", false, "com.kl.codeocd.pics_amount");
        public final static Property Cdcodeotitle = new Property(3, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(4, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(5, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property CdcodeolastBrowseTime = new Property(6, long.class, "cdcodeolastBrowseTime", false, "com.kl.codeocd.last_browse_time");
        public final static Property CdcodeomContentArea = new Property(7, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    /**
     * Used for both writing and reading, so any string that convertToDatabaseValue produces must
     * be accepted by convertToEntityProperty.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();

    /**
     * Passed to every entity that attachEntity handles.
     */
    public DaoSession daoSession;

    public DBGalleryWelroMexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against a database that already has the table without
        // throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // gallery_id is UNIQUE, so inserting a second row with the same non-null gallery id fails.
        // thumb is TEXT because it holds the converter's string form of the Size. pics_amount,
        // last_browse_time and contentArea are NOT NULL and are always filled from primitive
        // getters.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.gallery_browse_records\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.gallery_id\" TEXT UNIQUE ," + // 1: cdcodeogalleryId
                "\"com.kl.codeocd.pics_amount\" INTEGER NOT NULL ," + // 2: cdcodeopicsAmount
                "\"com.kl.codeocd.title\" TEXT," + // 3: cdcodeotitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 4: cdcodeothumbnail
                "\"com.kl.codeocd.total_browse\" TEXT," + // 5: cdcodeototalBrowse
                "\"com.kl.codeocd.last_browse_time\" INTEGER NOT NULL ," + // 6: cdcodeolastBrowseTime
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 7: cdcodeomContentArea
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.gallery_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AudioItem entity) {
        // Clearing stops a value left over from the previous entity from filling a parameter that
        // is skipped below because its field is null.
        stmt.clearBindings();

        // A null id stays unbound, so the AUTOINCREMENT key is assigned by SQLite on insert.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeogalleryId = entity.getGalleryId();
        if (cdcodeogalleryId != null) {
            stmt.bindString(2, cdcodeogalleryId);
        }
        stmt.bindLong(3, entity.getPicsAmount());

        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }

        // A null thumbnail skips the converter entirely and leaves parameter 5 unbound, so the
        // column is stored as NULL.
        Size thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }

        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }
        // Primitive values are always bound, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(7, entity.getLastBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AudioItem entity) {
        // This overload must keep the same parameter order and null handling as the
        // DatabaseStatement overload above.
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeogalleryId = entity.getGalleryId();
        if (cdcodeogalleryId != null) {
            stmt.bindString(2, cdcodeogalleryId);
        }
        stmt.bindLong(3, entity.getPicsAmount());

        String cdcodeotitle = entity.getTitle();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }

        Size thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }

        String cdcodeototalBrowse = entity.getTotalBrowse();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }
        stmt.bindLong(7, entity.getLastBrowseTime());
        stmt.bindLong(8, entity.getContentArea());
    }

    @Override
    public final void attachEntity(AudioItem entity) {
        super.attachEntity(entity);
        entity.attachOwner(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns start later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AudioItem readEntity(Cursor cursor, int offset) {
        // Column 4 is passed through the converter only when it is not NULL, so a stored NULL
        // thumbnail reads back as null without calling convertToEntityProperty.
        AudioItem entity = new AudioItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeogalleryId
                cursor.getInt(offset + 2), // cdcodeopicsAmount
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeotitle
                cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // cdcodeothumbnail
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdcodeototalBrowse
                cursor.getLong(offset + 6), // cdcodeolastBrowseTime
                cursor.getInt(offset + 7) // cdcodeomContentArea
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AudioItem entity, int offset) {
        // Refills an existing object in the same column order as the constructor call above,
        // including the converter step for column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGalleryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicsAmount(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnail(cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTotalBrowse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastBrowseTime(cursor.getLong(offset + 6));
        entity.setContentArea(cursor.getInt(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(AudioItem entity, long rowId) {
        // Stores the key SQLite generated, so later updates and deletes of this object target the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AudioItem entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioItem entity) {
        // A null id marks an entity that has no row yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows the base class to write generated keys back into entities, including during batch
        // inserts.
        return true;
    }

}
