/*
 * Maps BackpackGoodsInfo objects to rows of the "com.kl.codeocd.backpack_item" table through
 * greenDAO's AbstractDao, keyed by a Long row id. createTable and dropTable manage the schema.
 * bindValues writes an entity into an insert or update statement, readEntity builds or refills an
 * entity from a cursor, and updateKeyAfterInsert stores the new row id back. Column order is fixed
 * by the Properties ordinals, and the create, bind and read code all follow it.
 */
package com.privalio.db.entities.gen;

import app.db.DaoSession;

import model.BackpackGoodsInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBBackpackGoodsInfoDao extends AbstractDao<BackpackGoodsInfo, Long> {

    /**
     * Table and column names contain dots, so every SQL string here wraps them in double quotes.
     */
    public static final String TABLENAME = "com.kl.codeocd.backpack_item";

    /**
     * Kept so that attachEntity can hand the session to each attached entity.
     */
    public DaoSession daoSession;


    /**
     * Properties of entity BackpackGoodsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset in readEntity and one less than the bind index in
         * bindValues: CdcodeomGoodsCount, ordinal 5, is read at offset + 5 and bound at index 6.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomGoodsId = new Property(1, String.class, "cdcodeomGoodsId", false, "com.kl.codeocd.goods_id");
        public final static Property CdcodeomGoodsType = new Property(2, int.class, "cdcodeomGoodsType", false, "com.kl.codeocd.type");
        public final static Property CdcodeomGoodsName = new Property(3, String.class, "cdcodeomGoodsName", false, "com.kl.codeocd.name");
        public final static Property CdcodeomGoodsIcon = new Property(4, String.class, "cdcodeomGoodsIcon", false, "com.kl.codeocd.icon");
        public final static Property CdcodeomGoodsCount = new Property(5, int.class, "cdcodeomGoodsCount", false, "com.kl.codeocd.count");
        public final static Property CdcodeomCanUse = new Property(6, boolean.class, "cdcodeomCanUse", false, "com.kl.codeocd.can_use");
        public final static Property CdcodeomHost = new Property(7, String.class, "cdcodeomHost", false, "com.kl.codeocd.host");

    }


    public DBBackpackGoodsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // goods_id is UNIQUE, so inserting a second row with the same non-null value fails, while
        // several NULLs are allowed. The NOT NULL integer columns always get a bound value because
        // they come from primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.backpack_item\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.goods_id\" TEXT UNIQUE ," + // 1: cdcodeomGoodsId
                "\"com.kl.codeocd.type\" INTEGER NOT NULL ," + // 2: cdcodeomGoodsType
                "\"com.kl.codeocd.name\" TEXT," + // 3: cdcodeomGoodsName
                "\"com.kl.codeocd.icon\" TEXT," + // 4: cdcodeomGoodsIcon
                "\"com.kl.codeocd.count\" INTEGER NOT NULL ," + // 5: cdcodeomGoodsCount
                "\"com.kl.codeocd.can_use\" INTEGER NOT NULL ," + // 6: cdcodeomCanUse
                "\"com.kl.codeocd.host\" TEXT);"); // 7: cdcodeomHost
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.backpack_item\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, BackpackGoodsInfo entity) {
        // Statements are reused, and null fields below are skipped rather than bound, so clearing
        // first leaves them NULL instead of keeping the previous entity's values.
        stmt.clearBindings();

        // A null id is left unbound, so AUTOINCREMENT assigns the next row id on insert.
        Long cdcodeoid = entity.getGoodsId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        // Getter to column: getName fills goods_id, getLevel type, getImageUrl name,
        // getDescription icon, getCount count, isSelected can_use and getKey host.
        String cdcodeomGoodsId = entity.getName();
        if (cdcodeomGoodsId != null) {
            stmt.bindString(2, cdcodeomGoodsId);
        }
        stmt.bindLong(3, entity.getLevel());

        String cdcodeomGoodsName = entity.getImageUrl();
        if (cdcodeomGoodsName != null) {
            stmt.bindString(4, cdcodeomGoodsName);
        }

        String cdcodeomGoodsIcon = entity.getDescription();
        if (cdcodeomGoodsIcon != null) {
            stmt.bindString(5, cdcodeomGoodsIcon);
        }
        stmt.bindLong(6, entity.getCount());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.isSelected() ? 1L: 0L);

        String cdcodeomHost = entity.getKey();
        if (cdcodeomHost != null) {
            stmt.bindString(8, cdcodeomHost);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for the platform statement type;
     * both must keep the same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BackpackGoodsInfo entity) {
        stmt.clearBindings();

        Long cdcodeoid = entity.getGoodsId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomGoodsId = entity.getName();
        if (cdcodeomGoodsId != null) {
            stmt.bindString(2, cdcodeomGoodsId);
        }
        stmt.bindLong(3, entity.getLevel());

        String cdcodeomGoodsName = entity.getImageUrl();
        if (cdcodeomGoodsName != null) {
            stmt.bindString(4, cdcodeomGoodsName);
        }

        String cdcodeomGoodsIcon = entity.getDescription();
        if (cdcodeomGoodsIcon != null) {
            stmt.bindString(5, cdcodeomGoodsIcon);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.isSelected() ? 1L: 0L);

        String cdcodeomHost = entity.getKey();
        if (cdcodeomHost != null) {
            stmt.bindString(8, cdcodeomHost);
        }
    }

    @Override
    public final void attachEntity(BackpackGoodsInfo entity) {
        // Runs the base attach step first, then gives the entity the session.
        super.attachEntity(entity);
        entity.attachOwner(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BackpackGoodsInfo entity) {
        // Returns the row id, not the entity's own getKey value, which fills the host column; a
        // null entity gives null.
        if(entity != null) {
            return entity.getGoodsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BackpackGoodsInfo entity) {
        // Expects a non-null entity; false means it has no row id yet.
        return entity.getGoodsId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public BackpackGoodsInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row. Nullable columns become
        // null when empty, and the three NOT NULL columns are read directly.
        BackpackGoodsInfo entity = new BackpackGoodsInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomGoodsId
                cursor.getInt(offset + 2), // cdcodeomGoodsType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomGoodsName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomGoodsIcon
                cursor.getInt(offset + 5), // cdcodeomGoodsCount
                cursor.getShort(offset + 6) != 0, // cdcodeomCanUse
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // cdcodeomHost
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BackpackGoodsInfo entity, int offset) {
        // Refills an existing object through the setters that pair with the getters bindValues
        // uses, column for column.
        entity.setGoodsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setSelected(cursor.getShort(offset + 6) != 0);
        entity.setKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BackpackGoodsInfo entity, long rowId) {
        // Example: an insert that returns row id 42 sets the entity's goods id to 42 and returns
        // 42.
        entity.setGoodsId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset as readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
