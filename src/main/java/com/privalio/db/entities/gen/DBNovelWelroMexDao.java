/*
 * Maps NovelWelroMex objects to and from a second SQLite table through greenDAO, in which novel_id
 * is UNIQUE. Writes go through two bindValues overloads that bind the same values, and reads go
 * through readKey and the two readEntity methods. After an insert the generated id is copied into
 * the entity. The layout follows the favorites table, but the columns sit in a different order:
 * episodes_amount is column 2 and recent_episode_id is column 3, so bind indices and cursor
 * offsets here don't line up with the other DAO's. Each attached entity receives the DaoSession
 * held by this DAO.
 */
package com.privalio.db.entities.gen;

import app.data.json.Size;
import entity.NovelWelroMex;
import app.converter.KeyedJsonConverter;
import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NovelWelroMex to a nine-column table keyed by an autoincrement Long id. Column order in
 * createTable, bind index minus one, cursor offset and Properties ordinal must all agree.
 */
public class DBNovelWelroMexDao extends AbstractDao<NovelWelroMex, Long> {

    /**
     * Unquoted table name; createTable and dropTable use the same name in double quotes so its
     * dots stay part of one identifier.
     */
    public static final String TABLENAME = "com.kl.codeocd.novel_browse_records";
    /**
     * Converts the Size held in column 5 to TEXT on write and back into a Size on read.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();
    /**
     * Held for attachEntity, which passes it to each entity.
     */
    public DaoSession daoSession;

    public DBNovelWelroMexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists false the statement fails if the table is already present. Because novel_id
     * is UNIQUE, a plain insert of a second row with the same non-null novel_id fails with a
     * constraint error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        builder.append("\"com.kl.codeocd.novel_browse_records\" (");
        builder.append("\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");//0
        builder.append("\"com.kl.codeocd.novel_id\" TEXT UNIQUE ,");//1
        builder.append("\"com.kl.codeocd.episodes_amount\" INTEGER NOT NULL ,");//2
        builder.append("\"com.kl.codeocd.recent_episode_id\" TEXT,");//3
        builder.append("\"com.kl.codeocd.title\" TEXT,");//4
        builder.append("\"com.kl.codeocd.thumb\" TEXT,");//5
        builder.append("\"com.kl.codeocd.total_browse\" TEXT,");//6
        builder.append("\"com.kl.codeocd.last_browse_time\" INTEGER NOT NULL ,");//7
        builder.append("\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );");//8
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.novel_browse_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NovelWelroMex entity) {
        // Clearing first means a null field below leaves its parameter NULL rather than whatever
        // the previous row bound.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, letting AUTOINCREMENT assign one on insert.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        // Parameter n fills column n-1: getName binds to parameter 2, which is column 1, novel_id.
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        // getState goes to parameter 3, column 2 episodes_amount, which is NOT NULL and so is
        // bound without a check; getUrl follows at parameter 4, column 3 recent_episode_id.
        stmt.bindLong(3, entity.getState());

        String novelId = entity.getUrl();
        if (novelId != null) {
            stmt.bindString(4, novelId);
        }

        String recentEpisodeId = entity.getPath();
        if (recentEpisodeId != null) {
            stmt.bindString(5, recentEpisodeId);
        }

        // A null Size leaves column 5 NULL; otherwise the converter's string is stored.
        Size thumbnail = entity.getStatus();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }

        String totalBrowse = entity.getNote();
        if (totalBrowse != null) {
            stmt.bindString(7, totalBrowse);
        }

        // last_browse_time and contentArea, both NOT NULL, take parameters 8 and 9.
        stmt.bindLong(8, entity.getTimestamp());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NovelWelroMex entity) {
        // Uses the same order as the SQLiteStatement version; the two overloads must change
        // together.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }
        stmt.bindLong(3, entity.getState());

        String novelId = entity.getUrl();
        if (novelId != null) {
            stmt.bindString(4, novelId);
        }

        String recentEpisodeId = entity.getPath();
        if (recentEpisodeId != null) {
            stmt.bindString(5, recentEpisodeId);
        }

        Size thumbnail = entity.getStatus();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }

        String totalBrowse = entity.getNote();
        if (totalBrowse != null) {
            stmt.bindString(7, totalBrowse);
        }

        stmt.bindLong(8, entity.getTimestamp());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset, where this table's columns begin in the cursor; for example, it
        // is column 2 if two columns from elsewhere come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NovelWelroMex readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. Columns 2, 7 and 8 are NOT NULL and are read without an
        // isNull check; the rest map NULL to null.
        NovelWelroMex entity = new NovelWelroMex(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeonovelId
                cursor.getInt(offset + 2), // cdcodeoepisodesAmount
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeorecentEpisodeId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeotitle
                cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)), // cdcodeothumbnail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdcodeototalBrowse
                cursor.getLong(offset + 7), // cdcodeolastBrowseTime
                cursor.getInt(offset + 8) // cdcodeomContentArea
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NovelWelroMex entity, int offset) {
        // Refreshes the entity in place with the same mapping as the constructor: column 1 to
        // setNameValue, 2 to setStateValue, 3 to setUrlValue and 4 to setPathValue. This matches
        // what bindValues writes from getName, getState, getUrl and getPath.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNameValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStateValue(cursor.getInt(offset + 2));
        entity.setUrlValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatusValue(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestampValue(cursor.getLong(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(NovelWelroMex entity, long rowId) {
        // Stores the generated row id so later updates target that row; for example, if the
        // highest id ever used was 41, the next insert writes 42 here.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NovelWelroMex entity) {
        // Tolerates a null entity by returning null.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelWelroMex entity) {
        // Dereferences entity, so it must be non-null; a null id means no row id has been assigned
        // yet.
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void attachEntity(NovelWelroMex entity) {
        // The base class handling runs first, then the entity gets the session stored in the
        // constructor.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * Properties of entity NovelWelroMex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinals 0 to 8 mirror column positions; the thumbnail property is declared String
         * because the column holds the converter's text.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeonovelId = new Property(1, String.class, "cdcodeonovelId", false, "com.kl.codeocd.novel_id");
        public final static Property CdcodeoepisodesAmount = new Property(2, int.class, "cdcodeoepisodesAmount", false, "com.kl.codeocd.episodes_amount");
        public final static Property CdcodeorecentEpisodeId = new Property(3, String.class, "cdcodeorecentEpisodeId", false, "com.kl.codeocd.recent_episode_id");
        public final static Property Cdcodeotitle = new Property(4, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(5, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(6, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property CdcodeolastBrowseTime = new Property(7, long.class, "cdcodeolastBrowseTime", false, "com.kl.codeocd.last_browse_time");
        public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

}
