/*
 * Maps ComicDetail objects to and from one SQLite table through greenDAO's AbstractDao. Writes go
 * through bindValues, which fills a statement positionally at indexes 1 to 28. Reads go through
 * readEntity, which pulls the same 28 values back from cursor offsets 0 to 27. The Properties
 * ordinals, the bind order, the cursor offsets and the column order in createTable must all line
 * up. List and object properties pass through converter fields that both directions share,
 * becoming TEXT columns. createTable and dropTable manage the schema, and attachEntity hands the
 * DAO's session to each entity attached through it.
 */
package com.privalio.db.entities.gen;

import app.comic.model.ComicDetail;

import app.converter.ContactConverter;
import app.converter.DetailListConverter;
import app.converter.ExtraConverter;
import app.converter.KeyedJsonConverter;
import app.converter.JsonNodeConverter;
import app.converter.StringListConverter;
import app.converter.ListedItemConverter;
import app.converter.LocationConverter;
import app.converter.TimedValueConverter;

import app.db.DaoSession;

import app.data.json.AccountProfile;
import app.data.json.BaseRecord;
import app.data.json.ImageSize;
import app.data.json.Size;
import app.data.json.AuthorInfo;
import app.data.json.CounterRecord;
import app.data.json.UserRef;
import app.data.json.TagInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, read from the entity's getComicIdValue and stored in the _id column. That
 * column belongs to the only Property whose primary-key flag is true.
 */
public class DBComicDetailsInfoDao extends AbstractDao<ComicDetail, Long> {

    /**
     * The name contains dots, so every SQL string in this class wraps it in double quotes. Without
     * the quotes, SQLite would read the part before a dot as a schema name.
     */
    public static final String TABLENAME = "com.kl.codeocd.comics_details";

    /**
     * Each converter turns one non-primitive property into a TEXT value and back. The same
     * instance serves both bindValues overloads and both readEntity methods, so a column's write
     * and read formats come from one object. Converter names do not follow the property they
     * serve: for example, thumbnailConverter handles the Size value bound at index 18.
     */
    public final StringListConverter tagsConverter = new StringListConverter();
    public final ListedItemConverter tagInfoListConverter = new ListedItemConverter();
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();
    public final ContactConverter subtitleConverter = new ContactConverter();
    public final TimedValueConverter historyInfoConverter = new TimedValueConverter();
    public final LocationConverter authorInfoConverter = new LocationConverter();
    public final JsonNodeConverter purchaseInfoConverter = new JsonNodeConverter();
    public final DetailListConverter languageListConverter = new DetailListConverter();
    public final ExtraConverter likeInfoConverter = new ExtraConverter();

    /**
     * Kept so that attachEntity can pass this same session to each entity.
     */
    public DaoSession session;

