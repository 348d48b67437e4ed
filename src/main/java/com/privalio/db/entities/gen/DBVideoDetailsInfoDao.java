/*
 * Maps VideoDetailsInfo objects to and from a 21-column SQLite table through greenDAO's
 * AbstractDao. The base class calls createTable and dropTable during schema setup, the bindValues
 * overloads on insert and update, and readEntity or readKey when loading query results. The
 * Properties ordinals, the column order in createTable, the 1-based bind indexes and the 0-based
 * cursor offsets must all agree, so a new or moved column changes all four. List and object fields
 * are stored as TEXT through the shared converter fields, and after an insert the generated row id
 * is written back into the entity.
 */
package com.privalio.db.entities.gen;

import app.converter.ContactConverter;
import app.converter.ExtraItemListConverter;
import app.converter.HeaderItemConverter;
import app.converter.KeyedJsonConverter;
import app.converter.ListedItemConverter;
import app.converter.LocationConverter;
import app.converter.StringListConverter;

import app.db.DaoSession;

import app.data.json.AuthorInfo;
import app.data.json.BaseRecord;
import app.data.json.ReportRecord;
import app.data.json.Size;
import app.data.json.TagInfo;
import app.data.json.TimeRange;

import app.video.model.VideoDetailsInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.video_details".
*/
public class DBVideoDetailsInfoDao extends AbstractDao<VideoDetailsInfo, Long> {

    /**
     * The same name is spelled out literally in createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "com.kl.codeocd.video_details";

    /**
     * Properties of entity VideoDetailsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, property name, primary-key flag and
         * column name; ordinal 0 with the true flag is the auto-increment id that readKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomVideoId = new Property(1, String.class, "cdcodeomVideoId", false, "com.kl.codeocd.video_id");
        public final static Property CdcodeomTitle = new Property(2, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomDescription = new Property(3, String.class, "cdcodeomDescription", false, "com.kl.codeocd.desc");
        /**
         * Primitive-typed properties such as this int correspond to NOT NULL columns in
         * createTable, while String and Long properties may hold NULL.
         */
        public final static Property CdcodeomEpisodesAmount = new Property(4, int.class, "cdcodeomEpisodesAmount", false, "com.kl.codeocd.episodes_count");
        public final static Property CdcodeomTagsList = new Property(5, String.class, "cdcodeomTagsList", false, "com.kl.codeocd.tags");
        /**
         * Although typed String here, this column holds the TEXT that tagInfoListConverter
         * produces from a list of TagInfo; columns 5, 7, 13, 14, 15, 17 and 18 are likewise
         * converted text.
         */
        public final static Property CdcodeomTagInfoList = new Property(6, String.class, "cdcodeomTagInfoList", false, "com.kl.codeocd.tag_info_list");
        public final static Property CdcodeomResolutionsList = new Property(7, String.class, "cdcodeomResolutionsList", false, "com.kl.codeocd.resolutions");
        public final static Property CdcodeomDuration = new Property(8, long.class, "cdcodeomDuration", false, "com.kl.codeocd.duration");
        /**
         * Booleans are kept as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property CdcodeomIsOnlyForVIP = new Property(9, boolean.class, "cdcodeomIsOnlyForVIP", false, "com.kl.codeocd.for_vip");
        public final static Property CdcodeomRegion = new Property(10, int.class, "cdcodeomRegion", false, "com.kl.codeocd.region");
        public final static Property CdcodeomHost = new Property(11, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        public final static Property CdcodeomTotalBrowse = new Property(12, String.class, "cdcodeomTotalBrowse", false, "com.kl.codeocd.browse");
        public final static Property CdcodeomThumbnail = new Property(13, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeomPreview = new Property(14, String.class, "cdcodeomPreview", false, "com.kl.codeocd.preview");
        public final static Property CdcodeomEpisodesInfo = new Property(15, String.class, "cdcodeomEpisodesInfo", false, "com.kl.codeocd.episodes");
        public final static Property CdcodeomHasCollected = new Property(16, boolean.class, "cdcodeomHasCollected", false, "com.kl.codeocd.collected");
        public final static Property CdcodeomHistoryInfo = new Property(17, String.class, "cdcodeomHistoryInfo", false, "com.kl.codeocd.history");
        public final static Property CdcodeoauthorInfo = new Property(18, String.class, "cdcodeoauthorInfo", false, "com.kl.codeocd.author_info");
        public final static Property CdcodeopublishTime = new Property(19, long.class, "cdcodeopublishTime", false, "com.kl.codeocd.publish_time");
        public final static Property CdcodeomContentArea = new Property(20, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    /**
     * One converter instance per converted column, created with the DAO and reused for every bind
     * and read: the matching converter turns the field into TEXT in bindValues and back into the
     * field type in readEntity, and tags and resolutions use separate StringListConverter
     * instances.
     */
    public final StringListConverter tagsConverter = new StringListConverter();
    public final ListedItemConverter tagInfoListConverter = new ListedItemConverter();
    public final StringListConverter resolutionsConverter = new StringListConverter();
    public final KeyedJsonConverter thumbConverter = new KeyedJsonConverter();
    public final ContactConverter previewConverter = new ContactConverter();
    public final ExtraItemListConverter episodesConverter = new ExtraItemListConverter();
    public final HeaderItemConverter historyConverter = new HeaderItemConverter();
    public final LocationConverter authorInfoConverter = new LocationConverter();

