package com.privalio.db.entities.gen;

import app.currency.CurrencyConfigAreaInfo;
import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "com.kl.codeocd.currency_config_area_info".
 * Only the key: nothing in the app reads or writes a field of this record yet.
 */
public class DBCurrencyConfigAreaInfoDao extends AbstractDao<CurrencyConfigAreaInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.currency_config_area_info";

    /**
     * Properties of entity CurrencyConfigAreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
    }

    public DaoSession daoSession;

    public DBCurrencyConfigAreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.currency_config_area_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT);"); // 0: cdcodeoid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.currency_config_area_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CurrencyConfigAreaInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CurrencyConfigAreaInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrencyConfigAreaInfo readEntity(Cursor cursor, int offset) {
        CurrencyConfigAreaInfo entity = new CurrencyConfigAreaInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // cdcodeoid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrencyConfigAreaInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(CurrencyConfigAreaInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrencyConfigAreaInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrencyConfigAreaInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
