/*
 * Persists PurchaseInfo objects in a five-column table whose purchase_type column allows at most
 * one row per value. Plain fields are bound and read directly. The List of Group is stored as text
 * through paymentMethodInfoListConverter, and only when it is non-null. createTable sets the
 * column order. The Properties ordinals, the bindValues indexes minus one and the readEntity
 * offsets must all follow that order.
 */
package com.privalio.db.entities.gen;

import app.converter.JsonListConverter;

import app.db.DaoSession;

import app.data.json.Group;

import app.currency.PurchaseInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.kl.codeocd.purchase_info".
*/
public class DBPurchaseInfoDao extends AbstractDao<PurchaseInfo, Long> {

    /**
     * Double-quoted wherever it appears in SQL, because the name contains dots.
     */
    public static final String TABLENAME = "com.kl.codeocd.purchase_info";

    /**
     * Properties of entity PurchaseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        /**
         * Ordinal 1 maps the int subscription type to purchase_type, at statement index 2 and
         * cursor offset+1.
         */
        public final static Property CdcodeomSubscriptionType = new Property(1, int.class, "cdcodeomSubscriptionType", false, "com.kl.codeocd.purchase_type");
        public final static Property CdcodeomSubtitle = new Property(2, String.class, "cdcodeomSubtitle", false, "com.kl.codeocd.subtitle");
        public final static Property CdcodeomHost = new Property(3, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");
        /**
         * Declared as String because the column stores the converter's text, while the entity
         * holds a List of Group.
         */
        public final static Property CdcodeomPaymentMethodInfoList = new Property(4, String.class, "cdcodeomPaymentMethodInfoList", false, "com.kl.codeocd.payment_methods");
    }

    /**
     * This single converter instance is used for both directions by all bind and read methods of
     * this DAO.
     */
    public final JsonListConverter paymentMethodInfoListConverter = new JsonListConverter();

    /**
     * Keeps the constructor's session so attachEntity can pass it to each entity.
     */
    public DaoSession daoSession;

    public DBPurchaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // purchase_type is INTEGER NOT NULL UNIQUE. A plain insert of a second row with the same
        // subscription type, for example two rows of type 1, therefore fails. The id column lets
        // SQLite generate row ids when the id is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.purchase_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.purchase_type\" INTEGER NOT NULL UNIQUE ," + // 1: cdcodeomSubscriptionType
                "\"com.kl.codeocd.subtitle\" TEXT," + // 2: cdcodeomSubtitle
                "\"com.kl.codeocd.host\" TEXT," + // 3: cdcodeomHost
                "\"com.kl.codeocd.payment_methods\" TEXT);"); // 4: cdcodeomPaymentMethodInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.purchase_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(PurchaseInfo entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base hook.
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PurchaseInfo entity) {
        // Clearing first matters because the null-valued fields below are skipped; without it, a
        // reused statement would keep the previous entity's subtitle, host or list.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        // The subscription type is a primitive, so it is bound on every call, matching the NOT
        // NULL column.
        stmt.bindLong(2, entity.getSubscriptionType());
 
        String cdcodeomSubtitle = entity.getSubtitle();
        if (cdcodeomSubtitle != null) {
            stmt.bindString(3, cdcodeomSubtitle);
        }
 
        String cdcodeomHost = entity.getHost();
        if (cdcodeomHost != null) {
            stmt.bindString(4, cdcodeomHost);
        }
 
        List<Group> cdcodeomPaymentMethodInfoList = entity.getPaymentMethodInfoList();
        if (cdcodeomPaymentMethodInfoList != null) {
            // A non-null list, empty or not, is converted and bound as text; a null list leaves
            // parameter 5 NULL.
            stmt.bindString(5, paymentMethodInfoListConverter.convertToDatabaseValue(cdcodeomPaymentMethodInfoList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PurchaseInfo entity) {
        // Same binding as the overload above, for Android's SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        stmt.bindLong(2, entity.getSubscriptionType());
 
        String cdcodeomSubtitle = entity.getSubtitle();
        if (cdcodeomSubtitle != null) {
            stmt.bindString(3, cdcodeomSubtitle);
        }
 
        String cdcodeomHost = entity.getHost();
        if (cdcodeomHost != null) {
            stmt.bindString(4, cdcodeomHost);
        }
 
        List<Group> cdcodeomPaymentMethodInfoList = entity.getPaymentMethodInfoList();
        if (cdcodeomPaymentMethodInfoList != null) {
            stmt.bindString(5, paymentMethodInfoListConverter.convertToDatabaseValue(cdcodeomPaymentMethodInfoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at the given offset, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurchaseInfo readEntity(Cursor cursor, int offset) {
        // Every column is read at offset plus its position. With offset 3, for example, the id
        // comes from column 3 and the payment list text from column 7.
        PurchaseInfo entity = new PurchaseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.getInt(offset + 1), // cdcodeomSubscriptionType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomSubtitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomHost
            cursor.isNull(offset + 4) ? null : paymentMethodInfoListConverter.convertToEntityProperty(cursor.getString(offset + 4)) // cdcodeomPaymentMethodInfoList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseInfo entity, int offset) {
        // Updates an existing instance field by field, using the same positions and null rules as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSubscriptionType(cursor.getInt(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPaymentMethodInfoList(cursor.isNull(offset + 4) ? null : paymentMethodInfoListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PurchaseInfo entity, long rowId) {
        // Writes the new row id into the entity, so getKey and hasKey report it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseInfo entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PurchaseInfo entity) {
        // No null check here, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
