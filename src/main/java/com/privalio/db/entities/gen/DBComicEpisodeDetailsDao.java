/*
 * Maps ComicEpisodeDetail objects to and from rows of a nine-column SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads turn an entity into statement parameters for writes, and the two readEntity methods
 * turn a cursor row back into an entity. On both paths the three converter fields translate the
 * Size and list fields to and from text. The column order fixed in Properties, in the CREATE
 * statement, in the bind indexes and in the cursor offsets must stay identical, and after an
 * insert updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.privalio.db.entities.gen;

import app.comic.model.ComicEpisodeDetail;

import app.converter.ItemListConverter;
import app.converter.KeyedJsonConverter;
import app.converter.ModelListConverter;

import app.data.json.SectionGroup;
import app.data.json.Size;

import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.episode_details".
*/
public class DBComicEpisodeDetailsDao extends AbstractDao<ComicEpisodeDetail, Long> {

    /**
     * Quoted in every statement below because the name contains dots, which SQLite would otherwise
     * parse as schema qualifiers.
     */
    public static final String TABLENAME = "com.kl.codeocd.episode_details";

    /**
     * Properties of entity ComicEpisodeDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index in bindValues; only this property is flagged as the key.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomComicId = new Property(1, String.class, "cdcodeomComicId", false, "com.kl.codeocd.comic_id");
        public final static Property CdcodeomEpisodeId = new Property(2, String.class, "cdcodeomEpisodeId", false, "com.kl.codeocd.episode_id");
        public final static Property CdcodeomEpisodeTitle = new Property(3, String.class, "cdcodeomEpisodeTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomHost = new Property(4, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        public final static Property CdcodeomThumbnail = new Property(5, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");
        /**
         * A primitive int, so its column is NOT NULL and it is bound and read without any null
         * check.
         */
        public final static Property CdcodeomUnlockCondition = new Property(6, int.class, "cdcodeomUnlockCondition", false, "com.kl.codeocd.unlock_condition");
        /**
         * Kept as TEXT: picsListConverter turns the entity's list into a string on write and
         * parses it back on read.
         */
        public final static Property CdcodeomPicsList = new Property(7, String.class, "cdcodeomPicsList", false, "com.kl.codeocd.pics_list");
        public final static Property CdcodeomPrivacyInfoList = new Property(8, String.class, "cdcodeomPrivacyInfoList", false, "com.kl.codeocd.priv_list");
    }

    /**
     * Converters are shared by both bindValues overloads and both readEntity methods, so a change
     * to one converter's format changes reading and writing together.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();
    public final ItemListConverter picsListConverter = new ItemListConverter();
    public final ModelListConverter privacyInfoListConverter = new ModelListConverter();

    /**
     * Session the DAO was built with, kept so attachEntity can hand it to each entity.
     */
    public DaoSession daoSession;


    public DBComicEpisodeDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields "CREATE TABLE IF NOT EXISTS ...", so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // episode_id is UNIQUE, so SQLite rejects a second row with the same non-null value, while
        // several rows may hold NULL there. AUTOINCREMENT keeps generated _id values from reusing
        // those of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.episode_details\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.comic_id\" TEXT," + // 1: cdcodeomComicId
                "\"com.kl.codeocd.episode_id\" TEXT UNIQUE ," + // 2: cdcodeomEpisodeId
                "\"com.kl.codeocd.title\" TEXT," + // 3: cdcodeomEpisodeTitle
                "\"com.kl.codeocd.host\" TEXT," + // 4: cdcodeomHost
                "\"com.kl.codeocd.thumb\" TEXT," + // 5: cdcodeomThumbnail
                "\"com.kl.codeocd.unlock_condition\" INTEGER NOT NULL ," + // 6: cdcodeomUnlockCondition
                "\"com.kl.codeocd.pics_list\" TEXT," + // 7: cdcodeomPicsList
                "\"com.kl.codeocd.priv_list\" TEXT);"); // 8: cdcodeomPrivacyInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.episode_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicEpisodeDetail entity) {
        // A reused statement keeps its earlier parameters and each null field below is skipped, so
        // without clearing, a null field would inherit the previous entity's value instead of
        // binding NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, so parameter 1 is column 0 (_id). A null id leaves it NULL,
        // letting SQLite assign the next id, which updateKeyAfterInsert then copies back.
        Long cdcodeoid = entity.getEpisodeId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        // Values go by position: getTitle feeds parameter 2, the comic_id column, and readEntity
        // returns that column through setTitle, so an entity round-trips only while both sides
        // keep the same order.
        String cdcodeomComicId = entity.getTitle();
        if (cdcodeomComicId != null) {
            stmt.bindString(2, cdcodeomComicId);
        }
 
        String cdcodeomEpisodeId = entity.getSubtitle();
        if (cdcodeomEpisodeId != null) {
            stmt.bindString(3, cdcodeomEpisodeId);
        }
 
        String cdcodeomEpisodeTitle = entity.getCoverUrl();
        if (cdcodeomEpisodeTitle != null) {
            stmt.bindString(4, cdcodeomEpisodeTitle);
        }
 
        String cdcodeomHost = entity.getDescription();
        if (cdcodeomHost != null) {
            stmt.bindString(5, cdcodeomHost);
        }
 
        // The Size reaches thumbnailConverter only when present; a null stays SQL NULL without
        // calling the converter.
        Size cdcodeomThumbnail = entity.getCategory();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        // Bound unconditionally into the NOT NULL unlock_condition column; the int widens to long
        // for bindLong.
        stmt.bindLong(7, entity.getPageCount());
 
        // A null list binds NULL; any non-null list, an empty one included, is passed to the
        // converter and stored as its string.
        List<Size> cdcodeomPicsList = entity.getPages();
        if (cdcodeomPicsList != null) {
            stmt.bindString(8, picsListConverter.convertToDatabaseValue(cdcodeomPicsList));
        }
 
        List<SectionGroup> cdcodeomPrivacyInfoList = entity.getImages();
        if (cdcodeomPrivacyInfoList != null) {
            stmt.bindString(9, privacyInfoListConverter.convertToDatabaseValue(cdcodeomPrivacyInfoList));
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. Both overloads must change together, or stored
     * rows would differ depending on which statement type greenDAO uses.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicEpisodeDetail entity) {
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getEpisodeId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomComicId = entity.getTitle();
        if (cdcodeomComicId != null) {
            stmt.bindString(2, cdcodeomComicId);
        }
 
        String cdcodeomEpisodeId = entity.getSubtitle();
        if (cdcodeomEpisodeId != null) {
            stmt.bindString(3, cdcodeomEpisodeId);
        }
 
        String cdcodeomEpisodeTitle = entity.getCoverUrl();
        if (cdcodeomEpisodeTitle != null) {
            stmt.bindString(4, cdcodeomEpisodeTitle);
        }
 
        String cdcodeomHost = entity.getDescription();
        if (cdcodeomHost != null) {
            stmt.bindString(5, cdcodeomHost);
        }
 
        Size cdcodeomThumbnail = entity.getCategory();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        stmt.bindLong(7, entity.getPageCount());
 
        List<Size> cdcodeomPicsList = entity.getPages();
        if (cdcodeomPicsList != null) {
            stmt.bindString(8, picsListConverter.convertToDatabaseValue(cdcodeomPicsList));
        }
 
        List<SectionGroup> cdcodeomPrivacyInfoList = entity.getImages();
        if (cdcodeomPrivacyInfoList != null) {
            stmt.bindString(9, privacyInfoListConverter.convertToDatabaseValue(cdcodeomPrivacyInfoList));
        }
    }

    @Override
    public final void attachEntity(ComicEpisodeDetail entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, giving the entity the same session
        // this DAO holds.
        entity.bindSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so a row may start past column
        // 0; a NULL key reads as Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComicEpisodeDetail readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Property ordinal. Nullable columns are checked
        // with isNull first, so a NULL becomes a Java null and never reaches a converter, while
        // the NOT NULL int at offset + 6 is read directly. Example: with offset 0, a string in
        // column 5 is turned back into a Size by thumbnailConverter.
        ComicEpisodeDetail entity = new ComicEpisodeDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomComicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomEpisodeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomEpisodeTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomHost
            cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeomThumbnail
            cursor.getInt(offset + 6), // cdcodeomUnlockCondition
            cursor.isNull(offset + 7) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // cdcodeomPicsList
            cursor.isNull(offset + 8) ? null : privacyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)) // cdcodeomPrivacyInfoList
        );
        return entity;
    }

    /**
     * Fills an existing entity instead of building a new one, with the same offsets and null
     * handling as the constructor form; every field, the key included, is overwritten.
     */
    @Override
    public void readEntity(Cursor cursor, ComicEpisodeDetail entity, int offset) {
        entity.setEpisodeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        // Read without isNull because the column is NOT NULL and the setter takes an int.
        entity.setPageCount(cursor.getInt(offset + 6));
        entity.setPages(cursor.isNull(offset + 7) ? null : picsListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setImages(cursor.isNull(offset + 8) ? null : privacyInfoListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    /**
     * Receives the row id SQLite produced for the insert; once it is stored, hasKey returns true
     * for this object.
     */
    @Override
    public final Long updateKeyAfterInsert(ComicEpisodeDetail entity, long rowId) {
        entity.setEpisodeId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicEpisodeDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getEpisodeId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(ComicEpisodeDetail entity) {
        return entity.getEpisodeId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Tells the base class the entity can take its generated key after an insert, which is
        // what lets updateKeyAfterInsert run.
        return true;
    }
    
}
