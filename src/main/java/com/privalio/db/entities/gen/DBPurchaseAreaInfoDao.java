/*
 * Stores PurchaseAreaInfo objects in a four-column table, with a row id, a host string and two
 * structured values kept as text. On writes, googleMethodConverter and
 * paymentMethodAreaInfoListConverter turn a Group and a List of Order into strings. On reads, the
 * same converters turn non-null column text back into objects. The key flow follows the same
 * greenDAO pattern: a NULL id on insert, updateKeyAfterInsert writing the new row id back, and
 * getKey and hasKey reading it.
 */
package com.privalio.db.entities.gen;

import app.converter.AttachmentListConverter;
import app.converter.JsonObjectConverter;

import app.db.DaoSession;

import app.data.json.Order;
import app.data.json.Group;

import app.currency.PurchaseAreaInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "com.kl.codeocd.purchase_area_info".
*/
public class DBPurchaseAreaInfoDao extends AbstractDao<PurchaseAreaInfo, Long> {

    /**
     * Quoted table name shared by createTable and dropTable.
     */
    public static final String TABLENAME = "com.kl.codeocd.purchase_area_info";

    /**
     * Properties of entity PurchaseAreaInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property Cdcodeohost = new Property(1, String.class, "cdcodeohost", false, "com.kl.codeocd.host");
        /**
         * Typed String because the column holds the converter's text form, not the Group object
         * the entity carries.
         */
        public final static Property CdcodeomGoogleMethod = new Property(2, String.class, "cdcodeomGoogleMethod", false, "com.kl.codeocd.google_methods");
        public final static Property CdcodeomPaymentMethodAreaInfoList = new Property(3, String.class, "cdcodeomPaymentMethodAreaInfoList", false, "com.kl.codeocd.other_methods");
    }

    /**
     * This single instance is shared by both bindValues overloads and both readEntity methods. It
     * turns the Group into column text and back again.
     */
    public final JsonObjectConverter googleMethodConverter = new JsonObjectConverter();

    /**
     * Serves the same role for the List of Order stored in the other_methods column.
     */
    public final AttachmentListConverter paymentMethodAreaInfoListConverter = new AttachmentListConverter();

    public DaoSession daoSession;

    public DBPurchaseAreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the id, no column has NOT NULL or UNIQUE. Any of host, google_methods or
        // other_methods may therefore be NULL, and duplicate rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.purchase_area_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.host\" TEXT," + // 1: cdcodeohost
                "\"com.kl.codeocd.google_methods\" TEXT," + // 2: cdcodeomGoogleMethod
                "\"com.kl.codeocd.other_methods\" TEXT);"); // 3: cdcodeomPaymentMethodAreaInfoList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.purchase_area_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(PurchaseAreaInfo entity) {
        super.attachEntity(entity);
        // Hands the entity the session kept from the constructor, after the base hook runs.
        entity.setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PurchaseAreaInfo entity) {
        // Resets every parameter, so fields that are null below are stored as NULL instead of
        // keeping a previous entity's values.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeohost = entity.getHost();
        if (cdcodeohost != null) {
            stmt.bindString(2, cdcodeohost);
        }
 
        Group cdcodeomGoogleMethod = entity.getGoogleMethod();
        if (cdcodeomGoogleMethod != null) {
            // The converter is only called for a non-null Group; a null Group leaves parameter 3
            // NULL.
            stmt.bindString(3, googleMethodConverter.convertToDatabaseValue(cdcodeomGoogleMethod));
        }
 
        List<Order> cdcodeomPaymentMethodAreaInfoList = entity.getPaymentMethodAreaInfoList();
        if (cdcodeomPaymentMethodAreaInfoList != null) {
            // Same rule for the list: a null list binds NULL, while a non-null list, even an empty
            // one, is passed to the converter.
            stmt.bindString(4, paymentMethodAreaInfoListConverter.convertToDatabaseValue(cdcodeomPaymentMethodAreaInfoList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PurchaseAreaInfo entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with identical
        // indexes and null handling.
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
 
        String cdcodeohost = entity.getHost();
        if (cdcodeohost != null) {
            stmt.bindString(2, cdcodeohost);
        }
 
        Group cdcodeomGoogleMethod = entity.getGoogleMethod();
        if (cdcodeomGoogleMethod != null) {
            stmt.bindString(3, googleMethodConverter.convertToDatabaseValue(cdcodeomGoogleMethod));
        }
 
        List<Order> cdcodeomPaymentMethodAreaInfoList = entity.getPaymentMethodAreaInfoList();
        if (cdcodeomPaymentMethodAreaInfoList != null) {
            stmt.bindString(4, paymentMethodAreaInfoListConverter.convertToDatabaseValue(cdcodeomPaymentMethodAreaInfoList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column. With offset 0, for example, it returns column 0 as a Long, or
        // null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurchaseAreaInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks mean the converters only ever receive text read from a non-NULL
        // column; a NULL column becomes a null field without going through them.
        PurchaseAreaInfo entity = new PurchaseAreaInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeohost
            cursor.isNull(offset + 2) ? null : googleMethodConverter.convertToEntityProperty(cursor.getString(offset + 2)), // cdcodeomGoogleMethod
            cursor.isNull(offset + 3) ? null : paymentMethodAreaInfoListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // cdcodeomPaymentMethodAreaInfoList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseAreaInfo entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping and converter
        // rules as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHost(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoogleMethod(cursor.isNull(offset + 2) ? null : googleMethodConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setPaymentMethodAreaInfoList(cursor.isNull(offset + 3) ? null : paymentMethodAreaInfoListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PurchaseAreaInfo entity, long rowId) {
        // Copies the insert's row id into the entity, so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseAreaInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PurchaseAreaInfo entity) {
        // Calls getId directly, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