    /**
     * The session goes to super and is also stored in the session field for attachEntity.
     */
    public DBComicDetailsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Column metadata for each property of the table.
     */
    public static class Properties {

        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal equals the cursor offset readEntity uses, and ordinal + 1 is the bind index
         * in bindValues. For example, ordinal 0 is read at offset 0 and bound at index 1.
         */
        public static final Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public static final Property CdcodeomComicId = new Property(1, String.class, "cdcodeomComicId", false, "com.kl.codeocd.comic_id");
        public static final Property CdcodeomTitle = new Property(2, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        /**
         * Primitive types such as int map to NOT NULL columns in createTable, because the binders
         * bind them unconditionally.
         */
        public static final Property CdcodeomRegion = new Property(3, int.class, "cdcodeomRegion", false, "com.kl.codeocd.region");
        public static final Property CdcodeomOrientation = new Property(4, int.class, "cdcodeomOrientation", false, "com.kl.codeocd.orientation");
        public static final Property CdcodeomDescription = new Property(5, String.class, "cdcodeomDescription", false, "com.kl.codeocd.description");
        public static final Property CdcodeomTags = new Property(6, String.class, "cdcodeomTags", false, "com.kl.codeocd.tags");
        public static final Property CdcodeomTagInfoList = new Property(7, String.class, "cdcodeomTagInfoList", false, "com.kl.codeocd.tags_info_list");
        public static final Property CdcodeomTotalEpisodes = new Property(8, int.class, "cdcodeomTotalEpisodes", false, "com.kl.codeocd.total_episodes");
        public static final Property CdcodeomTotalBrowse = new Property(9, String.class, "cdcodeomTotalBrowse", false, "com.kl.codeocd.total_browse");
        public static final Property CdcodeomComicState = new Property(10, int.class, "cdcodeomComicState", false, "com.kl.codeocd.comic_state");
        public static final Property CdcodeomTranslationState = new Property(11, int.class, "cdcodeomTranslationState", false, "com.kl.codeocd.trans_state");
        public static final Property CdcodeomTranslatedEpisodesAmount = new Property(12, int.class, "cdcodeomTranslatedEpisodesAmount", false, "com.kl.codeocd.trans_episodes");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any nonzero
         * value.
         */
        public static final Property CdcodeomShowMargin = new Property(13, boolean.class, "cdcodeomShowMargin", false, "com.kl.codeocd.show_margin");
        public static final Property CdcodeomIsOnlyForVIP = new Property(14, boolean.class, "cdcodeomIsOnlyForVIP", false, "com.kl.codeocd.only_vip");
        public static final Property CdcodeomShowType = new Property(15, int.class, "cdcodeomShowType", false, "com.kl.codeocd.show_type");
        public static final Property CdcodeomHost = new Property(16, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        public static final Property CdcodeomThumbnail = new Property(17, String.class, "cdcodeomThumbnail", false, "com.kl.codeocd.thumb");
        public static final Property CdcodeomSubtitle = new Property(18, String.class, "cdcodeomSubtitle", false, "com.kl.codeocd.subtitle");
        public static final Property CdcodeomAlreadyCollected = new Property(19, boolean.class, "cdcodeomAlreadyCollected", false, "com.kl.codeocd.collected");
        public static final Property CdcodeomHistoryInfo = new Property(20, String.class, "cdcodeomHistoryInfo", false, "com.kl.codeocd.hist_info");
        public static final Property CdcodeoauthorInfo = new Property(21, String.class, "cdcodeoauthorInfo", false, "com.kl.codeocd.author_info");
        /**
         * The long type matches the bindLong and getLong pair used for this column, so the value
         * keeps its full 64-bit range.
         */
        public static final Property CdcodeopublishTime = new Property(22, long.class, "cdcodeopublishTime", false, "com.kl.codeocd.publish_time");
        public static final Property CdcodeopurchaseInfo = new Property(23, String.class, "cdcodeopurchaseInfo", false, "com.kl.codeocd.purchase_Info");
        public static final Property CdcodeolanguageList = new Property(24, String.class, "cdcodeolanguageList", false, "com.kl.codeocd.language_List");
        /**
         * For the last three entries, the column suffix is the property name itself.
         */
        public static final Property FirstEpisodeId = new Property(25, String.class, "firstEpisodeId", false, "com.kl.codeocd.firstEpisodeId");
        public static final Property ContentArea = new Property(26, String.class, "contentArea", false, "com.kl.codeocd.contentArea");
        public static final Property LikeInfo = new Property(27, String.class, "likeInfo", false, "com.kl.codeocd.likeInfo");
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicDetail entity) {
        // Clearing first matters because a statement can be reused. A null property skips its bind
        // call, and without the clear that parameter would keep the previous entity's value
        // instead of becoming SQL NULL.
        stmt.clearBindings();

        // Index 1 is the _id column. When the key is null the parameter stays NULL, and SQLite
        // then assigns the next AUTOINCREMENT value on insert.
        Long key = entity.getComicIdValue();
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String title = entity.getTitleValue();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getAuthorValue();
        if (description != null) {
            stmt.bindString(3, description);
        }
        // Primitive getters are bound with no null check, which suits the NOT NULL columns at
        // these indexes.
        stmt.bindLong(4, entity.getEpisodeCountValue());
        stmt.bindLong(5, entity.getChapterCountValue());

        String brief = entity.getDescriptionValue();
        if (brief != null) {
            stmt.bindString(6, brief);
        }

        // A list or object is serialized by its converter only when non-null. A null value leaves
        // the column NULL, and readEntity turns that NULL back into null without calling the
        // converter.
        List<String> authors = entity.getTagsValue();
        if (authors != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(authors));
        }

        List<TagInfo> episodesInfo = entity.getEpisodesValue();
        if (episodesInfo != null) {
            stmt.bindString(8, tagInfoListConverter.convertToDatabaseValue(episodesInfo));
        }
        stmt.bindLong(9, entity.getRankValue());

        String coverUrl = entity.getCoverUrlValue();
        if (coverUrl != null) {
            stmt.bindString(10, coverUrl);
        }
        stmt.bindLong(11, entity.getLikeCountValue());
        stmt.bindLong(12, entity.getReadCountValue());
        stmt.bindLong(13, entity.getCommentCountValue());
        // Booleans become 1L or 0L. readEntity reverses this with getShort != 0, so true
        // round-trips as 1 and false as 0.
        stmt.bindLong(14, entity.isFinishedValue() ? 1L : 0L);
        stmt.bindLong(15, entity.isFavoriteValue() ? 1L: 0L);
        stmt.bindLong(16, entity.getSortOrderValue());

        String latestEpisodeTitle = entity.getSubtitleValue();
        if (latestEpisodeTitle != null) {
            stmt.bindString(17, latestEpisodeTitle);
        }

        // The declared type here is Size, while the converter field is named for a thumbnail. The
        // converter type is what decides the stored format.
        Size category = entity.getCategoryValue();
        if (category != null) {
            stmt.bindString(18, thumbnailConverter.convertToDatabaseValue(category));
        }

        BaseRecord genre = entity.getGenreValue();
        if (genre != null) {
            stmt.bindString(19, subtitleConverter.convertToDatabaseValue(genre));
        }
        stmt.bindLong(20, entity.isDownloadedValue() ? 1L : 0L);

        UserRef publisher = entity.getPublisherValue();
        if (publisher != null) {
            stmt.bindString(21, historyInfoConverter.convertToDatabaseValue(publisher));
        }

        AuthorInfo thumbnail = entity.getThumbnailValue();
        if (thumbnail != null) {
            stmt.bindString(22, authorInfoConverter.convertToDatabaseValue(thumbnail));
        }
        // The long is bound whole. readEntity reads it back with getLong rather than getInt, so
        // values beyond int range survive the round trip.
        stmt.bindLong(23, entity.getUpdateTime());

        CounterRecord ratingInfo = entity.getRatingInfo();
        if (ratingInfo != null) {
            stmt.bindString(24, purchaseInfoConverter.convertToDatabaseValue(ratingInfo));
        }

        List<AccountProfile> recommendations = entity.getRecommendationsValue();
        if (recommendations != null) {
            stmt.bindString(25, languageListConverter.convertToDatabaseValue(recommendations));
        }

        String lastEpisodeTitle = entity.getLastEpisodeTitle();
        if (lastEpisodeTitle != null) {
            stmt.bindString(26, lastEpisodeTitle);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(27, shortDescription);
        }

        // This is the last bind, index 28, which matches the final column in createTable.
        ImageSize statusInfo = entity.getStatusInfo();
        if (statusInfo != null) {
            stmt.bindString(28, likeInfoConverter.convertToDatabaseValue(statusInfo));
        }
    }

