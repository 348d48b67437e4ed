/*
 * Maps BackpackGoods objects to and from rows of a seven-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity into a prepared statement. readKey and the two readEntity methods rebuild entities from a
 * cursor. The Properties ordinals, the statement indexes minus one and the cursor offsets must all
 * follow the column order in createTable.
 */
package com.privalio.db.entities.gen;

import app.db.DaoSession;

import app.backpack.BackpackGoods;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.kl.codeocd.point_product_info".
*/
public class DBPointProductInfoDao extends AbstractDao<BackpackGoods, Long> {

    /**
     * The table name is used verbatim in every SQL string below. It contains dots, so the SQL
     * always wraps it in double quotes.
     */
    public static final String TABLENAME = "com.kl.codeocd.point_product_info";

    /**
     * Properties of entity BackpackGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches column position 0, statement index 1 and cursor offset+0. The true
         * flag marks this as the primary-key property that readKey and getKey return.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomHost = new Property(1, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        public final static Property CdcodeomProductId = new Property(2, String.class, "cdcodeomProductId", false, "com.kl.codeocd.product_id");
        /**
         * This is a primitive int backed by a NOT NULL column. It is therefore bound on every call
         * and read with getInt, with no null check.
         */
        public final static Property CdcodeomProductIndex = new Property(3, int.class, "cdcodeomProductIndex", false, "com.kl.codeocd.product_index");
        public final static Property CdcodeomProductIcon = new Property(4, String.class, "cdcodeomProductIcon", false, "com.kl.codeocd.product_icon");
        public final static Property CdcodeomProductName = new Property(5, String.class, "cdcodeomProductName", false, "com.kl.codeocd.product_name");
        public final static Property CdcodeomProductPrice = new Property(6, int.class, "cdcodeomProductPrice", false, "com.kl.codeocd.product_price");
    }

    /**
     * Holds the session passed to the constructor, which attachEntity hands to every entity.
     */
    public DaoSession daoSession;

    public DBPointProductInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted because their dots would otherwise parse as table
        // qualifiers. Binding a NULL id lets INTEGER PRIMARY KEY AUTOINCREMENT assign a new row
        // id. product_id is UNIQUE, so a plain insert of a second row with the same non-null
        // product id fails, while SQLite still accepts several NULL product ids.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.point_product_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.host\" TEXT," + // 1: cdcodeomHost
                "\"com.kl.codeocd.product_id\" TEXT UNIQUE ," + // 2: cdcodeomProductId
                "\"com.kl.codeocd.product_index\" INTEGER NOT NULL ," + // 3: cdcodeomProductIndex
                "\"com.kl.codeocd.product_icon\" TEXT," + // 4: cdcodeomProductIcon
                "\"com.kl.codeocd.product_name\" TEXT," + // 5: cdcodeomProductName
                "\"com.kl.codeocd.product_price\" INTEGER NOT NULL );"); // 6: cdcodeomProductPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.point_product_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(BackpackGoods entity) {
        // Runs the base hook first, then gives the entity this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BackpackGoods entity) {
        // Clears values left on a reused statement by the previous entity. Any nullable field that
        // is null is skipped below and therefore goes in as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert.
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomHost = entity.getHost();
        if (cdcodeomHost != null) {
            stmt.bindString(2, cdcodeomHost);
        }
 
        String cdcodeomProductId = entity.getProductId();
        if (cdcodeomProductId != null) {
            stmt.bindString(3, cdcodeomProductId);
        }
        // Index 4 is column position 3 plus one, because statement parameters count from 1.
        stmt.bindLong(4, entity.getProductIndex());
 
        String cdcodeomProductIcon = entity.getProductIcon();
        if (cdcodeomProductIcon != null) {
            stmt.bindString(5, cdcodeomProductIcon);
        }
 
        String cdcodeomProductName = entity.getProductName();
        if (cdcodeomProductName != null) {
            stmt.bindString(6, cdcodeomProductName);
        }
        stmt.bindLong(7, entity.getProductPrice());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BackpackGoods entity) {
        // Does the same binding as the DatabaseStatement overload, but for Android's own statement
        // type. Both overloads must be changed together.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomHost = entity.getHost();
        if (cdcodeomHost != null) {
            stmt.bindString(2, cdcodeomHost);
        }
 
        String cdcodeomProductId = entity.getProductId();
        if (cdcodeomProductId != null) {
            stmt.bindString(3, cdcodeomProductId);
        }
        stmt.bindLong(4, entity.getProductIndex());
 
        String cdcodeomProductIcon = entity.getProductIcon();
        if (cdcodeomProductIcon != null) {
            stmt.bindString(5, cdcodeomProductIcon);
        }
 
        String cdcodeomProductName = entity.getProductName();
        if (cdcodeomProductName != null) {
            stmt.bindString(6, cdcodeomProductName);
        }
        stmt.bindLong(7, entity.getProductPrice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BackpackGoods readEntity(Cursor cursor, int offset) {
        // The offset shifts every read, so this entity's columns can follow other columns in the
        // same cursor. With offset 2, for example, the id comes from column 2 and the price from
        // column 8.
        BackpackGoods entity = new BackpackGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomHost
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomProductId
            cursor.getInt(offset + 3), // cdcodeomProductIndex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomProductIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdcodeomProductName
            cursor.getInt(offset + 6) // cdcodeomProductPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BackpackGoods entity, int offset) {
        // Overwrites every field of an existing instance, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductIndex(cursor.getInt(offset + 3));
        entity.setProductIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductPrice(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BackpackGoods entity, long rowId) {
        // Stores the row id returned by the insert, so the entity now carries the key used by
        // getKey and hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BackpackGoods entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BackpackGoods entity) {
        // Unlike getKey, this calls getId directly, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
