/*
 * Maps ComicSimpleInfo objects to and from rows of a ten-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues overloads flatten an
 * entity into statement parameters, turning its Size into text and its boolean into 1 or 0, and
 * the readEntity methods reverse both steps from a cursor row. Columns are matched purely by
 * position, so Properties, the CREATE statement, the bind indexes and the cursor offsets must keep
 * the same order.
 */
package com.privalio.db.entities.gen;

import app.comic.model.ComicSimpleInfo;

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
 * DAO for table "com.kl.codeocd.comic_simple_info".
*/
public class DBComicSimpleInfoDao extends AbstractDao<ComicSimpleInfo, Long> {

    /**
     * Always quoted in SQL because the dots in the name would otherwise be read as schema
     * qualifiers.
     */
    public static final String TABLENAME = "com.kl.codeocd.comic_simple_info";

    /**
     * Properties of entity ComicSimpleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the readEntity cursor offset and one less than the bind index.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomComicId = new Property(1, String.class, "cdcodeomComicId", false, "com.kl.codeocd.comic_id");
        public final static Property CdcodeomTitle = new Property(2, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomThumbnail = new Property(3, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumbnail");
        public final static Property CdcodeomEpisodes = new Property(4, int.class, "cdcodeomEpisodes", false, "com.kl.codeocd.episodes");
        public final static Property CdcodeomRegion = new Property(5, int.class, "cdcodeomRegion", false, "com.kl.codeocd.region");
        /**
         * A boolean kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property CdcodeomOnlyForVIP = new Property(6, boolean.class, "cdcodeomOnlyForVIP", false, "com.kl.codeocd.for_vip");
        public final static Property CdcodeomComicState = new Property(7, int.class, "cdcodeomComicState", false, "com.kl.codeocd.state");
        public final static Property CdcodeomTotalBrowseAmount = new Property(8, String.class, "cdcodeomTotalBrowseAmount", false, "com.kl.codeocd.browse_amount");
        public final static Property CdcodeomContentArea = new Property(9, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.content_area");
    }

    /**
     * Converts the Size stored in column 3 to a string and back; bindValues and readEntity share
     * this one instance.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();

    /**
     * Session given to the constructor, kept for attachEntity.
     */
    public DaoSession daoSession;


