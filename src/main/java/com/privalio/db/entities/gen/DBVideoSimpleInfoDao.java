package com.privalio.db.entities.gen;

import app.converter.ContactConverter;
import app.converter.KeyedJsonConverter;
import app.data.json.BaseRecord;
import app.data.json.Size;
import app.db.DaoSession;
import app.video.model.VideoSimpleInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.video_simple_info".
 * The video history rows; the key is the video id.
 */
public class DBVideoSimpleInfoDao extends AbstractDao<VideoSimpleInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.video_simple_info";

    /**
     * Properties of entity VideoSimpleInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomTitle = new Property(1, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomSubtitle = new Property(2, String.class, "cdcodeomSubtitle", false, "com.kl.codeocd.subtitle");
        public final static Property CdcodeomCategory = new Property(3, String.class, "cdcodeomCategory", false, "com.kl.codeocd.category");
        public final static Property CdcodeomEpisodesCount = new Property(4, int.class, "cdcodeomEpisodesCount", false, "com.kl.codeocd.episodes_count");
        public final static Property CdcodeomLastPlayTime = new Property(5, long.class, "cdcodeomLastPlayTime", false, "com.kl.codeocd.last_play_time");
        public final static Property CdcodeomHasCollected = new Property(6, boolean.class, "cdcodeomHasCollected", false, "com.kl.codeocd.collected");
        public final static Property CdcodeomRegion = new Property(7, String.class, "cdcodeomRegion", false, "com.kl.codeocd.region");
        public final static Property CdcodeomSourceType = new Property(8, int.class, "cdcodeomSourceType", false, "com.kl.codeocd.source_type");
        public final static Property CdcodeomStatus = new Property(9, String.class, "cdcodeomStatus", false, "com.kl.codeocd.status");
        public final static Property CdcodeomSequence = new Property(10, int.class, "cdcodeomSequence", false, "com.kl.codeocd.sequence");
    }

    public DaoSession daoSession;

    public final KeyedJsonConverter categoryConverter = new KeyedJsonConverter();
    public final ContactConverter statusConverter = new ContactConverter();

    public DBVideoSimpleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.video_simple_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.title\" TEXT," + // 1: cdcodeomTitle
                "\"com.kl.codeocd.subtitle\" TEXT," + // 2: cdcodeomSubtitle
                "\"com.kl.codeocd.category\" TEXT," + // 3: cdcodeomCategory
                "\"com.kl.codeocd.episodes_count\" INTEGER NOT NULL ," + // 4: cdcodeomEpisodesCount
                "\"com.kl.codeocd.last_play_time\" INTEGER NOT NULL ," + // 5: cdcodeomLastPlayTime
                "\"com.kl.codeocd.collected\" INTEGER NOT NULL ," + // 6: cdcodeomHasCollected
                "\"com.kl.codeocd.region\" TEXT," + // 7: cdcodeomRegion
                "\"com.kl.codeocd.source_type\" INTEGER NOT NULL ," + // 8: cdcodeomSourceType
                "\"com.kl.codeocd.status\" TEXT," + // 9: cdcodeomStatus
                "\"com.kl.codeocd.sequence\" INTEGER NOT NULL);"); // 10: cdcodeomSequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.video_simple_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoSimpleInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getVideoId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomTitle = entity.getTitle();
        if (cdcodeomTitle != null) {
            stmt.bindString(2, cdcodeomTitle);
        }

        String cdcodeomSubtitle = entity.getSubtitle();
        if (cdcodeomSubtitle != null) {
            stmt.bindString(3, cdcodeomSubtitle);
        }

        Size cdcodeomCategory = entity.getCategory();
        if (cdcodeomCategory != null) {
            stmt.bindString(4, categoryConverter.convertToDatabaseValue(cdcodeomCategory));
        }

        stmt.bindLong(5, entity.getEpisodeCount());

        stmt.bindLong(6, entity.getLastPlayTime());

        stmt.bindLong(7, entity.getFavorite() ? 1L : 0L);

        String cdcodeomRegion = entity.getRegion();
        if (cdcodeomRegion != null) {
            stmt.bindString(8, cdcodeomRegion);
        }

        stmt.bindLong(9, entity.getSourceType());

        BaseRecord cdcodeomStatus = entity.getStatus();
        if (cdcodeomStatus != null) {
            stmt.bindString(10, statusConverter.convertToDatabaseValue(cdcodeomStatus));
        }

        stmt.bindLong(11, entity.getSequence());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoSimpleInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getVideoId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomTitle = entity.getTitle();
        if (cdcodeomTitle != null) {
            stmt.bindString(2, cdcodeomTitle);
        }

        String cdcodeomSubtitle = entity.getSubtitle();
        if (cdcodeomSubtitle != null) {
            stmt.bindString(3, cdcodeomSubtitle);
        }

        Size cdcodeomCategory = entity.getCategory();
        if (cdcodeomCategory != null) {
            stmt.bindString(4, categoryConverter.convertToDatabaseValue(cdcodeomCategory));
        }

        stmt.bindLong(5, entity.getEpisodeCount());

        stmt.bindLong(6, entity.getLastPlayTime());

        stmt.bindLong(7, entity.getFavorite() ? 1L : 0L);

        String cdcodeomRegion = entity.getRegion();
        if (cdcodeomRegion != null) {
            stmt.bindString(8, cdcodeomRegion);
        }

        stmt.bindLong(9, entity.getSourceType());

        BaseRecord cdcodeomStatus = entity.getStatus();
        if (cdcodeomStatus != null) {
            stmt.bindString(10, statusConverter.convertToDatabaseValue(cdcodeomStatus));
        }

        stmt.bindLong(11, entity.getSequence());
    }

    @Override
    public final void attachEntity(VideoSimpleInfo entity) {
        super.attachEntity(entity);
        entity.bindDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoSimpleInfo readEntity(Cursor cursor, int offset) {
        VideoSimpleInfo entity = new VideoSimpleInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomSubtitle
                cursor.isNull(offset + 3) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 3)), // cdcodeomCategory
                cursor.getInt(offset + 4), // cdcodeomEpisodesCount
                cursor.getLong(offset + 5), // cdcodeomLastPlayTime
                cursor.getShort(offset + 6) != 0, // cdcodeomHasCollected
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdcodeomRegion
                cursor.getInt(offset + 8), // cdcodeomSourceType
                cursor.isNull(offset + 9) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 9)), // cdcodeomStatus
                cursor.getInt(offset + 10) // cdcodeomSequence
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoSimpleInfo entity, int offset) {
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : categoryConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setEpisodeCount(cursor.getInt(offset + 4));
        entity.setLastPlayTime(cursor.getLong(offset + 5));
        entity.setFavorite(cursor.getShort(offset + 6) != 0);
        entity.setRegion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSourceType(cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : statusConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setSequence(cursor.getInt(offset + 10));
    }

    @Override
    public final Long updateKeyAfterInsert(VideoSimpleInfo entity, long rowId) {
        entity.setVideoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoSimpleInfo entity) {
        if (entity != null) {
            return entity.getVideoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoSimpleInfo entity) {
        return entity.getVideoId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
