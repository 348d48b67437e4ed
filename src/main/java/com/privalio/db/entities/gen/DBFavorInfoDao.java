package com.privalio.db.entities.gen;

import app.db.DaoSession;
import model.FavorInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.favor_info".
 */
public class DBFavorInfoDao extends AbstractDao<FavorInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.favor_info";

    /**
     * Properties of entity FavorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomTitle = new Property(1, String.class, "cdcodeomTitle", false, "com.kl.codeocd.title");
        public final static Property CdcodeomPinned = new Property(2, boolean.class, "cdcodeomPinned", false, "com.kl.codeocd.pinned");
        public final static Property CdcodeomStarred = new Property(3, boolean.class, "cdcodeomStarred", false, "com.kl.codeocd.starred");
        public final static Property CdcodeomShared = new Property(4, boolean.class, "cdcodeomShared", false, "com.kl.codeocd.shared");
        public final static Property CdcodeomLocked = new Property(5, boolean.class, "cdcodeomLocked", false, "com.kl.codeocd.locked");
    }

    public DaoSession daoSession;

    public DBFavorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.favor_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.title\" TEXT," + // 1: cdcodeomTitle
                "\"com.kl.codeocd.pinned\" INTEGER NOT NULL ," + // 2: cdcodeomPinned
                "\"com.kl.codeocd.starred\" INTEGER NOT NULL ," + // 3: cdcodeomStarred
                "\"com.kl.codeocd.shared\" INTEGER NOT NULL ," + // 4: cdcodeomShared
                "\"com.kl.codeocd.locked\" INTEGER NOT NULL);"); // 5: cdcodeomLocked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.favor_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FavorInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getFavorId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomTitle = entity.getTitle();
        if (cdcodeomTitle != null) {
            stmt.bindString(2, cdcodeomTitle);
        }

        stmt.bindLong(3, entity.isPinned() ? 1L : 0L);

        stmt.bindLong(4, entity.isStarred() ? 1L : 0L);

        stmt.bindLong(5, entity.isShared() ? 1L : 0L);

        stmt.bindLong(6, entity.isLocked() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FavorInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getFavorId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomTitle = entity.getTitle();
        if (cdcodeomTitle != null) {
            stmt.bindString(2, cdcodeomTitle);
        }

        stmt.bindLong(3, entity.isPinned() ? 1L : 0L);

        stmt.bindLong(4, entity.isStarred() ? 1L : 0L);

        stmt.bindLong(5, entity.isShared() ? 1L : 0L);

        stmt.bindLong(6, entity.isLocked() ? 1L : 0L);
    }

    @Override
    public final void attachEntity(FavorInfo entity) {
        super.attachEntity(entity);
        entity.attachOwner(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavorInfo readEntity(Cursor cursor, int offset) {
        FavorInfo entity = new FavorInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomTitle
                cursor.getShort(offset + 2) != 0, // cdcodeomPinned
                cursor.getShort(offset + 3) != 0, // cdcodeomStarred
                cursor.getShort(offset + 4) != 0, // cdcodeomShared
                cursor.getShort(offset + 5) != 0 // cdcodeomLocked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavorInfo entity, int offset) {
        entity.setFavorId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinned(cursor.getShort(offset + 2) != 0);
        entity.setStarred(cursor.getShort(offset + 3) != 0);
        entity.setShared(cursor.getShort(offset + 4) != 0);
        entity.setLocked(cursor.getShort(offset + 5) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(FavorInfo entity, long rowId) {
        entity.setFavorId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavorInfo entity) {
        if (entity != null) {
            return entity.getFavorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavorInfo entity) {
        return entity.getFavorId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