    public DBComicSimpleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // comic_id is UNIQUE, so SQLite rejects a second row with the same non-null value while
        // allowing several NULLs. Six columns are INTEGER NOT NULL, matching the primitives bound
        // without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.comic_simple_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.comic_id\" TEXT UNIQUE ," + // 1: cdcodeomComicId
                "\"com.kl.codeocd.title\" TEXT," + // 2: cdcodeomTitle
                "\"com.kl.codeocd.thumbnail\" TEXT," + // 3: cdcodeomThumbnail
                "\"com.kl.codeocd.episodes\" INTEGER NOT NULL ," + // 4: cdcodeomEpisodes
                "\"com.kl.codeocd.region\" INTEGER NOT NULL ," + // 5: cdcodeomRegion
                "\"com.kl.codeocd.for_vip\" INTEGER NOT NULL ," + // 6: cdcodeomOnlyForVIP
                "\"com.kl.codeocd.state\" INTEGER NOT NULL ," + // 7: cdcodeomComicState
                "\"com.kl.codeocd.browse_amount\" TEXT," + // 8: cdcodeomTotalBrowseAmount
                "\"com.kl.codeocd.content_area\" INTEGER NOT NULL );"); // 9: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.comic_simple_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicSimpleInfo entity) {
        // Null fields below are skipped, so clearing first ensures they bind as NULL rather than
        // keeping earlier values.
        stmt.clearBindings();
 
        // Bind index 1 is column 0, the _id key. A null value stays NULL so SQLite generates the
        // id and updateKeyAfterInsert writes it back through setComicId.
        Long cdcodeoid = entity.getComicId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        // Values go by position: getTitle fills the comic_id column, and readEntity returns that
        // column through setTitleValue, so reads and writes must keep the same order.
        String cdcodeomComicId = entity.getTitle();
        if (cdcodeomComicId != null) {
            stmt.bindString(2, cdcodeomComicId);
        }
 
        String cdcodeomTitle = entity.getAuthor();
        if (cdcodeomTitle != null) {
            stmt.bindString(3, cdcodeomTitle);
        }
 
        // Converted only when non-null; a null Size leaves column 3 NULL.
        Size cdcodeomThumbnail = entity.getCategory();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(4, thumbnailConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        // Primitives are bound unconditionally into the NOT NULL columns at indexes 5 to 8, with
        // the ints widened to long.
        stmt.bindLong(5, entity.getChapterCount());
        stmt.bindLong(6, entity.getEpisodeCount());
        // Example: isFinished true binds 1, false binds 0; readEntity turns 1 back into true with
        // getShort(...) != 0.
        stmt.bindLong(7, entity.isFinished() ? 1L: 0L);
        stmt.bindLong(8, entity.getRank());
 
        String cdcodeomTotalBrowseAmount = entity.getCoverUrl();
        if (cdcodeomTotalBrowseAmount != null) {
            stmt.bindString(9, cdcodeomTotalBrowseAmount);
        }
        // The last parameter, index 10, fills column 9.
        stmt.bindLong(10, entity.getLikeCount());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicSimpleInfo entity) {
        // Same bindings for Android's SQLiteStatement; both overloads must change together so the
        // two write paths store identical rows.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getComicId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomComicId = entity.getTitle();
        if (cdcodeomComicId != null) {
            stmt.bindString(2, cdcodeomComicId);
        }
 
        String cdcodeomTitle = entity.getAuthor();
        if (cdcodeomTitle != null) {
            stmt.bindString(3, cdcodeomTitle);
        }
 
        Size cdcodeomThumbnail = entity.getCategory();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(4, thumbnailConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
        stmt.bindLong(5, entity.getChapterCount());
        stmt.bindLong(6, entity.getEpisodeCount());
        stmt.bindLong(7, entity.isFinished() ? 1L: 0L);
        stmt.bindLong(8, entity.getRank());
 
        String cdcodeomTotalBrowseAmount = entity.getCoverUrl();
        if (cdcodeomTotalBrowseAmount != null) {
            stmt.bindString(9, cdcodeomTotalBrowseAmount);
        }
        stmt.bindLong(10, entity.getLikeCount());
    }

    @Override
    public final void attachEntity(ComicSimpleInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, passing it the session this DAO holds.
        entity.bindSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column; a NULL key reads as Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComicSimpleInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. Nullable columns are guarded by isNull,
        // so NULL becomes Java null and never reaches the converter. Example: a stored 1 at offset
        // + 6 gives getShort 1, and 1 != 0 gives true.
        ComicSimpleInfo entity = new ComicSimpleInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomComicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomTitle
            cursor.isNull(offset + 3) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)), // cdcodeomThumbnail
            cursor.getInt(offset + 4), // cdcodeomEpisodes
            cursor.getInt(offset + 5), // cdcodeomRegion
            cursor.getShort(offset + 6) != 0, // cdcodeomOnlyForVIP
            cursor.getInt(offset + 7), // cdcodeomComicState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cdcodeomTotalBrowseAmount
            cursor.getInt(offset + 9) // cdcodeomContentArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComicSimpleInfo entity, int offset) {
        // Overwrites every field of the existing entity, the key included, with the same offsets
        // and null handling as the constructor form.
        entity.setComicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setChapterCountValue(cursor.getInt(offset + 4));
        entity.setEpisodeCount(cursor.getInt(offset + 5));
        entity.setFinished(cursor.getShort(offset + 6) != 0);
        entity.setRankValue(cursor.getInt(offset + 7));
        entity.setCoverUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLikeCountValue(cursor.getInt(offset + 9));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ComicSimpleInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the insert; storing it makes hasKey true for this
        // object afterwards.
        entity.setComicId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ComicSimpleInfo entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getComicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicSimpleInfo entity) {
        // No null check on entity here, so callers must pass a non-null entity.
        return entity.getComicId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // True lets the base class write the generated key back into the entity through
        // updateKeyAfterInsert after an insert.
        return true;
    }
    
}