    /**
     * Runs the same sequence as the DatabaseStatement overload, but against Android's
     * SQLiteStatement. Any change to one overload's bind order or converters must be made in the
     * other too, or the two write paths would store different data.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicDetail entity) {
        // The clear serves the same purpose as in the other overload: null properties must not
        // inherit earlier bindings.
        stmt.clearBindings();

        Long key = entity.getComicIdValue();
        if (key != null) {
            stmt.bindLong(1, key);
        }

        String title = entity.getTitleValue();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String description = entity.getAuthorValue();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindLong(4, entity.getEpisodeCountValue());
        stmt.bindLong(5, entity.getChapterCountValue());

        String brief = entity.getDescriptionValue();
        if (brief != null) {
            stmt.bindString(6, brief);
        }

        List<String> authors = entity.getTagsValue();
        if (authors != null) {
            stmt.bindString(7, tagsConverter.convertToDatabaseValue(authors));
        }

        List<TagInfo> episodesInfo = entity.getEpisodesValue();
        if (episodesInfo != null) {
            stmt.bindString(8, tagInfoListConverter.convertToDatabaseValue(episodesInfo));
        }
        stmt.bindLong(9, entity.getRankValue());

        String coverUrl = entity.getCoverUrlValue();
        if (coverUrl != null) {
            stmt.bindString(10, coverUrl);
        }
        stmt.bindLong(11, entity.getLikeCountValue());
        stmt.bindLong(12, entity.getReadCountValue());
        stmt.bindLong(13, entity.getCommentCountValue());
        stmt.bindLong(14, entity.isFinishedValue() ? 1L : 0L);
        stmt.bindLong(15, entity.isFavoriteValue() ? 1L: 0L);
        stmt.bindLong(16, entity.getSortOrderValue());

        String latestEpisodeTitle = entity.getSubtitleValue();
        if (latestEpisodeTitle != null) {
            stmt.bindString(17, latestEpisodeTitle);
        }

        Size category = entity.getCategoryValue();
        if (category != null) {
            stmt.bindString(18, thumbnailConverter.convertToDatabaseValue(category));
        }

        BaseRecord genre = entity.getGenreValue();
        if (genre != null) {
            stmt.bindString(19, subtitleConverter.convertToDatabaseValue(genre));
        }
        stmt.bindLong(20, entity.isDownloadedValue() ? 1L : 0L);

        UserRef publisher = entity.getPublisherValue();
        if (publisher != null) {
            stmt.bindString(21, historyInfoConverter.convertToDatabaseValue(publisher));
        }

        AuthorInfo thumbnail = entity.getThumbnailValue();
        if (thumbnail != null) {
            stmt.bindString(22, authorInfoConverter.convertToDatabaseValue(thumbnail));
        }
        // Must stay bindLong with the full long value, matching getLong in both readEntity
        // methods.
        stmt.bindLong(23, entity.getUpdateTime());

        CounterRecord ratingInfo = entity.getRatingInfo();
        if (ratingInfo != null) {
            stmt.bindString(24, purchaseInfoConverter.convertToDatabaseValue(ratingInfo));
        }

        List<AccountProfile> recommendations = entity.getRecommendationsValue();
        if (recommendations != null) {
            stmt.bindString(25, languageListConverter.convertToDatabaseValue(recommendations));
        }

        String lastEpisodeTitle = entity.getLastEpisodeTitle();
        if (lastEpisodeTitle != null) {
            stmt.bindString(26, lastEpisodeTitle);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(27, shortDescription);
        }

        // Index 28 closes the sequence, mirroring the last bind of the DatabaseStatement overload.
        ImageSize statusInfo = entity.getStatusInfo();
        if (statusInfo != null) {
            stmt.bindString(28, likeInfoConverter.convertToDatabaseValue(statusInfo));
        }
    }

    /**
     * Runs the base attach step first, then gives the entity the session passed to the
     * constructor.
     */
    @Override
    public final void attachEntity(ComicDetail entity) {
        super.attachEntity(entity);
        entity.bindSession(session);
    }

