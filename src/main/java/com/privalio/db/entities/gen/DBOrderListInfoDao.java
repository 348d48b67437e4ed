/*
 * Stores OrderItemRecord objects in a ten-column SQLite table using the same greenDAO pattern:
 * static schema methods, two matching bindValues overloads for writes, and cursor readers for
 * loads. The Property with ordinal n is cursor column offset+n and bind parameter n+1.
 * createTable, both bindValues overloads and both readEntity methods share this one ordering.
 * Unlike the order-info DAO, this table has no converted map column, and the SKU id is the last
 * column rather than the second.
 */
package com.privalio.db.entities.gen;

import app.db.DaoSession;

import record.OrderItemRecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.kl.codeocd.order_list".
*/
public class DBOrderListInfoDao extends AbstractDao<OrderItemRecord, Long> {

    /**
     * The name contains dots, so every SQL statement uses it inside double quotes.
     */
    public static final String TABLENAME = "com.kl.codeocd.order_list";

    /**
     * Set on every entity in attachEntity.
     */
    public DaoSession daoSession;

    /**
     * Ordinals 2, 3 and 5 to 8 are primitive and map to NOT NULL columns; the rest are nullable
     * references.
     */
    public static class Properties {
        public static final Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public static final Property CdcodeomOrderId = new Property(1, String.class, "cdcodeomOrderId", false, "com.kl.codeocd.order_id");
        public static final Property CdcodeomOrderPaymentPlatform = new Property(2, int.class, "cdcodeomOrderPaymentPlatform", false, "com.kl.codeocd.payment_platform");
        public static final Property CdcodeomOrderAmount = new Property(3, double.class, "cdcodeomOrderAmount", false, "com.kl.codeocd.order_amount");
        public static final Property CdcodeomOrderCurrency = new Property(4, String.class, "cdcodeomOrderCurrency", false, "com.kl.codeocd.currency");
        public static final Property CdcodeomOrderCreateTime = new Property(5, long.class, "cdcodeomOrderCreateTime", false, "com.kl.codeocd.order_create_time");
        public static final Property CdcodeomOrderState = new Property(6, int.class, "cdcodeomOrderState", false, "com.kl.codeocd.order_state");
        public static final Property CdcodeomOrderPayState = new Property(7, int.class, "cdcodeomOrderPayState", false, "com.kl.codeocd.pay_state");
        public static final Property CdcodeomOrderPayTime = new Property(8, long.class, "cdcodeomOrderPayTime", false, "com.kl.codeocd.pay_time");
        public static final Property CdcodeomSKUId = new Property(9, String.class, "cdcodeomSKUId", false, "com.kl.codeocd.sku_id");
    };

    public DBOrderListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // order_id is UNIQUE, so inserting a duplicate non-null order id fails. SQLite fills in
        // the AUTOINCREMENT key when the id parameter is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.order_list\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.order_id\" TEXT UNIQUE ," + // 1: cdcodeomOrderId
                "\"com.kl.codeocd.payment_platform\" INTEGER NOT NULL ," + // 2: cdcodeomOrderPaymentPlatform
                "\"com.kl.codeocd.order_amount\" REAL NOT NULL ," + // 3: cdcodeomOrderAmount
                "\"com.kl.codeocd.currency\" TEXT," + // 4: cdcodeomOrderCurrency
                "\"com.kl.codeocd.order_create_time\" INTEGER NOT NULL ," + // 5: cdcodeomOrderCreateTime
                "\"com.kl.codeocd.order_state\" INTEGER NOT NULL ," + // 6: cdcodeomOrderState
                "\"com.kl.codeocd.pay_state\" INTEGER NOT NULL ," + // 7: cdcodeomOrderPayState
                "\"com.kl.codeocd.pay_time\" INTEGER NOT NULL ," + // 8: cdcodeomOrderPayTime
                "\"com.kl.codeocd.sku_id\" TEXT);"); // 9: cdcodeomSKUId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.order_list\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(OrderItemRecord entity) {
        super.attachEntity(entity);
        // The base attachment runs first; then the entity gets the session.
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderItemRecord entity) {
        // Resetting first makes a null id, order id, currency or SKU id, left unbound below, be
        // written as NULL rather than a value from the previous row.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomOrderId = entity.getOrderId();
        if (cdcodeomOrderId != null) {
            stmt.bindString(2, cdcodeomOrderId);
        }
        // The primitive fields are always bound because their columns are NOT NULL; they have no
        // null path.
        stmt.bindLong(3, entity.getPaymentPlatform());
        stmt.bindDouble(4, entity.getAmount());
 
        String cdcodeomOrderCurrency = entity.getCurrency();
        if (cdcodeomOrderCurrency != null) {
            stmt.bindString(5, cdcodeomOrderCurrency);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getPayState());
        stmt.bindLong(9, entity.getPayTime());
 
        // The SKU id is parameter 10, the last column, whereas the order-info table stores it
        // second.
        String cdcodeomSKUId = entity.getSkuId();
        if (cdcodeomSKUId != null) {
            stmt.bindString(10, cdcodeomSKUId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OrderItemRecord entity) {
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeomOrderId = entity.getOrderId();
        if (cdcodeomOrderId != null) {
            stmt.bindString(2, cdcodeomOrderId);
        }
        stmt.bindLong(3, entity.getPaymentPlatform());
        stmt.bindDouble(4, entity.getAmount());
 
        String cdcodeomOrderCurrency = entity.getCurrency();
        if (cdcodeomOrderCurrency != null) {
            stmt.bindString(5, cdcodeomOrderCurrency);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getPayState());
        stmt.bindLong(9, entity.getPayTime());
 
        String cdcodeomSKUId = entity.getSkuId();
        if (cdcodeomSKUId != null) {
            stmt.bindString(10, cdcodeomSKUId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so that a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderItemRecord readEntity(Cursor cursor, int offset) {
        // With offset 0 the order id comes from column 1 and the SKU id from column 9; a nonzero
        // offset shifts every index by that amount.
        OrderItemRecord entity = new OrderItemRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomOrderId
            cursor.getInt(offset + 2), // cdcodeomOrderPaymentPlatform
            cursor.getDouble(offset + 3), // cdcodeomOrderAmount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomOrderCurrency
            cursor.getLong(offset + 5), // cdcodeomOrderCreateTime
            cursor.getInt(offset + 6), // cdcodeomOrderState
            cursor.getInt(offset + 7), // cdcodeomOrderPayState
            cursor.getLong(offset + 8), // cdcodeomOrderPayTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // cdcodeomSKUId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderItemRecord entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPaymentPlatform(cursor.getInt(offset + 2));
        entity.setAmount(cursor.getDouble(offset + 3));
        entity.setCurrency(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setPayState(cursor.getInt(offset + 7));
        entity.setPayTime(cursor.getLong(offset + 8));
        entity.setSkuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(OrderItemRecord entity, long rowId) {
        // Copies SQLite's new row id, which equals the INTEGER PRIMARY KEY, into the entity; a row
        // inserted as rowid 12 gets id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderItemRecord entity) {
        // Returns null for a null entity; hasKey, by contrast, needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderItemRecord entity) {
        // Returns false while the id is null, meaning SQLite has not yet assigned a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows the base class to update and refresh rows of this table.
        return true;
    }
    

}
