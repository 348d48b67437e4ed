/*
 * Maps UserFullInfo objects to rows of a fifteen-column SQLite table through greenDAO's
 * AbstractDao, with a Long primary key. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity's fields into positional statement parameters for inserts
 * and updates, and the two readEntity overloads build a new entity from a cursor row or refill an
 * existing one. Column order is the contract they all share: the position in the CREATE TABLE
 * text, the Properties ordinal, the cursor offset and the bind index minus one must agree, so
 * adding or moving a column means changing every one of these places together.
 */
package com.privalio.db.entities.gen;

import app.db.DaoSession;

import model.UserFullInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "{@value TABLENAME}".
 */
public class DBFullUserInfoDao extends AbstractDao<UserFullInfo, Long> {

    /**
     * Every SQL statement below wraps this name in double quotes, because otherwise the dots would
     * be read as a schema-qualified name.
     */
    public static final String TABLENAME = "com.kl.codeocd.full_user_info";
    /**
     * Kept so that attachEntity can pass the session to each entity this DAO inserts or loads.
     */
    public DaoSession daoSession;

    public DBFullUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is an AUTOINCREMENT INTEGER PRIMARY KEY, so a row inserted with that
        // parameter unbound gets a new key from SQLite. user_id is UNIQUE, so a second row with
        // the same non-null value fails the insert, while several NULLs are allowed. The four NOT
        // NULL columns match the primitive values that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"com.kl.codeocd.full_user_info\" (" +
                "\"com.kl.codeocd._id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cdcodeoid
                "\"com.kl.codeocd.token\" TEXT," + // 1: cdcodeomAuthToken
                "\"com.kl.codeocd.user_id\" TEXT UNIQUE ," + // 2: cdcodeomUserId
                "\"com.kl.codeocd.user_name\" TEXT," + // 3: cdcodeomUserName
                "\"com.kl.codeocd.host\" TEXT," + // 4: cdcodeomHostUrl
                "\"com.kl.codeocd.avatar\" TEXT," + // 5: cdcodeomAvatarURL
                "\"com.kl.codeocd.gender\" INTEGER NOT NULL ," + // 6: cdcodeomGender
                "\"com.kl.codeocd.birthday\" TEXT," + // 7: cdcodeomBirthday
                "\"com.kl.codeocd.country\" TEXT," + // 8: cdcodeomCountryCode
                "\"com.kl.codeocd.risk\" INTEGER NOT NULL ," + // 9: cdcodeomRiskCode
                "\"com.kl.codeocd.type\" INTEGER NOT NULL ," + // 10: cdcodeomUserType
                "\"com.kl.codeocd.vip_exp_time\" INTEGER NOT NULL ," + // 11: cdcodeomVIPExpireTime
                "\"com.kl.codeocd.google_id\" TEXT," + // 12: cdcodeomGoogleId
                "\"com.kl.codeocd.facebook_id\" TEXT," + // 13: cdcodeomFacebookId
                "\"com.kl.codeocd.apple_id\" TEXT);"); // 14: cdcodeomAppleId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing; with true the call does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"com.kl.codeocd.full_user_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserFullInfo entity) {
        // The statement is reused, so clearing comes first: a parameter skipped below for a null
        // field would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the column's Properties ordinal. A null key is
        // left unbound, so SQLite assigns the AUTOINCREMENT value on insert.
        Long cdcodeoid = entity.getUserId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        // Each getter feeds the column at the same position in the CREATE TABLE list, whatever the
        // names say. For example, column 2 (token) takes getNickname and column 3 (user_id) takes
        // getSignatureText. readEntity reads the values back through the matching setters.
        String cdcodeomAuthToken = entity.getNickname();
        if (cdcodeomAuthToken != null) {
            stmt.bindString(2, cdcodeomAuthToken);
        }

        String cdcodeomUserId = entity.getSignatureText();
        if (cdcodeomUserId != null) {
            stmt.bindString(3, cdcodeomUserId);
        }

        String cdcodeomUserName = entity.getRegionName();
        if (cdcodeomUserName != null) {
            stmt.bindString(4, cdcodeomUserName);
        }

        String cdcodeomHostUrl = entity.getCityName();
        if (cdcodeomHostUrl != null) {
            stmt.bindString(5, cdcodeomHostUrl);
        }

        String cdcodeomAvatarURL = entity.getBirthday();
        if (cdcodeomAvatarURL != null) {
            stmt.bindString(6, cdcodeomAvatarURL);
        }
        // Primitive values are bound without a null check, which satisfies the NOT NULL constraint
        // on gender; a value of 0 is stored as 0, not as NULL.
        stmt.bindLong(7, entity.getGender());

        String cdcodeomBirthday = entity.getAvatarUrl();
        if (cdcodeomBirthday != null) {
            stmt.bindString(8, cdcodeomBirthday);
        }

        String cdcodeomCountryCode = entity.getBackgroundUrl();
        if (cdcodeomCountryCode != null) {
            stmt.bindString(9, cdcodeomCountryCode);
        }
        // Parameters 10 to 12 fill the risk, type and vip_exp_time columns from getLevelCode,
        // getVipLevelValue and getUpdatedAtValue, in that order.
        stmt.bindLong(10, entity.getLevelCode());
        stmt.bindLong(11, entity.getVipLevelValue());
        stmt.bindLong(12, entity.getUpdatedAtValue());

        String cdcodeomGoogleId = entity.getTitle();
        if (cdcodeomGoogleId != null) {
            stmt.bindString(13, cdcodeomGoogleId);
        }

        String cdcodeomFacebookId = entity.getGuild();
        if (cdcodeomFacebookId != null) {
            stmt.bindString(14, cdcodeomFacebookId);
        }

        String cdcodeomAppleId = entity.getRemark();
        if (cdcodeomAppleId != null) {
            stmt.bindString(15, cdcodeomAppleId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserFullInfo entity) {
        // This overload uses the same binding order and null rules as the DatabaseStatement
        // overload, but binds a raw Android SQLiteStatement. The two must be edited together, or
        // stored rows would differ depending on which path greenDAO takes.
        stmt.clearBindings();

        Long cdcodeoid = entity.getUserId();
        if (cdcodeoid != null) {
            stmt.bindLong(1, cdcodeoid);
        }

        String cdcodeomAuthToken = entity.getNickname();
        if (cdcodeomAuthToken != null) {
            stmt.bindString(2, cdcodeomAuthToken);
        }

        String cdcodeomUserId = entity.getSignatureText();
        if (cdcodeomUserId != null) {
            stmt.bindString(3, cdcodeomUserId);
        }

        String cdcodeomUserName = entity.getRegionName();
        if (cdcodeomUserName != null) {
            stmt.bindString(4, cdcodeomUserName);
        }

        String cdcodeomHostUrl = entity.getCityName();
        if (cdcodeomHostUrl != null) {
            stmt.bindString(5, cdcodeomHostUrl);
        }

        String cdcodeomAvatarURL = entity.getBirthday();
        if (cdcodeomAvatarURL != null) {
            stmt.bindString(6, cdcodeomAvatarURL);
        }
        stmt.bindLong(7, entity.getGender());

        String cdcodeomBirthday = entity.getAvatarUrl();
        if (cdcodeomBirthday != null) {
            stmt.bindString(8, cdcodeomBirthday);
        }

        String cdcodeomCountryCode = entity.getBackgroundUrl();
        if (cdcodeomCountryCode != null) {
            stmt.bindString(9, cdcodeomCountryCode);
        }
        stmt.bindLong(10, entity.getLevelCode());
        stmt.bindLong(11, entity.getVipLevelValue());
        stmt.bindLong(12, entity.getUpdatedAtValue());

        String cdcodeomGoogleId = entity.getTitle();
        if (cdcodeomGoogleId != null) {
            stmt.bindString(13, cdcodeomGoogleId);
        }

        String cdcodeomFacebookId = entity.getGuild();
        if (cdcodeomFacebookId != null) {
            stmt.bindString(14, cdcodeomFacebookId);
        }

        String cdcodeomAppleId = entity.getRemark();
        if (cdcodeomAppleId != null) {
            stmt.bindString(15, cdcodeomAppleId);
        }
    }

    @Override
    public final void attachEntity(UserFullInfo entity) {
        // The base class registers the entity first; the session is then passed to the entity
        // through attachOwner.
        super.attachEntity(entity);
        entity.attachOwner(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this DAO's block of columns. The offset shifts it when the row
        // comes from a query in which other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserFullInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, with offset added to each index. Nullable columns become
        // null when the cursor holds NULL. The NOT NULL columns 6, 9, 10 and 11 are read directly
        // with getInt or getLong.
        UserFullInfo entity = new UserFullInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cdcodeoid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdcodeomAuthToken
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdcodeomUserId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cdcodeomUserName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdcodeomHostUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdcodeomAvatarURL
                cursor.getInt(offset + 6), // cdcodeomGender
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdcodeomBirthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cdcodeomCountryCode
                cursor.getInt(offset + 9), // cdcodeomRiskCode
                cursor.getInt(offset + 10), // cdcodeomUserType
                cursor.getLong(offset + 11), // cdcodeomVIPExpireTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cdcodeomGoogleId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cdcodeomFacebookId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // cdcodeomAppleId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserFullInfo entity, int offset) {
        // Refills an existing instance in place, calling setters in the same column order as the
        // constructor call above. For example, setSignature receives column 2 and setRegion
        // receives column 3.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignature(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.getInt(offset + 6));
        entity.setAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBackgroundUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLevel(cursor.getInt(offset + 9));
        entity.setVipLevel(cursor.getInt(offset + 10));
        entity.setUpdatedAt(cursor.getLong(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGuild(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRemark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(UserFullInfo entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Writing it back lets later updates and
        // deletes of the same object find that row.
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UserFullInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserFullInfo entity) {
        // A null id means the entity has not been inserted yet or was built without a key.
        return entity.getUserId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True tells the base class it may write generated keys back into entities, as
        // updateKeyAfterInsert does, including during batch inserts.
        return true;
    }

    /**
     * Properties of entity UserFullInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by bindValues and readEntity, true marks
         * the primary key, and the last argument is the column name as quoted in SQL.
         */
        public final static Property Cdcodeoid = new Property(0, Long.class, "cdcodeoid", true, "com.kl.codeocd._id");
        public final static Property CdcodeomAuthToken = new Property(1, String.class, "cdcodeomAuthToken", false, "com.kl.codeocd.token");
        public final static Property CdcodeomUserId = new Property(2, String.class, "cdcodeomUserId", false, "com.kl.codeocd.user_id");
        public final static Property CdcodeomUserName = new Property(3, String.class, "cdcodeomUserName", false, "com.kl.codeocd.user_name");
        public final static Property CdcodeomHostUrl = new Property(4, String.class, "cdcodeomHostUrl", false, "com.kl.codeocd.host");
        public final static Property CdcodeomAvatarURL = new Property(5, String.class, "cdcodeomAvatarURL", false, "com.kl.codeocd.avatar");
        public final static Property CdcodeomGender = new Property(6, int.class, "cdcodeomGender", false, "com.kl.codeocd.gender");
        public final static Property CdcodeomBirthday = new Property(7, String.class, "cdcodeomBirthday", false, "com.kl.codeocd.birthday");
        public final static Property CdcodeomCountryCode = new Property(8, String.class, "cdcodeomCountryCode", false, "com.kl.codeocd.country");
        public final static Property CdcodeomRiskCode = new Property(9, int.class, "cdcodeomRiskCode", false, "com.kl.codeocd.risk");
        public final static Property CdcodeomUserType = new Property(10, int.class, "cdcodeomUserType", false, "com.kl.codeocd.type");
        public final static Property CdcodeomVIPExpireTime = new Property(11, long.class, "cdcodeomVIPExpireTime", false, "com.kl.codeocd.vip_exp_time");
        public final static Property CdcodeomGoogleId = new Property(12, String.class, "cdcodeomGoogleId", false, "com.kl.codeocd.google_id");
        public final static Property CdcodeomFacebookId = new Property(13, String.class, "cdcodeomFacebookId", false, "com.kl.codeocd.facebook_id");
        public final static Property CdcodeomAppleId = new Property(14, String.class, "cdcodeomAppleId", false, "com.kl.codeocd.apple_id");
    }

}