    /**
     * offset is where this table's columns start in the cursor row, and the key is the first of
     * them. For example, with offset 3 the key comes from cursor column 3, and a NULL there gives
     * a null Long rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from cursor offsets 0 to 27 in order. Nullable TEXT columns are checked
     * with isNull first, so a NULL gives null and no converter runs on it. NOT NULL INTEGER
     * columns are read directly, and booleans use getShort != 0, so a stored 1 yields true.
     */
    @Override
    public ComicDetail readEntity(Cursor cursor, int offset) {
        ComicDetail entity = new ComicDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)),
                cursor.isNull(offset + 7) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 7)),
                cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getShort(offset + 13) != 0,
                cursor.getShort(offset + 14) != 0,
                cursor.getInt(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 17)),
                cursor.isNull(offset + 18) ? null : subtitleConverter.convertToEntityProperty(cursor.getString(offset + 18)),
                cursor.getShort(offset + 19) != 0,
                cursor.isNull(offset + 20) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)),
                cursor.isNull(offset + 21) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 21)),
                cursor.getLong(offset + 22),
                cursor.isNull(offset + 23) ? null : purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 23)),
                cursor.isNull(offset + 24) ? null : languageListConverter.convertToEntityProperty(cursor.getString(offset + 24)),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25),
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.isNull(offset + 27) ? null : likeInfoConverter.convertToEntityProperty(cursor.getString(offset + 27))
        );
        // The returned entity has no session yet; attaching it is left to the caller through
        // attachEntity.
        return entity;
    }

    /**
     * Fills an existing entity in place instead of allocating one, using the same offsets and
     * converters as the constructing readEntity. Both methods must stay in step with each other
     * and with bindValues.
     */
    @Override
    public void readEntity(Cursor cursor, ComicDetail entity, int offset) {
        // A NULL _id sets the key to null, which hasKey then reports as false.
        entity.setComicIdValue(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitleValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEpisodeCountValue(cursor.getInt(offset + 3));
        entity.setChapterCountValue(cursor.getInt(offset + 4));
        entity.setDescriptionValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The converter is called only when the column is non-NULL, so it never receives a null
        // string from this method.
        entity.setTagsValue(cursor.isNull(offset + 6) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setEpisodesValue(cursor.isNull(offset + 7) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setRankValue(cursor.getInt(offset + 8));
        entity.setCoverUrlValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLikeCountValue(cursor.getInt(offset + 10));
        entity.setReadCount(cursor.getInt(offset + 11));
        entity.setCommentCountValue(cursor.getInt(offset + 12));
        // Any nonzero stored value reads as true; 0 reads as false.
        entity.setFinishedValue(cursor.getShort(offset + 13) != 0);
        entity.setFavoriteValue(cursor.getShort(offset + 14) != 0);
        entity.setSortOrderValue(cursor.getInt(offset + 15));
        entity.setSubtitleValue(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCategoryValue(cursor.isNull(offset + 17) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setGenreValue(cursor.isNull(offset + 18) ? null : subtitleConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setDownloadedValue(cursor.getShort(offset + 19) != 0);
        entity.setPublisherValue(cursor.isNull(offset + 20) ? null : historyInfoConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setThumbnailValue(cursor.isNull(offset + 21) ? null : authorInfoConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        // Read with getLong, so a value bound from a long is not truncated.
        entity.setUpdateTime(cursor.getLong(offset + 22));
        entity.setRatingInfo(cursor.isNull(offset + 23) ? null : purchaseInfoConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setRecommendationsValue(cursor.isNull(offset + 24) ? null : languageListConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setLastEpisodeTitle(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setShortDescription(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Offset 27 is the last column, pairing with bind index 28 in bindValues.
        entity.setStatusInfo(cursor.isNull(offset + 27) ? null : likeInfoConverter.convertToEntityProperty(cursor.getString(offset + 27)));
    }

    /**
     * rowId is the row id SQLite returned for the insert. Because _id is an INTEGER PRIMARY KEY,
     * the row id equals the new key, so it is written back to the entity and also returned. For
     * example, if the largest _id ever used is 41, inserting with a null key gives rowId 42 and
     * the entity's key becomes 42.
     */
    @Override
    public final Long updateKeyAfterInsert(ComicDetail entity, long rowId) {
        entity.setComicIdValue(rowId);
        return rowId;
    }

    /**
     * Accepts a null entity and answers null for it, without touching any field.
     */
    @Override
    public Long getKey(ComicDetail entity) {
        if (entity != null) {
            return entity.getComicIdValue();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it needs a non-null argument. It
     * returns false exactly when the key is null.
     */
    @Override
    public boolean hasKey(ComicDetail entity) {
        return entity.getComicIdValue() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated through this DAO.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With ifNotExists true, the statement includes IF NOT EXISTS, so calling it on an existing
     * table does nothing. With false, an existing table makes execSQL fail with an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // comic_id is UNIQUE, so a second row with the same non-null comic_id fails its insert
        // with a constraint error, while SQLite allows several NULLs. Columns for primitive
        // properties are NOT NULL and the rest accept NULL. Column order matches the Properties
        // ordinals, so cursor offsets line up when all columns are selected in table order.
        String sqlRaw = "CREATE TABLE " + constraint + "\"com.kl.codeocd.comics_details\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"com.kl.codeocd.comic_id\" TEXT UNIQUE ," +
                "\"com.kl.codeocd.title\" TEXT," +
                "\"com.kl.codeocd.region\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.orientation\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.description\" TEXT," +
                "\"com.kl.codeocd.tags\" TEXT," +
                "\"com.kl.codeocd.tags_info_list\" TEXT," +
                "\"com.kl.codeocd.total_episodes\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.total_browse\" TEXT," +
                "\"com.kl.codeocd.comic_state\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.trans_state\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.trans_episodes\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.show_margin\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.only_vip\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.show_type\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.host\" TEXT," +
                "\"com.kl.codeocd.thumb\" TEXT," +
                "\"com.kl.codeocd.subtitle\" TEXT," +
                "\"com.kl.codeocd.collected\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.hist_info\" TEXT," +
                "\"com.kl.codeocd.author_info\" TEXT," +
                "\"com.kl.codeocd.publish_time\" INTEGER NOT NULL ," +
                "\"com.kl.codeocd.purchase_Info\" TEXT," +
                "\"com.kl.codeocd.language_List\" TEXT," +
                "\"com.kl.codeocd.firstEpisodeId\" TEXT," +
                "\"com.kl.codeocd.contentArea\" TEXT," +
                "\"com.kl.codeocd.likeInfo\" TEXT);";
        // The statement runs immediately against db, with no result returned.
        db.execSQL(sqlRaw);
    }

    /**
     * With ifExists true, dropping a missing table does nothing; with false, it raises an SQL
     * error. A successful drop removes all stored rows along with the table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sqlRaw = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.comics_details\"";
        db.execSQL(sqlRaw);
    }
}
