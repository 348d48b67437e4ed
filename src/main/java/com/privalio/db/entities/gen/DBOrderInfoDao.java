/*
 * Maps OrderInfo objects to and from rows of a fifteen-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy
 * entity fields into statement parameters for writes, and readKey and the readEntity methods
 * rebuild keys or entities from cursor rows. Every method depends on one fixed ordering: the
 * Property with ordinal n is cursor column offset+n and bind parameter n+1. A column that is added
 * or moved must therefore change Properties, the CREATE statement, both bindValues overloads and
 * both readEntity methods together. The extra-params map passes through propertyConverter in both
 * directions, and each attached entity receives the session.
 */
package com.privalio.db.entities.gen;

import app.converter.StringMapConverter;

import app.db.DaoSession;

import record.OrderInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBOrderInfoDao extends AbstractDao<OrderInfo, Long> {

    /**
     * Must equal the name used in createTable and dropTable, where it always appears inside double
     * quotes because SQL would otherwise read its dots as name qualifiers.
     */
    public static final String TABLENAME = "com.kl.codeocd.order_info";
    /**
     * The same instance serves both bindValues overloads and both readEntity methods, so a map is
     * read back with the same conversion that wrote it.
     */
    public final StringMapConverter propertyConverter = new StringMapConverter();

    /**
     * Kept so attachEntity can give each entity a reference to this session.
     */
    public DaoSession daoSession;

    /**
     * Each ordinal (first argument) is both the cursor column offset and, plus one, the bind
     * parameter index; only Cdcodeoid is flagged as the primary key.
     */
    public static class Properties {
        public static final Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public static final Property CdcodeoskuId = new Property(1, String.class, "cdcodeoskuId", false, "com.kl.codeocd.sku_id");
        public static final Property CdcodeomUserId = new Property(2, String.class, "cdcodeomUserId", false, "com.kl.codeocd.user_id");
        public static final Property CdcodeomUserArea = new Property(3, String.class, "cdcodeomUserArea", false, "com.kl.codeocd.user_area");
        public static final Property CdcodeomOrderId = new Property(4, String.class, "cdcodeomOrderId", false, "com.kl.codeocd.order_id");
        /**
         * Ordinals 5, 6 and 8 to 12 use primitive types and match the NOT NULL columns in
         * createTable; the reference-typed properties map to nullable columns.
         */
        public static final Property CdcodeomOrderPaymentPlatform = new Property(5, int.class, "cdcodeomOrderPaymentPlatform", false, "com.kl.codeocd.platform");
        public static final Property CdcodeomOrderAmount = new Property(6, double.class, "cdcodeomOrderAmount", false, "com.kl.codeocd.order_amount");
        public static final Property CdcodeomOrderCurrency = new Property(7, String.class, "cdcodeomOrderCurrency", false, "com.kl.codeocd.currency");
        public static final Property CdcodeomOrderCreateTime = new Property(8, long.class, "cdcodeomOrderCreateTime", false, "com.kl.codeocd.order_create_time");
        public static final Property CdcodeomOrderExpireTime = new Property(9, long.class, "cdcodeomOrderExpireTime", false, "com.kl.codeocd.order_exp_time");
        public static final Property CdcodeomOrderState = new Property(10, int.class, "cdcodeomOrderState", false, "com.kl.codeocd.order_state");
        public static final Property CdcodeomOrderPayState = new Property(11, int.class, "cdcodeomOrderPayState", false, "com.kl.codeocd.order_pay_state");
        public static final Property CdcodeomOrderPayTime = new Property(12, long.class, "cdcodeomOrderPayTime", false, "com.kl.codeocd.order_pay_time");
        public static final Property CdcodeomPayLink = new Property(13, String.class, "cdcodeomPayLink", false, "com.kl.codeocd.pay_link");
        public static final Property CdcodeomExtraParams = new Property(14, String.class, "cdcodeomExtraParams", false, "com.kl.codeocd.extra_params");
    }


    public DBOrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing with an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals. AUTOINCREMENT means a NULL id on
        // insert gets a new rowid that is never reused. order_id is UNIQUE, so inserting a second
        // row with the same non-null order id fails, while SQLite still allows several NULL order
        // ids.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.order_info\" (" + //
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.sku_id\" TEXT," + // 1: cdcodeoskuId
                "\"com.kl.codeocd.user_id\" TEXT," + // 2: cdcodeomUserId
                "\"com.kl.codeocd.user_area\" TEXT," + // 3: cdcodeomUserArea
                "\"com.kl.codeocd.order_id\" TEXT UNIQUE ," + // 4: cdcodeomOrderId
                "\"com.kl.codeocd.platform\" INTEGER NOT NULL ," + // 5: cdcodeomOrderPaymentPlatform
                "\"com.kl.codeocd.order_amount\" REAL NOT NULL ," + // 6: cdcodeomOrderAmount
                "\"com.kl.codeocd.currency\" TEXT," + // 7: cdcodeomOrderCurrency
                "\"com.kl.codeocd.order_create_time\" INTEGER NOT NULL ," + // 8: cdcodeomOrderCreateTime
                "\"com.kl.codeocd.order_exp_time\" INTEGER NOT NULL ," + // 9: cdcodeomOrderExpireTime
                "\"com.kl.codeocd.order_state\" INTEGER NOT NULL ," + // 10: cdcodeomOrderState
                "\"com.kl.codeocd.order_pay_state\" INTEGER NOT NULL ," + // 11: cdcodeomOrderPayState
                "\"com.kl.codeocd.order_pay_time\" INTEGER NOT NULL ," + // 12: cdcodeomOrderPayTime
                "\"com.kl.codeocd.pay_link\" TEXT," + // 13: cdcodeomPayLink
                "\"com.kl.codeocd.extra_params\" TEXT);"); // 14: cdcodeomExtraParams
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws instead of succeeding
        // silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.order_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(OrderInfo entity) {
        // Runs the base attachment first, then hands the entity this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        // Statements are reused, so this reset is required: a parameter skipped below for a null
        // field must become NULL and must not keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which makes it NULL, so SQLite assigns the key and
        // updateKeyAfterInsert copies it back.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeoskuId = entity.getSkuId();
        if (cdcodeoskuId != null) {
            stmt.bindString(2, cdcodeoskuId);
        }
 
        String cdcodeomUserId = entity.getUserId();
        if (cdcodeomUserId != null) {
            stmt.bindString(3, cdcodeomUserId);
        }
 
        String cdcodeomUserArea = entity.getUserArea();
        if (cdcodeomUserArea != null) {
            stmt.bindString(4, cdcodeomUserArea);
        }
 
        String cdcodeomOrderId = entity.getOrderId();
        if (cdcodeomOrderId != null) {
            stmt.bindString(5, cdcodeomOrderId);
        }
        // Primitive fields are always bound, which matches their NOT NULL columns; bindLong widens
        // the int values.
        stmt.bindLong(6, entity.getPlatform());
        stmt.bindDouble(7, entity.getAmount());
 
        String cdcodeomOrderCurrency = entity.getCurrency();
        if (cdcodeomOrderCurrency != null) {
            stmt.bindString(8, cdcodeomOrderCurrency);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getExpireTime());
        stmt.bindLong(11, entity.getState());
        stmt.bindLong(12, entity.getPayState());
        stmt.bindLong(13, entity.getPayTime());
 
        String cdcodeomPayLink = entity.getPayLink();
        if (cdcodeomPayLink != null) {
            stmt.bindString(14, cdcodeomPayLink);
        }
 
        // A null map is stored as NULL; a non-null map is stored in parameter 15, the last column,
        // as the converter's string form.
        Map<String, String> cdcodeomExtraParams = entity.getExtraParams();
        if (cdcodeomExtraParams != null) {
            stmt.bindString(15, propertyConverter.convertToDatabaseValue(cdcodeomExtraParams));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeoskuId = entity.getSkuId();
        if (cdcodeoskuId != null) {
            stmt.bindString(2, cdcodeoskuId);
        }
 
        String cdcodeomUserId = entity.getUserId();
        if (cdcodeomUserId != null) {
            stmt.bindString(3, cdcodeomUserId);
        }
 
        String cdcodeomUserArea = entity.getUserArea();
        if (cdcodeomUserArea != null) {
            stmt.bindString(4, cdcodeomUserArea);
        }
 
        String cdcodeomOrderId = entity.getOrderId();
        if (cdcodeomOrderId != null) {
            stmt.bindString(5, cdcodeomOrderId);
        }
        stmt.bindLong(6, entity.getPlatform());
        stmt.bindDouble(7, entity.getAmount());
 
        String cdcodeomOrderCurrency = entity.getCurrency();
        if (cdcodeomOrderCurrency != null) {
            stmt.bindString(8, cdcodeomOrderCurrency);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getExpireTime());
        stmt.bindLong(11, entity.getState());
        stmt.bindLong(12, entity.getPayState());
        stmt.bindLong(13, entity.getPayTime());
 
        String cdcodeomPayLink = entity.getPayLink();
        if (cdcodeomPayLink != null) {
            stmt.bindString(14, cdcodeomPayLink);
        }
 
        Map<String, String> cdcodeomExtraParams = entity.getExtraParams();
        if (cdcodeomExtraParams != null) {
            stmt.bindString(15, propertyConverter.convertToDatabaseValue(cdcodeomExtraParams));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first so that a NULL id yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        // Reference-typed fields check isNull and become null; primitive fields are read directly,
        // relying on their NOT NULL columns. With offset 0 the id comes from column 0 and the
        // extra params from column 14; with offset 3 they come from columns 3 and 17.
        OrderInfo entity = new OrderInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeoskuId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomUserArea
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomOrderId
            cursor.getInt(offset + 5), // cdcodeomOrderPaymentPlatform
            cursor.getDouble(offset + 6), // cdcodeomOrderAmount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdcodeomOrderCurrency
            cursor.getLong(offset + 8), // cdcodeomOrderCreateTime
            cursor.getLong(offset + 9), // cdcodeomOrderExpireTime
            cursor.getInt(offset + 10), // cdcodeomOrderState
            cursor.getInt(offset + 11), // cdcodeomOrderPayState
            cursor.getLong(offset + 12), // cdcodeomOrderPayTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cdcodeomPayLink
            cursor.isNull(offset + 14) ? null : propertyConverter.convertToEntityProperty(cursor.getString(offset + 14)) // cdcodeomExtraParams
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, in the constructor's column
        // order, so a caller holding this reference sees the stored row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlatform(cursor.getInt(offset + 5));
        entity.setAmount(cursor.getDouble(offset + 6));
        entity.setCurrency(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setExpireTime(cursor.getLong(offset + 9));
        entity.setState(cursor.getInt(offset + 10));
        entity.setPayState(cursor.getInt(offset + 11));
        entity.setPayTime(cursor.getLong(offset + 12));
        entity.setPayLink(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // NULL text becomes a null map; non-null text is parsed by the same converter that wrote
        // it.
        entity.setExtraParams(cursor.isNull(offset + 14) ? null : propertyConverter.convertToEntityProperty(cursor.getString(offset + 14)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // Receives SQLite's row id after an insert, and in this table the INTEGER PRIMARY KEY is
        // that row id. For example, an entity inserted with a null id that lands as row 7 gets id
        // 7, and 7 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderInfo entity) {
        // Accepts null, unlike hasKey, which dereferences its argument and so requires a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderInfo entity) {
        // Returns false for an entity whose id is still null, for example one that has not been
        // inserted and was given no id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh against this table.
        return true;
    }
    

}
