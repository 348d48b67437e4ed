package com.privalio.db.entities.gen;

import app.db.DaoSession;
import model.UserAssets;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.user_assets".
 * Coin and gem balances, one row per user, in the shared default database.
 */
public class DBUserAssetsDao extends AbstractDao<UserAssets, Long> {

    public static final String TABLENAME = "com.kl.codeocd.user_assets";

    /**
     * Properties of entity UserAssets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomUserId = new Property(1, String.class, "cdcodeomUserId", false, "com.kl.codeocd.user_id");
        public final static Property CdcodeomCoins = new Property(2, long.class, "cdcodeomCoins", false, "com.kl.codeocd.coins");
        public final static Property CdcodeomGems = new Property(3, long.class, "cdcodeomGems", false, "com.kl.codeocd.gems");
    }

    public DaoSession daoSession;

    public DBUserAssetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.user_assets\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.user_id\" TEXT UNIQUE ," + // 1: cdcodeomUserId
                "\"com.kl.codeocd.coins\" INTEGER NOT NULL ," + // 2: cdcodeomCoins
                "\"com.kl.codeocd.gems\" INTEGER NOT NULL);"); // 3: cdcodeomGems
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.user_assets\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserAssets entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getAssetsId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomUserId = entity.getUserId();
        if (cdcodeomUserId != null) {
            stmt.bindString(2, cdcodeomUserId);
        }

        stmt.bindLong(3, entity.getCoins());

        stmt.bindLong(4, entity.getGems());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserAssets entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getAssetsId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomUserId = entity.getUserId();
        if (cdcodeomUserId != null) {
            stmt.bindString(2, cdcodeomUserId);
        }

        stmt.bindLong(3, entity.getCoins());

        stmt.bindLong(4, entity.getGems());
    }

    @Override
    public final void attachEntity(UserAssets entity) {
        super.attachEntity(entity);
        entity.attachOwner(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserAssets readEntity(Cursor cursor, int offset) {
        UserAssets entity = new UserAssets( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomUserId
                cursor.getLong(offset + 2), // cdcodeomCoins
                cursor.getLong(offset + 3) // cdcodeomGems
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAssets entity, int offset) {
        entity.setAssetsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoins(cursor.getLong(offset + 2));
        entity.setGems(cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(UserAssets entity, long rowId) {
        entity.setAssetsId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAssets entity) {
        if (entity != null) {
            return entity.getAssetsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAssets entity) {
        return entity.getAssetsId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
