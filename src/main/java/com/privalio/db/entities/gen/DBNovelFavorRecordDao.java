/*
 * Maps NovelFavorRecord objects to and from rows of a nine-column SQLite table keyed by an
 * autoincrement Long id, as a greenDAO AbstractDao. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity's fields into an insert or update statement, and
 * the readEntity methods build or refresh an entity from a cursor row. Four things refer to the
 * same column and must change together: its position in createTable, its bind index minus one, its
 * cursor offset and its ordinal in Properties. After an insert the generated row id is written
 * back into the entity, and attached entities receive the shared DaoSession.
 */
package com.privalio.db.entities.gen;

import app.data.json.Size;
import entity.NovelFavorRecord;
import app.converter.KeyedJsonConverter;
import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBNovelFavorRecordDao extends AbstractDao<NovelFavorRecord, Long> {

    /**
     * Table name without its double quotes; createTable and dropTable write it quoted, which makes
     * the dotted name a single identifier.
     */
    public static final String TABLENAME = "com.kl.codeocd.novel_favor_records";
    /**
     * Turns the Size value of column 5 into a TEXT string on write and back into a Size on read;
     * both bindValues overloads and both readEntity methods use it.
     */
    public final KeyedJsonConverter thumbnailConverter = new KeyedJsonConverter();
    /**
     * Kept so attachEntity can hand this same session to each entity.
     */
    public DaoSession daoSession;

    public DBNovelFavorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * With ifNotExists true the statement is a no-op when the table already exists; with false it
     * fails in that case. favor_id is UNIQUE, so SQLite rejects a second row with the same
     * non-null value, and the three INTEGER NOT NULL columns can't hold null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        builder.append("\"com.kl.codeocd.novel_favor_records\" (");
        builder.append("\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");//0
        builder.append("\"com.kl.codeocd.favor_id\" TEXT UNIQUE ,");//1
        builder.append("\"com.kl.codeocd.novel_id\" TEXT,");//2
        builder.append("\"com.kl.codeocd.episodes_amount\" INTEGER NOT NULL ,");//3
        builder.append("\"com.kl.codeocd.title\" TEXT,");//4
        builder.append("\"com.kl.codeocd.thumb\" TEXT,");//5
        builder.append("\"com.kl.codeocd.total_browse\" TEXT,");//6
        builder.append("\"com.kl.codeocd.favor_time\" INTEGER NOT NULL ,");//7
        builder.append("\"com.kl.codeocd.contentArea\" INTEGER NOT NULL );");//8
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.novel_favor_records\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, NovelFavorRecord entity) {
        // Clears bindings left over from the statement's previous use, so each nullable field
        // skipped below stays NULL instead of keeping an old value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite's AUTOINCREMENT picks the id;
        // updateKeyAfterInsert then copies it back.
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        // Bind indices are 1-based, one more than the column position in createTable: getName goes
        // to parameter 2, which is column 1, favor_id.
        String nameValue = entity.getName();
        if (nameValue != null) {
            stmt.bindString(2, nameValue);
        }

        String novelId = entity.getUrl();
        if (novelId != null) {
            stmt.bindString(3, novelId);
        }
        // Primitive values are bound without a null check because their columns are NOT NULL;
        // getState fills column 3, episodes_amount.
        stmt.bindLong(4, entity.getState());

        String recentEpisodeId = entity.getPath();
        if (recentEpisodeId != null) {
            stmt.bindString(5, recentEpisodeId);
        }

        // Column 5 stores the Size as text made by the converter; a null Size leaves the column
        // NULL, and readEntity turns NULL back into null without calling the converter.
        Size thumbnail = entity.getStatus();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnailConverter.convertToDatabaseValue(thumbnail));
        }

        String totalBrowse = entity.getNote();
        if (totalBrowse != null) {
            stmt.bindString(7, totalBrowse);
        }

        // Parameters 8 and 9 fill favor_time and contentArea.
        stmt.bindLong(8, entity.getTimestamp());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, NovelFavorRecord entity) {
        // Binds the same values as the SQLiteStatement overload, but through greenDAO's
        // DatabaseStatement wrapper; the two must stay in step, or rows written through one path
        // read back differently.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        String favorId = entity.getName();
        if (favorId != null) {
            stmt.bindString(2, favorId);
        }

        String novelId = entity.getUrl();
        if (novelId != null) {
            stmt.bindString(3, novelId);
        }

        stmt.bindLong(4, entity.getState());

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
        // offset is where this table's columns start in the cursor: with offset 0 the id is column
        // 0, and when another table's four columns come first (offset 4) it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NovelFavorRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 8; nullable columns are checked with
        // isNull first, while the NOT NULL columns 3, 7 and 8 are read directly.
        NovelFavorRecord entity = new NovelFavorRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeofavorId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeonovelId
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
    public void readEntity(Cursor cursor, NovelFavorRecord entity, int offset) {
        // Refreshes an existing entity in place with the same column-to-field mapping as the
        // constructor call above: column 1 to setName, 2 to setUrl, 3 to setState, and so on down
        // to column 8.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : thumbnailConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimestamp(cursor.getLong(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(NovelFavorRecord entity, long rowId) {
        // Writes the row id SQLite generated into the entity, so later updates and deletes find
        // the same row.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NovelFavorRecord entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelFavorRecord entity) {
        // Unlike getKey, this reads the id directly, so entity must be non-null; it returns true
        // once a row id has been set.
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void attachEntity(NovelFavorRecord entity) {
        // The base class handling runs before the entity receives the session stored in the
        // constructor.
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    /**
     * Properties of entity NovelFavorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * Ordinals 0 to 8 match column positions, and only the id property is flagged as the
         * primary key. Column names use the same dotted form as createTable. The thumbnail
         * property is typed String because the column holds the converter's text, not the Size
         * itself.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeofavorId = new Property(1, String.class, "cdcodeofavorId", false, "com.kl.codeocd.favor_id");
        public final static Property CdcodeonovelId = new Property(2, String.class, "cdcodeonovelId", false, "com.kl.codeocd.novel_id");
        public final static Property CdcodeoepisodesAmount = new Property(3, int.class, "cdcodeoepisodesAmount", false, "com.kl.codeocd.episodes_amount");
        public final static Property Cdcodeotitle = new Property(4, String.class, "cdcodeotitle", false, "com.kl.codeocd.title");
        public final static Property Cdcodeothumbnail = new Property(5, String.class, "cdcodeothumbnail", false, "com.kl.codeocd.thumb");
        public final static Property CdcodeototalBrowse = new Property(6, String.class, "cdcodeototalBrowse", false, "com.kl.codeocd.total_browse");
        public final static Property CdcodeofavorTime = new Property(7, long.class, "cdcodeofavorTime", false, "com.kl.codeocd.favor_time");
        public final static Property CdcodeomContentArea = new Property(8, int.class, "cdcodeomContentArea", false, "com.kl.codeocd.contentArea");
    }

}
