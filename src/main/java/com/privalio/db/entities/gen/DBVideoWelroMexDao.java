package com.privalio.db.entities.gen;

import app.converter.KeyedJsonConverter;
import app.data.json.Size;
import app.db.DaoSession;
import entity.VideoWelroMex;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.video_browse_records".
 */
public class DBVideoWelroMexDao extends AbstractDao<VideoWelroMex, Long> {

    public static final String TABLENAME = "com.kl.codeocd.video_browse_records";

    /**
     * Properties of entity VideoWelroMex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeovideoId = new Property(1, String.class, "cdcodeovideoId", false, "com.kl.codeocd.video_id");
        public final static Property CdcodeoepisodeId = new Property(2, String.class, "cdcodeoepisodeId", false, "com.kl.codeocd.episode_id");
        public final static Property Cdcodeotitle = new Property(3, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(4, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(5, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property CdcodeolastBrowseTime = new Property(6, long.class, "cdcodeolastBrowseTime", false, "com.kl.codeocd.last_browse_time");
        public final static Property Cdcodeoduration = new Property(7, long.class, "cdcodeoduration", false, "com.kl.codeocd.duration");
        public final static Property Cdcodeoposition = new Property(8, long.class, "cdcodeoposition", false, "com.kl.codeocd.position");
        public final static Property CdcodeomContentArea = new Property(9, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

    public DaoSession daoSession;

    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();

    public DBVideoWelroMexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.video_browse_records\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.video_id\" TEXT," + // 1: cdcodeovideoId
                "\"com.kl.codeocd.episode_id\" TEXT," + // 2: cdcodeoepisodeId
                "\"com.kl.codeocd.title\" TEXT," + // 3: cdcodeotitle
                "\"com.kl.codeocd.thumb\" TEXT," + // 4: cdcodeothumbnail
                "\"com.kl.codeocd.total_browse\" TEXT," + // 5: cdcodeototalBrowse
                "\"com.kl.codeocd.last_browse_time\" INTEGER NOT NULL ," + // 6: cdcodeolastBrowseTime
                "\"com.kl.codeocd.duration\" INTEGER NOT NULL ," + // 7: cdcodeoduration
                "\"com.kl.codeocd.position\" INTEGER NOT NULL ," + // 8: cdcodeoposition
                "\"com.kl.codeocd.contentArea\" INTEGER NOT NULL);"); // 9: cdcodeomContentArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.video_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, VideoWelroMex entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeovideoId = entity.getName();
        if (cdcodeovideoId != null) {
            stmt.bindString(2, cdcodeovideoId);
        }

        String cdcodeoepisodeId = entity.getUrl();
        if (cdcodeoepisodeId != null) {
            stmt.bindString(3, cdcodeoepisodeId);
        }

        String cdcodeotitle = entity.getPath();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }

        Size cdcodeothumbnail = entity.getStatus();
        if (cdcodeothumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(cdcodeothumbnail));
        }

        String cdcodeototalBrowse = entity.getNote();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }

        stmt.bindLong(7, entity.getTimestamp());

        stmt.bindLong(8, entity.getDuration());

        stmt.bindLong(9, entity.getPosition());

        stmt.bindLong(10, entity.getVersion());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, VideoWelroMex entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getRecordId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeovideoId = entity.getName();
        if (cdcodeovideoId != null) {
            stmt.bindString(2, cdcodeovideoId);
        }

        String cdcodeoepisodeId = entity.getUrl();
        if (cdcodeoepisodeId != null) {
            stmt.bindString(3, cdcodeoepisodeId);
        }

        String cdcodeotitle = entity.getPath();
        if (cdcodeotitle != null) {
            stmt.bindString(4, cdcodeotitle);
        }

        Size cdcodeothumbnail = entity.getStatus();
        if (cdcodeothumbnail != null) {
            stmt.bindString(5, thumbnailConverter.convertToDatabaseValue(cdcodeothumbnail));
        }

        String cdcodeototalBrowse = entity.getNote();
        if (cdcodeototalBrowse != null) {
            stmt.bindString(6, cdcodeototalBrowse);
        }

        stmt.bindLong(7, entity.getTimestamp());

        stmt.bindLong(8, entity.getDuration());

        stmt.bindLong(9, entity.getPosition());

        stmt.bindLong(10, entity.getVersion());
    }

    @Override
    public final void attachEntity(VideoWelroMex entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoWelroMex readEntity(Cursor cursor, int offset) {
        VideoWelroMex entity = new VideoWelroMex( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeovideoId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeoepisodeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeotitle
                cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)), // cdcodeothumbnail
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdcodeototalBrowse
                cursor.getLong(offset + 6), // cdcodeolastBrowseTime
                cursor.getLong(offset + 7), // cdcodeoduration
                cursor.getLong(offset + 8), // cdcodeoposition
                cursor.getInt(offset + 9) // cdcodeomContentArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoWelroMex entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setPosition(cursor.getLong(offset + 8));
        entity.setVersion(cursor.getInt(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(VideoWelroMex entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoWelroMex entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoWelroMex entity) {
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
