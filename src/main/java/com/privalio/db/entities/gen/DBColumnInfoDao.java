/*
 * Maps ColumnInfo objects to rows of a four-column SQLite table and back, using greenDAO's
 * AbstractDao. createTable and dropTable manage the table. bindValues writes an entity into a
 * prepared statement by parameter position. The two readEntity methods rebuild or refill an entity
 * from cursor columns starting at an offset. Both paths share one column order (id, index,
 * column_id, name), and after an insert updateKeyAfterInsert stores the new row id in the entity.
 */
package com.privalio.db.entities.gen;

import app.entity.ColumnInfo;

import app.db.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table column_info.
*/
public class DBColumnInfoDao extends AbstractDao<ColumnInfo, Long> {

    public static final String TABLENAME = "com.kl.codeocd.column_info";

    /**
    * Properties of entity ColumnInfo.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the CREATE TABLE column order, the bind positions (ordinal +
         * 1) and the cursor offsets below; only the id property is marked as the primary key.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeocolumnIndex = new Property(1, int.class, "cdcodeocolumnIndex", false, "com.kl.codeocd.index");
        public final static Property CdcodeocolumnId = new Property(2, String.class, "cdcodeocolumnId", false, "com.kl.codeocd.column_id");
        public final static Property CdcodeocolumnName = new Property(3, String.class, "cdcodeocolumnName", false, "com.kl.codeocd.name");
    }

    /**
     * Kept so attachEntity can hand the session to each entity.
     */
    public DaoSession daoSession;

    public DBColumnInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement gains IF NOT EXISTS, so an existing table is left
        // alone instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The names contain dots, so each is double-quoted to be read as one identifier. Because
        // column_id is UNIQUE, a second insert of the same non-null value fails, while several
        // NULL rows are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.column_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.index\" INTEGER NOT NULL ," + // 1: cdcodeocolumnIndex
                "\"com.kl.codeocd.column_id\" TEXT UNIQUE ," + // 2: cdcodeocolumnId
                "\"com.kl.codeocd.name\" TEXT);"); // 3: cdcodeocolumnName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.column_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ColumnInfo entity) {
        // Statements are reused, so clearing first makes every null field below go in as NULL
        // rather than as a leftover value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key lets SQLite pick the row
        // id.
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        // The NOT NULL index column is filled from the primitive getType() and is always bound;
        // readEntity puts it back through setType().
        stmt.bindLong(2, entity.getType());
 
        // column_id takes getName() and the name column takes getLabel(), mirroring setName and
        // setLabel in readEntity.
        String cdcodeocolumnId = entity.getName();
        if (cdcodeocolumnId != null) {
            stmt.bindString(3, cdcodeocolumnId);
        }
 
        String cdcodeocolumnName = entity.getLabel();
        if (cdcodeocolumnName != null) {
            stmt.bindString(4, cdcodeocolumnName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ColumnInfo entity) {
        stmt.clearBindings();
 
        Long cdcodeoid = entity.getId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }
        stmt.bindLong(2, entity.getType());
 
        String cdcodeocolumnId = entity.getName();
        if (cdcodeocolumnId != null) {
            stmt.bindString(3, cdcodeocolumnId);
        }
 
        String cdcodeocolumnName = entity.getLabel();
        if (cdcodeocolumnName != null) {
            stmt.bindString(4, cdcodeocolumnName);
        }
    }

    @Override
    public final void attachEntity(ColumnInfo entity) {
        super.attachEntity(entity);
        entity.attachSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColumnInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset; the NOT NULL index column is read without a
        // null check.
        ColumnInfo entity = new ColumnInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
            cursor.getInt(offset + 1), // cdcodeocolumnIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeocolumnId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cdcodeocolumnName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColumnInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ColumnInfo entity, long rowId) {
        // Example: if SQLite assigns row id 7, the entity id becomes 7 and 7 is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ColumnInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColumnInfo entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