    /**
     * Kept so attachEntity can hand it to each entity this DAO attaches.
     */
    public DaoSession daoSession;


    public DBVideoDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions readEntity reads; video_id is UNIQUE,
        // so inserting a second row with the same non-null value fails with a constraint error,
        // while SQLite allows several NULLs.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.video_details\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.video_id\" TEXT UNIQUE ," + // 1: cdcodeomVideoId
                "\"com.kl.codeocd.title\" TEXT," + // 2: cdcodeomTitle
                "\"com.kl.codeocd.desc\" TEXT," + // 3: cdcodeomDescription
                "\"com.kl.codeocd.episodes_count\" INTEGER NOT NULL ," + // 4: cdcodeomEpisodesAmount
                "\"com.kl.codeocd.tags\" TEXT," + // 5: cdcodeomTagsList
                "\"com.kl.codeocd.tag_info_list\" TEXT," + // 6: cdcodeomTagInfoList
                "\"com.kl.codeocd.resolutions\" TEXT," + // 7: cdcodeomResolutionsList
                "\"com.kl.codeocd.duration\" INTEGER NOT NULL ," + // 8: cdcodeomDuration
                "\"com.kl.codeocd.for_vip\" INTEGER NOT NULL ," + // 9: cdcodeomIsOnlyForVIP
                "\"com.kl.codeocd.region\" INTEGER NOT NULL ," + // 10: cdcodeomRegion
                "\"com.kl.codeocd.host\" TEXT," + // 11: cdcodeomHost
                "\"com.kl.codeocd.browse\" TEXT," + // 12: cdcodeomTotalBrowse
                "\"com.kl.codeocd.thumb\" TEXT," + // 13: cdcodeomThumbnail
                "\"com.kl.codeocd.preview\" TEXT," + // 14: cdcodeomPreview
                "\"com.kl.codeocd.episodes\" TEXT," + // 15: cdcodeomEpisodesInfo
                "\"com.kl.codeocd.collected\" INTEGER NOT NULL ," + // 16: cdcodeomHasCollected
                "\"com.kl.codeocd.history\" TEXT," + // 17: cdcodeomHistoryInfo
                "\"com.kl.codeocd.author_info\" TEXT," + // 18: cdcodeoauthorInfo
                "\"com.kl.codeocd.publish_time\" INTEGER NOT NULL ," + // 19: cdcodeopublishTime
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );"); // 20: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.video_details\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoDetailsInfo entity) {
        // Statements are compiled once and reused, so bindings from the previous entity are
        // cleared first; a field skipped below because it is null then binds as SQL NULL instead
        // of the old value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so property ordinal n goes to parameter n + 1; a null id
        // leaves parameter 1 unbound, so SQLite assigns the next row id on insert.
        Long cdcodeoid = entity.getVideoId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomVideoId = entity.getTitle2();
        if (cdcodeomVideoId != null) {
            stmt.bindString(2, cdcodeomVideoId);
        }
 
        String cdcodeomTitle = entity.getAuthor2();
        if (cdcodeomTitle != null) {
            stmt.bindString(3, cdcodeomTitle);
        }
 
        String cdcodeomDescription = entity.getDescription();
        if (cdcodeomDescription != null) {
            stmt.bindString(4, cdcodeomDescription);
        }
        // Primitive getters are bound unconditionally, matching the NOT NULL columns.
        stmt.bindLong(5, entity.getTotalCount2());
 
        List<String> cdcodeomTagsList = entity.getTags2();
        if (cdcodeomTagsList != null) {
            // Lists and objects become TEXT through their converter; a null field stores NULL and
            // the converter is not called.
            stmt.bindString(6, tagsConverter.convertToDatabaseValue(cdcodeomTagsList));
        }
 
        List<TagInfo> cdcodeomTagInfoList = entity.getActors2();
        if (cdcodeomTagInfoList != null) {
            stmt.bindString(7, tagInfoListConverter.convertToDatabaseValue(cdcodeomTagInfoList));
        }
 
        List<String> cdcodeomResolutionsList = entity.getGenres2();
        if (cdcodeomResolutionsList != null) {
            stmt.bindString(8, resolutionsConverter.convertToDatabaseValue(cdcodeomResolutionsList));
        }
        stmt.bindLong(9, entity.getLastModified());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getFavorite2() ? 1L: 0L);
        stmt.bindLong(11, entity.getSourceType2());
 
        String cdcodeomHost = entity.getDirector2();
        if (cdcodeomHost != null) {
            stmt.bindString(12, cdcodeomHost);
        }
 
        String cdcodeomTotalBrowse = entity.getRegion2();
        if (cdcodeomTotalBrowse != null) {
            stmt.bindString(13, cdcodeomTotalBrowse);
        }
 
        Size cdcodeomThumbnail = entity.getCategory2();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(14, thumbConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
 
        BaseRecord cdcodeomPreview = entity.getStatus2();
        if (cdcodeomPreview != null) {
            stmt.bindString(15, previewConverter.convertToDatabaseValue(cdcodeomPreview));
        }
 
        List<ReportRecord> cdcodeomEpisodesInfo = entity.getEpisodes2();
        if (cdcodeomEpisodesInfo != null) {
            stmt.bindString(16, episodesConverter.convertToDatabaseValue(cdcodeomEpisodesInfo));
        }
        stmt.bindLong(17, entity.getCompleted2() ? 1L: 0L);
 
        TimeRange cdcodeomHistoryInfo = entity.getQuality2();
        if (cdcodeomHistoryInfo != null) {
            stmt.bindString(18, historyConverter.convertToDatabaseValue(cdcodeomHistoryInfo));
        }
 
        AuthorInfo cdcodeoauthorInfo = entity.getPlayRecord2();
        if (cdcodeoauthorInfo != null) {
            stmt.bindString(19, authorInfoConverter.convertToDatabaseValue(cdcodeoauthorInfo));
        }
        stmt.bindLong(20, entity.getPlayPosition2());
        // Parameter 21 is the last of the 21 columns; a new column needs a new bind here and in
        // the SQLiteStatement overload below.
        stmt.bindLong(21, entity.getSortOrder());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoDetailsInfo entity) {
        // Same steps as the DatabaseStatement overload, for the raw Android statement type; the
        // two must bind the same values in the same order.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getVideoId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomVideoId = entity.getTitle2();
        if (cdcodeomVideoId != null) {
            stmt.bindString(2, cdcodeomVideoId);
        }
 
        String cdcodeomTitle = entity.getAuthor2();
        if (cdcodeomTitle != null) {
            stmt.bindString(3, cdcodeomTitle);
        }
 
        String cdcodeomDescription = entity.getDescription();
        if (cdcodeomDescription != null) {
            stmt.bindString(4, cdcodeomDescription);
        }
        stmt.bindLong(5, entity.getTotalCount2());
 
        List<String> cdcodeomTagsList = entity.getTags2();
        if (cdcodeomTagsList != null) {
            stmt.bindString(6, tagsConverter.convertToDatabaseValue(cdcodeomTagsList));
        }
 
        List<TagInfo> cdcodeomTagInfoList = entity.getActors2();
        if (cdcodeomTagInfoList != null) {
            stmt.bindString(7, tagInfoListConverter.convertToDatabaseValue(cdcodeomTagInfoList));
        }
 
        List<String> cdcodeomResolutionsList = entity.getGenres2();
        if (cdcodeomResolutionsList != null) {
            stmt.bindString(8, resolutionsConverter.convertToDatabaseValue(cdcodeomResolutionsList));
        }
        stmt.bindLong(9, entity.getLastModified());
        stmt.bindLong(10, entity.getFavorite2() ? 1L: 0L);
        stmt.bindLong(11, entity.getSourceType2());
 
        String cdcodeomHost = entity.getDirector2();
        if (cdcodeomHost != null) {
            stmt.bindString(12, cdcodeomHost);
        }
 
        String cdcodeomTotalBrowse = entity.getRegion2();
        if (cdcodeomTotalBrowse != null) {
            stmt.bindString(13, cdcodeomTotalBrowse);
        }
 
        Size cdcodeomThumbnail = entity.getCategory2();
        if (cdcodeomThumbnail != null) {
            stmt.bindString(14, thumbConverter.convertToDatabaseValue(cdcodeomThumbnail));
        }
 
        BaseRecord cdcodeomPreview = entity.getStatus2();
        if (cdcodeomPreview != null) {
            stmt.bindString(15, previewConverter.convertToDatabaseValue(cdcodeomPreview));
        }
 
        List<ReportRecord> cdcodeomEpisodesInfo = entity.getEpisodes2();
        if (cdcodeomEpisodesInfo != null) {
            stmt.bindString(16, episodesConverter.convertToDatabaseValue(cdcodeomEpisodesInfo));
        }
        stmt.bindLong(17, entity.getCompleted2() ? 1L: 0L);
 
        TimeRange cdcodeomHistoryInfo = entity.getQuality2();
        if (cdcodeomHistoryInfo != null) {
            stmt.bindString(18, historyConverter.convertToDatabaseValue(cdcodeomHistoryInfo));
        }
 
        AuthorInfo cdcodeoauthorInfo = entity.getPlayRecord2();
        if (cdcodeoauthorInfo != null) {
            stmt.bindString(19, authorInfoConverter.convertToDatabaseValue(cdcodeoauthorInfo));
        }
        stmt.bindLong(20, entity.getPlayPosition2());
        stmt.bindLong(21, entity.getSortOrder());
    }

    @Override
    public final Long updateKeyAfterInsert(VideoDetailsInfo entity, long rowId) {
        // Writes the generated row id back so hasKey becomes true and later updates and deletes
        // target this row; the returned value is used as the entity's key.
        entity.setVideoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoDetailsInfo entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDetailsInfo entity) {
        // Unlike getKey this dereferences the entity, so it needs a non-null argument; an entity
        // that was never inserted has a null id and reports false.
        return entity.getVideoId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets an existing entity instance be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
    
    @Override
    public final void attachEntity(VideoDetailsInfo entity) {
        // The base class attaches first, then the session is handed to the entity so it can reach
        // the session through it.
        super.attachEntity(entity);
        entity.bindDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public VideoDetailsInfo readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so its 21 columns can follow other
        // columns in the same cursor; for offset 3 the id comes from cursor column 3 and the last
        // field from column 23. Nullable columns are checked with isNull first, while NOT NULL
        // columns are read directly.
        VideoDetailsInfo entity = new VideoDetailsInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomVideoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomDescription
            cursor.getInt(offset + 4), // cdcodeomEpisodesAmount
            cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeomTagsList
            cursor.isNull(offset + 6) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 6)), // cdcodeomTagInfoList
            cursor.isNull(offset + 7) ? null : resolutionsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // cdcodeomResolutionsList
            cursor.getLong(offset + 8), // cdcodeomDuration
            cursor.getShort(offset + 9) != 0, // cdcodeomIsOnlyForVIP
            cursor.getInt(offset + 10), // cdcodeomRegion
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cdcodeomHost
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cdcodeomTotalBrowse
            cursor.isNull(offset + 13) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 13)), // cdcodeomThumbnail
            cursor.isNull(offset + 14) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 14)), // cdcodeomPreview
            cursor.isNull(offset + 15) ? null : episodesConverter.convertToEntityProperty(cursor.getString(offset + 15)), // cdcodeomEpisodesInfo
            cursor.getShort(offset + 16) != 0, // cdcodeomHasCollected
            cursor.isNull(offset + 17) ? null : historyConverter.convertToEntityProperty(cursor.getString(offset + 17)), // cdcodeomHistoryInfo
            cursor.isNull(offset + 18) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 18)), // cdcodeoauthorInfo
            cursor.getLong(offset + 19), // cdcodeopublishTime
            cursor.getInt(offset + 20) // cdcodeomContentArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoDetailsInfo entity, int offset) {
        // Refreshes an existing instance from the same column layout as the constructor path,
        // overwriting every field including the id.
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle2(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalCount(cursor.getInt(offset + 4));
        entity.setTags(cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setActors(cursor.isNull(offset + 6) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setGenres(cursor.isNull(offset + 7) ? null : resolutionsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setLastModified(cursor.getLong(offset + 8));
        // Any non-zero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setFavorite(cursor.getShort(offset + 9) != 0);
        entity.setSourceType(cursor.getInt(offset + 10));
        entity.setDirector(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCategory(cursor.isNull(offset + 13) ? null : thumbConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setStatus(cursor.isNull(offset + 14) ? null : previewConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setEpisodes(cursor.isNull(offset + 15) ? null : episodesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCompleted(cursor.getShort(offset + 16) != 0);
        entity.setQuality(cursor.isNull(offset + 17) ? null : historyConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setPlayRecord(cursor.isNull(offset + 18) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setPlayPosition2(cursor.getLong(offset + 19));
        // Column 20 here must line up with parameter 21 in both bindValues overloads.
        entity.setSortOrder(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
