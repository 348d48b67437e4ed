/*
 * Defines a greenDAO schema master for 36 entity DAOs at schema version 11. createAllTables and
 * dropAllTables run each DAO's static createTable or dropTable on a Database. OpenHelper creates
 * every table when a database file is first created, and DevOpenHelper handles a version increase
 * by dropping all tables and recreating them, which discards stored rows. The constructor
 * registers the same DAO classes so that sessions from newSession can provide each DAO.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privalio.db.entities.gen.DBBackpackGoodsInfoDao;
import com.privalio.db.entities.gen.DBBannerInfoDao;
import com.privalio.db.entities.gen.DBBrowseInfoDao;
import com.privalio.db.entities.gen.DBCatalogInfoDao;
import com.privalio.db.entities.gen.DBColumnDetailsInfoDao;
import com.privalio.db.entities.gen.DBColumnInfoDao;
import com.privalio.db.entities.gen.DBComicWelroMexDao;
import com.privalio.db.entities.gen.DBComicDetailsInfoDao;
import com.privalio.db.entities.gen.DBComicEpisodeDetailsDao;
import com.privalio.db.entities.gen.DBComicFavorRecordDao;
import com.privalio.db.entities.gen.DBComicSimpleInfoDao;
import com.privalio.db.entities.gen.DBCurrencyConfigAreaInfoDao;
import com.privalio.db.entities.gen.DBCurrencyConfigInfoDao;
import com.privalio.db.entities.gen.DBFavorInfoDao;
import com.privalio.db.entities.gen.DBFeedbackInfoDao;
import com.privalio.db.entities.gen.DBFullUserInfoDao;
import com.privalio.db.entities.gen.DBGalleryWelroMexDao;
import com.privalio.db.entities.gen.DBGalleryDetailsInfoDao;
import com.privalio.db.entities.gen.DBGalleryFavorRecordDao;
import com.privalio.db.entities.gen.DBGallerySimpleInfoDao;
import com.privalio.db.entities.gen.DBHostEntityDao;
import com.privalio.db.entities.gen.DBNoticeInfoEntityDao;
import com.privalio.db.entities.gen.DBNovelWelroMexDao;
import com.privalio.db.entities.gen.DBNovelFavorRecordDao;
import com.privalio.db.entities.gen.DBOrderInfoDao;
import com.privalio.db.entities.gen.DBOrderListInfoDao;
import com.privalio.db.entities.gen.DBPointProductInfoDao;
import com.privalio.db.entities.gen.DBPurchaseAreaInfoDao;
import com.privalio.db.entities.gen.DBPurchaseInfoDao;
import com.privalio.db.entities.gen.DBRecentBrowseInfoDao;
import com.privalio.db.entities.gen.DBUserAssetsDao;
import com.privalio.db.entities.gen.DBUserFavorInfoDao;
import com.privalio.db.entities.gen.DBVideoWelroMexDao;
import com.privalio.db.entities.gen.DBVideoDetailsInfoDao;
import com.privalio.db.entities.gen.DBVideoFavorRecordDao;
import com.privalio.db.entities.gen.DBVideoSimpleInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseSchema extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the AbstractDaoMaster base. Raising it makes an
     * existing database with a lower stored version run onUpgrade, which in DevOpenHelper wipes
     * all tables.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each table is created through its own DAO. A DAO added to the schema needs a matching
        // line here, in dropAllTables and in the constructor, or its table or its session DAO will
        // be missing.
        DBBrowseInfoDao.createTable(db, ifNotExists);
        DBComicWelroMexDao.createTable(db, ifNotExists);
        DBComicFavorRecordDao.createTable(db, ifNotExists);
        DBGalleryWelroMexDao.createTable(db, ifNotExists);
        DBGalleryFavorRecordDao.createTable(db, ifNotExists);
        DBNovelWelroMexDao.createTable(db, ifNotExists);
        DBNovelFavorRecordDao.createTable(db, ifNotExists);
        DBRecentBrowseInfoDao.createTable(db, ifNotExists);
        DBUserFavorInfoDao.createTable(db, ifNotExists);
        DBVideoWelroMexDao.createTable(db, ifNotExists);
        DBVideoFavorRecordDao.createTable(db, ifNotExists);
        DBComicDetailsInfoDao.createTable(db, ifNotExists);
        DBComicEpisodeDetailsDao.createTable(db, ifNotExists);
        DBComicSimpleInfoDao.createTable(db, ifNotExists);
        DBBannerInfoDao.createTable(db, ifNotExists);
        DBCatalogInfoDao.createTable(db, ifNotExists);
        DBColumnDetailsInfoDao.createTable(db, ifNotExists);
        DBColumnInfoDao.createTable(db, ifNotExists);
        DBFeedbackInfoDao.createTable(db, ifNotExists);
        DBGalleryDetailsInfoDao.createTable(db, ifNotExists);
        DBGallerySimpleInfoDao.createTable(db, ifNotExists);
        DBHostEntityDao.createTable(db, ifNotExists);
        DBNoticeInfoEntityDao.createTable(db, ifNotExists);
        DBOrderInfoDao.createTable(db, ifNotExists);
        DBOrderListInfoDao.createTable(db, ifNotExists);
        DBPointProductInfoDao.createTable(db, ifNotExists);
        DBCurrencyConfigAreaInfoDao.createTable(db, ifNotExists);
        DBCurrencyConfigInfoDao.createTable(db, ifNotExists);
        DBPurchaseAreaInfoDao.createTable(db, ifNotExists);
        DBPurchaseInfoDao.createTable(db, ifNotExists);
        DBBackpackGoodsInfoDao.createTable(db, ifNotExists);
        DBFavorInfoDao.createTable(db, ifNotExists);
        DBFullUserInfoDao.createTable(db, ifNotExists);
        DBUserAssetsDao.createTable(db, ifNotExists);
        DBVideoDetailsInfoDao.createTable(db, ifNotExists);
        DBVideoSimpleInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // The list matches createAllTables entry for entry. With ifExists true, a table absent
        // from the old database is passed over instead of failing the whole drop.
        DBBrowseInfoDao.dropTable(db, ifExists);
        DBComicWelroMexDao.dropTable(db, ifExists);
        DBComicFavorRecordDao.dropTable(db, ifExists);
        DBGalleryWelroMexDao.dropTable(db, ifExists);
        DBGalleryFavorRecordDao.dropTable(db, ifExists);
        DBNovelWelroMexDao.dropTable(db, ifExists);
        DBNovelFavorRecordDao.dropTable(db, ifExists);
        DBRecentBrowseInfoDao.dropTable(db, ifExists);
        DBUserFavorInfoDao.dropTable(db, ifExists);
        DBVideoWelroMexDao.dropTable(db, ifExists);
        DBVideoFavorRecordDao.dropTable(db, ifExists);
        DBComicDetailsInfoDao.dropTable(db, ifExists);
        DBComicEpisodeDetailsDao.dropTable(db, ifExists);
        DBComicSimpleInfoDao.dropTable(db, ifExists);
        DBBannerInfoDao.dropTable(db, ifExists);
        DBCatalogInfoDao.dropTable(db, ifExists);
        DBColumnDetailsInfoDao.dropTable(db, ifExists);
        DBColumnInfoDao.dropTable(db, ifExists);
        DBFeedbackInfoDao.dropTable(db, ifExists);
        DBGalleryDetailsInfoDao.dropTable(db, ifExists);
        DBGallerySimpleInfoDao.dropTable(db, ifExists);
        DBHostEntityDao.dropTable(db, ifExists);
        DBNoticeInfoEntityDao.dropTable(db, ifExists);
        DBOrderInfoDao.dropTable(db, ifExists);
        DBOrderListInfoDao.dropTable(db, ifExists);
        DBPointProductInfoDao.dropTable(db, ifExists);
        DBCurrencyConfigAreaInfoDao.dropTable(db, ifExists);
        DBCurrencyConfigInfoDao.dropTable(db, ifExists);
        DBPurchaseAreaInfoDao.dropTable(db, ifExists);
        DBPurchaseInfoDao.dropTable(db, ifExists);
        DBBackpackGoodsInfoDao.dropTable(db, ifExists);
        DBFavorInfoDao.dropTable(db, ifExists);
        DBFullUserInfoDao.dropTable(db, ifExists);
        DBUserAssetsDao.dropTable(db, ifExists);
        DBVideoDetailsInfoDao.dropTable(db, ifExists);
        DBVideoSimpleInfoDao.dropTable(db, ifExists);
    }

    /**
     * Fixes the version handed to the helper at SCHEMA_VERSION, so every subclass opens the
     * database with the same number, and leaves upgrade handling to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a freshly created database has no tables yet. A plain CREATE
            // TABLE fails if the table already exists, so this call must not be reused on a
            // populated database.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Takes only a context and a database name; the version always comes from SCHEMA_VERSION
         * through OpenHelper.
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The log line records both versions; for example, an upgrade from 10 to 11 logs
            // "Upgrading schema from version 10 to 11 by dropping all tables" before all 36 tables
            // are rebuilt empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, so a table that the older schema lacked does not abort the
            // upgrade. Every row in every table is lost, whatever the two version numbers are.
            dropAllTables(db, true);
            // Recreates the current full set of tables. onCreate passes ifNotExists false, which
            // works here only because every table was just dropped.
            onCreate(db);
        }
    }

    public DatabaseSchema(SQLiteDatabase db) {
        // Wraps the raw Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the
        // Database constructor, so both constructors register the same DAOs.
        this(new StandardDatabase(db));
    }

    public DatabaseSchema(Database db) {
        // Stores the database and the schema version in the base master before any DAO is
        // registered.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass call adds a DAO config to daoConfigMap, which newSession passes on
        // to the session. A DAO left out here is unavailable from sessions even if its table
        // exists, so this list must stay in step with createAllTables.
        registerDaoClass(DBBrowseInfoDao.class);
        registerDaoClass(DBComicWelroMexDao.class);
        registerDaoClass(DBComicFavorRecordDao.class);
        registerDaoClass(DBGalleryWelroMexDao.class);
        registerDaoClass(DBGalleryFavorRecordDao.class);
        registerDaoClass(DBNovelWelroMexDao.class);
        registerDaoClass(DBNovelFavorRecordDao.class);
        registerDaoClass(DBRecentBrowseInfoDao.class);
        registerDaoClass(DBUserFavorInfoDao.class);
        registerDaoClass(DBVideoWelroMexDao.class);
        registerDaoClass(DBVideoFavorRecordDao.class);
        registerDaoClass(DBComicDetailsInfoDao.class);
        registerDaoClass(DBComicEpisodeDetailsDao.class);
        registerDaoClass(DBComicSimpleInfoDao.class);
        registerDaoClass(DBBannerInfoDao.class);
        registerDaoClass(DBCatalogInfoDao.class);
        registerDaoClass(DBColumnDetailsInfoDao.class);
        registerDaoClass(DBColumnInfoDao.class);
        registerDaoClass(DBFeedbackInfoDao.class);
        registerDaoClass(DBGalleryDetailsInfoDao.class);
        registerDaoClass(DBGallerySimpleInfoDao.class);
        registerDaoClass(DBHostEntityDao.class);
        registerDaoClass(DBNoticeInfoEntityDao.class);
        registerDaoClass(DBOrderInfoDao.class);
        registerDaoClass(DBOrderListInfoDao.class);
        registerDaoClass(DBPointProductInfoDao.class);
        registerDaoClass(DBCurrencyConfigAreaInfoDao.class);
        registerDaoClass(DBCurrencyConfigInfoDao.class);
        registerDaoClass(DBPurchaseAreaInfoDao.class);
        registerDaoClass(DBPurchaseInfoDao.class);
        registerDaoClass(DBBackpackGoodsInfoDao.class);
        registerDaoClass(DBFavorInfoDao.class);
        registerDaoClass(DBFullUserInfoDao.class);
        registerDaoClass(DBUserAssetsDao.class);
        registerDaoClass(DBVideoDetailsInfoDao.class);
        registerDaoClass(DBVideoSimpleInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, under which one session returns the same cached entity
        // object when the same key is loaded again, instead of building a new one.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to skip
        // entity caching. The session is built from the same database and registered DAO configs
        // as the default one.
        return new DaoSession(db, type, daoConfigMap);
    }

}
