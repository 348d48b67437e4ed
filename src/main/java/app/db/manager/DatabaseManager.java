/*
 * Keeps the app's local data in greenDAO-backed SQLite files with one cached DaoSession per file.
 * The data covers comics, novels, galleries and videos, plus favourites, browsing history, orders,
 * currency and purchase settings, feedback and backpack goods. Most per-user tables live in a file
 * named after the uid. Content-specific data uses files named uid.type or uid.type.sub, and hosts,
 * full user info and assets use the default file; getDatabase appends .db to every name and caches
 * the session. Nearly every public method validates its arguments, resolves a session, logs
 * through DatabaseConfig and returns null, false or nothing on failure, and otherwise calls a
 * single DAO. setContext must run before the first file is opened, because openDatabase builds its
 * helper from the stored context.
 */
package app.db.manager;

import static app.db.manager.DatabaseConfig.getComicType;
import static app.db.manager.DatabaseConfig.getDefaultDatabaseName;
import static app.db.manager.DatabaseConfig.getGalleryType;
import static app.db.manager.DatabaseConfig.getLogger;
import static app.db.manager.DatabaseConfig.getNovelType;
import static app.db.manager.DatabaseConfig.getString;
import static app.db.manager.DatabaseConfig.getVideoType;
import static app.util.StringUtils.isEmpty;

import app.backpack.BackpackGoods;
import app.comic.model.ComicDetail;
import app.comic.model.ComicEpisodeDetail;
import app.comic.model.ComicSimpleInfo;
import app.currency.CurrencyConfigAreaInfo;
import app.currency.CurrencyConfigInfo;
import app.currency.PurchaseAreaInfo;
import app.currency.PurchaseInfo;
import app.data.HostEntity;
import app.db.DaoSession;
import app.db.DatabaseSchema;
import entity.BrowseInfo;
import entity.DBComicWelroMex;
import entity.ComicFavorRecord;
import entity.AudioItem;
import entity.GalleryFavorRecord;
import entity.NovelWelroMex;
import entity.NovelFavorRecord;
import entity.RecentBrowseInfo;
import entity.UserFavorInfo;
import entity.VideoWelroMex;
import entity.VideoFavorRecord;
import app.entity.BannerInfo;
import app.entity.CatalogInfo;
import app.entity.ColumnInfo;
import app.entity.TagGroup;
import app.feedback.FeedbackInfo;
import app.gallery.GalleryDetails;
import app.gallery.SimpleGallery;
import record.OrderInfo;
import record.OrderItemRecord;
import app.util.StringUtils;
import app.video.model.VideoDetailsInfo;
import app.video.model.VideoSimpleInfo;
import model.BackpackGoodsInfo;
import model.FavorInfo;
import model.UserAssets;
import model.UserFullInfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBBackpackGoodsInfoDao;
import com.privalio.db.entities.gen.DBBrowseInfoDao;
import com.privalio.db.entities.gen.DBCatalogInfoDao;
import com.privalio.db.entities.gen.DBColumnDetailsInfoDao;
import com.privalio.db.entities.gen.DBColumnInfoDao;
import com.privalio.db.entities.gen.DBComicDetailsInfoDao;
import com.privalio.db.entities.gen.DBComicEpisodeDetailsDao;
import com.privalio.db.entities.gen.DBComicFavorRecordDao;
import com.privalio.db.entities.gen.DBFullUserInfoDao;
import com.privalio.db.entities.gen.DBGalleryDetailsInfoDao;
import com.privalio.db.entities.gen.DBGalleryFavorRecordDao;
import com.privalio.db.entities.gen.DBHostEntityDao;
import com.privalio.db.entities.gen.DBNovelFavorRecordDao;
import com.privalio.db.entities.gen.DBOrderInfoDao;
import com.privalio.db.entities.gen.DBUserAssetsDao;
import com.privalio.db.entities.gen.DBUserFavorInfoDao;
import com.privalio.db.entities.gen.DBVideoDetailsInfoDao;
import com.privalio.db.entities.gen.DBVideoFavorRecordDao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理器：创建数据库并管理使用
 */

public class DatabaseManager {
    /**
     * Shared monitor for two jobs: creating the singleton with double-checked locking, and every
     * get or put on the sessions map inside getDatabase.
     */
    public static final Object lock = new Object();

    /**
     * Declared volatile so that a thread which sees a non-null instance outside the lock also sees
     * a fully constructed manager.
     */
    public static volatile DatabaseManager instance;

    /**
     * Android context that openDatabase passes to the helper. It stays null until setContext is
     * called, so it must be set before the first database is resolved.
     */
    public Context context;
    /**
     * Open sessions keyed by file name including the suffix, for example "u1.db" or "u1.x.db".
     * This class adds entries in getDatabase and never removes them, so each file is opened at
     * most once per process.
     */
    public final Map<String, DaoSession> sessions = new HashMap<>();

    /**
     * 获取实例
     */
    public static DatabaseManager getInstance() {
        // The unlocked test skips synchronisation once the manager exists. The second test inside
        // the lock stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Comic catalogs are stored in the named database uid.<comic type>, where saveChapters upserts
     * each entry by its content and episode keys.
     */
    public void saveComicCatalogs(String uid, List<CatalogInfo> catalogInfos) {
        saveChapters(uid, getComicType(), catalogInfos);
    }

    /**
     * 获取连环画收藏记录
     */
    public ComicFavorRecord getComicFavor(String uid, String favorId) {
        // The user id is checked before the favor id, and each empty argument logs its own message
        // and yields null.
        if (isEmpty(uid)) {
            getLogger().error(getString(63));
            return null;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        // list() tolerates several rows with the same favor id, whereas unique() would throw; when
        // there is more than one, the first row returned by the query wins.
        List<ComicFavorRecord> records = session.getComicFavorRecordDao().queryBuilder()
                .where(DBComicFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (records == null || records.isEmpty()) {
            getLogger().warn(MessageFormat.format(getString(72), favorId));
            return null;
        }

        return records.get(0);
    }

    /**
     * Comic columns live in the named database uid.<getString(25)>; saveColumn then upserts the
     * column by columnId.
     */
    public void saveComicColumn(String uid, String columnId, ColumnInfo columnInfo) {
        saveColumn(uid, getString(25), columnId, columnInfo);
    }

    /**
     * Returns every comic favour row in the user's own file. The result is null only for an empty
     * uid or a file that cannot be opened, and may otherwise be an empty list.
     */
    public List<ComicFavorRecord> loadComicFavors(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(63));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getComicFavorRecordDao().loadAll();
    }

    /**
     * 保存连环画详情，已有记录时沿用原记录ID更新
     */
    public void saveComicDetail(String uid, ComicDetail detail) {
        // The checks run in order (uid, then the detail, then its title value), and a null detail
        // returns without logging.
        if (isEmpty(uid)) {
            getLogger().error(getString(49));
            return;
        }

        if (detail == null) {
            return;
        }

        if (isEmpty(detail.getTitleValue())) {
            getLogger().error(getString(50));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // A stored detail matches when its CdcodeomComicId equals the incoming detail's title
        // value; unique() throws if several stored rows share that value.
        ComicDetail oldRecord = session.getComicDetailDao().queryBuilder()
                .where(DBComicDetailsInfoDao.Properties.CdcodeomComicId.eq(detail.getTitleValue()))
                .unique();
        // No stored match, so the detail is written as new; insertOrReplace still replaces a row
        // that has the same primary key.
        if (oldRecord == null) {
            session.getComicDetailDao().insertOrReplace(detail);
        } else {
            // The stored row's comic id is copied onto the incoming detail so that update() writes
            // over that row instead of leaving a second one.
            detail.setComicId(oldRecord.getComicId());
            session.getComicDetailDao().update(detail);
        }
    }

    /**
     * Looks up the host in the default database by interface name and the comic content type.
     */
    public HostEntity getComicHost(String interfaceName) {
        return getHost(interfaceName, getComicType());
    }

    /**
     * Each comic's episodes go into their own sub-database named uid.<getString(25)>.<title>, so
     * the title selects the file. The subtitle only has to be non-empty for the save to go ahead.
     */
    public void saveComicEpisode(String uid, ComicEpisodeDetail episode) {
        if (episode == null) {
            return;
        }

        if (isEmpty(episode.getTitle())) {
            getLogger().error(getString(28));
            return;
        }

        if (isEmpty(episode.getSubtitle())) {
            getLogger().error(getString(29));
            return;
        }

        // Worked example: uid "u1" and title "t9" resolve, through getSubDatabase and getDatabase,
        // to the file "u1.<getString(25)>.t9.db".
        DaoSession session = getSubDatabase(uid, getString(25), episode.getTitle());
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(27), uid, getString(25), episode.getTitle()));
            return;
        }

        // Within that file, the episode replaces any row that has the same primary key.
        session.getComicEpisodeDetailDao().insertOrReplace(episode);
    }

    /**
     * Returns all simple comic rows from the user's file, or null when the uid is empty or the
     * file cannot be opened.
     */
    public List<ComicSimpleInfo> loadComics(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(48));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getComicSimpleInfoDao().loadAll();
    }

    /**
     * A null or empty list returns silently, before the uid is even checked. A non-empty list is
     * written in one transaction, replacing rows by primary key.
     */
    public void saveComicFavors(String uid, List<ComicFavorRecord> favorRecords) {
        if (favorRecords != null && !favorRecords.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(63));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getComicFavorRecordDao().insertOrReplaceInTx(favorRecords);
        }
    }

    /**
     * Banners are stored per content type in uid.<comic type>, not in the user's main file.
     */
    public List<BannerInfo> loadComicBanners(String uid) {
        return loadBanners(uid, getComicType());
    }

    /**
     * Same pattern as the other list saves: empty input is ignored, and the whole list is upserted
     * in one transaction.
     */
    public void saveComics(String uid, List<ComicSimpleInfo> comics) {
        if (comics != null && !comics.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(48));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getComicSimpleInfoDao().insertOrReplaceInTx(comics);
        }
    }

    /**
     * Tag groups for comics come from the named database uid.<comic type>; loadTags relies on
     * getNamedDatabase to reject an empty uid.
     */
    public List<TagGroup> loadComicTags(String uid) {
        return loadTags(uid, getComicType());
    }

    /**
     * Delegates to saveBanners, which upserts into uid.<comic type> without deleting banners that
     * are missing from the list.
     */
    public void saveComicBanners(String uid, List<BannerInfo> banners) {
        saveBanners(uid, getComicType(), banners);
    }

    /**
     * The config table is read as holding a single row: the first loaded row is returned, and an
     * empty table gives null without a log entry.
     */
    public CurrencyConfigInfo getCurrencyConfig(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        // loadAll reads the whole table even though only one element is used.
        List<CurrencyConfigInfo> configs = session.getCurrencyConfigInfoDao().loadAll();
        if (configs != null && configs.size() > 0) {
            return configs.get(0);
        }

        return null;
    }

    /**
     * saveTags drops null groups and groups without a name before writing into uid.<comic type>.
     */
    public void saveComicTags(String uid, List<TagGroup> tagGroups) {
        saveTags(uid, getComicType(), tagGroups);
    }

    /**
     * Returns every currency area row in the user's file; a null return means either the uid is
     * empty or the file failed to open.
     */
    public List<CurrencyConfigAreaInfo> loadCurrencyConfigAreas(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getCurrencyConfigAreaInfoDao().loadAll();
    }

    /**
     * A null config returns before the uid is validated, so nothing is logged for it.
     */
    public void saveCurrencyConfig(String uid, CurrencyConfigInfo config) {
        if (config == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // Wrapping the single config in an array uses the transactional varargs overload; the row
        // with the same primary key is replaced.
        session.getCurrencyConfigInfoDao().insertOrReplaceInTx(new CurrencyConfigInfo[]{config});
    }

    /**
     * Returns all stored feedback rows for the user, or null on an empty uid or an unopenable
     * file.
     */
    public List<FeedbackInfo> loadFeedbacks(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(52));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getFeedbackInfoDao().loadAll();
    }

    /**
     * Areas are upserted in one transaction; a null or empty list writes nothing and logs nothing.
     */
    public void saveCurrencyConfigAreas(String uid, List<CurrencyConfigAreaInfo> areas) {
        if (areas != null && !areas.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(53));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getCurrencyConfigAreaInfoDao().insertOrReplaceInTx(areas);
        }
    }

    /**
     * Full user info is account-wide, so it is read from the default database and filtered by
     * CdcodeomUserId rather than opening a per-user file.
     */
    public UserFullInfo getFullUserInfo(String userId) {
        if (isEmpty(userId)) {
            getLogger().error(getString(74));
            return null;
        }

        // getInstance() returns this same singleton, so this is the same as calling
        // getDefaultDatabase() directly.
        DaoSession session = getInstance().getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(73));
            return null;
        }

        // Takes the first row for the user id. An empty result returns null without a log entry,
        // unlike the favour lookups, which log when nothing is found.
        List<UserFullInfo> userInfos = session.getUserFullInfoDao().queryBuilder()
                .where(DBFullUserInfoDao.Properties.CdcodeomUserId.eq(userId))
                .list();
        if (userInfos == null || userInfos.isEmpty()) {
            return null;
        }

        return userInfos.get(0);
    }

    /**
     * A null feedback returns quietly; otherwise the entry replaces any row that has the same
     * primary key.
     */
    public void saveFeedback(String uid, FeedbackInfo feedbackInfo) {
        if (feedbackInfo == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(52));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getFeedbackInfoDao().insertOrReplace(feedbackInfo);
    }

    /**
     * Reads all banners from uid.<novel type>.
     */
    public List<BannerInfo> loadNovelBanners(String uid) {
        return loadBanners(uid, getNovelType());
    }

    /**
     * Upserts the feedback list in one transaction; null or empty input is ignored.
     */
    public void saveFeedbacks(String uid, List<FeedbackInfo> feedbackInfos) {
        if (feedbackInfos != null && !feedbackInfos.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(52));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getFeedbackInfoDao().insertOrReplaceInTx(feedbackInfos);
        }
    }

    /**
     * getBrowseInfo uses unique(), so it expects at most one browse row per content type in the
     * user's file.
     */
    public BrowseInfo getNovelBrowseInfo(String uid) {
        return getBrowseInfo(uid, getNovelType());
    }

    /**
     * Writes to the default database, with no user id check here; the row with the same primary
     * key is replaced.
     */
    public void saveFullUserInfo(UserFullInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        DaoSession session = getInstance().getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(73));
            return;
        }

        session.getUserFullInfoDao().insertOrReplace(userInfo);
    }

    /**
     * Gallery browse records are read through getGalleryWelroMexDao and typed as AudioItem; the
     * whole table is returned.
     */
    public List<AudioItem> loadGalleryBrowseRecords(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(59));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getGalleryWelroMexDao().loadAll();
    }

    /**
     * Upserts novel banners into uid.<novel type>.
     */
    public void saveNovelBanners(String uid, List<BannerInfo> banners) {
        saveBanners(uid, getNovelType(), banners);
    }

    /**
     * Novel columns are kept in uid.<getString(41)>, and the column is fetched by its column id
     * with unique().
     */
    public ColumnInfo getNovelColumn(String uid, String columnId) {
        return getColumn(uid, getString(41), columnId);
    }

    /**
     * Writes the records in one transaction with insertOrReplace; empty input skips even the uid
     * check.
     */
    public void saveGalleryBrowseRecords(String uid, List<AudioItem> records) {
        if (records != null && !records.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(59));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getGalleryWelroMexDao().insertOrReplaceInTx(records);
        }
    }

    /**
     * Loads every tag group from uid.<novel type>.
     */
    public List<TagGroup> loadNovelTags(String uid) {
        return loadTags(uid, getNovelType());
    }

    /**
     * Upserts the column into uid.<getString(41)>, reusing the stored id when the column id
     * already exists.
     */
    public void saveNovelColumn(String uid, String columnId, ColumnInfo columnInfo) {
        saveColumn(uid, getString(41), columnId, columnInfo);
    }

    /**
     * Returns the single gallery detail whose CdcodeomGalleryId matches; unique() gives null for
     * no match and throws when several rows match.
     */
    public GalleryDetails getGalleryDetails(String uid, String galleryId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(46));
            return null;
        }

        if (isEmpty(galleryId)) {
            getLogger().error(getString(47));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getGalleryDetailsDao().queryBuilder()
                .where(DBGalleryDetailsInfoDao.Properties.CdcodeomGalleryId.eq(galleryId))
                .unique();
    }

    /**
     * saveTags filters out null and nameless groups before the transactional write.
     */
    public void saveNovelTags(String uid, List<TagGroup> tagGroups) {
        saveTags(uid, getNovelType(), tagGroups);
    }

    /**
     * Returns the first favour info row in the user's file whose content type is the novel type.
     */
    public UserFavorInfo getNovelFavorInfo(String uid) {
        return getUserFavorInfo(uid, getNovelType());
    }

    /**
     * The gallery's name must be non-empty; an empty name is logged with the same message as an
     * empty gallery id in getGalleryDetails.
     */
    public void saveGalleryDetails(String uid, GalleryDetails details) {
        if (details == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(46));
            return;
        }

        if (isEmpty(details.getName())) {
            getLogger().error(getString(47));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getGalleryDetailsDao().insertOrReplace(details);
    }

    /**
     * The user database is resolved before favorId is checked, so an empty favorId still opens or
     * reuses the file and then returns null.
     */
    public GalleryFavorRecord getGalleryFavor(String uid, String favorId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(65));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return null;
        }

        // Uses the first row with that favor id; when none is found, this is logged as an error
        // rather than the warning that getComicFavor uses.
        List<GalleryFavorRecord> favorRecords = session.getGalleryFavorRecordDao().queryBuilder()
                .where(DBGalleryFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), favorId));
            return null;
        }

        return favorRecords.get(0);
    }

    /**
     * Upserts gallery favour records in one transaction after the non-empty check.
     */
    public void saveGalleryFavors(String uid, List<GalleryFavorRecord> favorRecords) {
        if (favorRecords != null && !favorRecords.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(65));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getGalleryFavorRecordDao().insertOrReplaceInTx(favorRecords);
        }
    }

    /**
     * Returns every gallery favour row from the user's file.
     */
    public List<GalleryFavorRecord> loadGalleryFavors(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(65));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getGalleryFavorRecordDao().loadAll();
    }

    /**
     * Simple gallery rows are written in one transaction; null or empty input returns without
     * logging.
     */
    public void saveSimpleGalleries(String uid, List<SimpleGallery> galleries) {
        if (galleries != null && !galleries.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(45));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getSimpleGalleryDao().insertOrReplaceInTx(galleries);
        }
    }

    /**
     * Looks up a host in the default database by interface name and novel content type.
     */
    public HostEntity getNovelHost(String interfaceName) {
        return getHost(interfaceName, getNovelType());
    }

    /**
     * 保存接口地址，已有同名接口时沿用原记录ID更新
     */
    public void saveHost(HostEntity host) {
        // Hosts are account-wide, so the default database is opened before the host name is
        // checked.
        if (host == null) {
            return;
        }

        DaoSession session = getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(16));
            return;
        }

        if (isEmpty(host.getHostName())) {
            getLogger().error(getString(15));
            return;
        }

        // The host's name is matched against the interface-name column, and that pair acts as the
        // natural key for the upsert.
        HostEntity oldRecord = session.getHostEntityDao().queryBuilder()
                .where(DBHostEntityDao.Properties.CdcodeointerfaceName.eq(host.getHostName()))
                .unique();
        if (oldRecord == null) {
            session.getHostEntityDao().insertOrReplace(host);
        } else {
            // Carrying the stored id onto the incoming entity makes update() overwrite that row.
            host.setId(oldRecord.getId());
            session.getHostEntityDao().update(host);
        }
    }

    /**
     * Returns all simple gallery rows for the user.
     */
    public List<SimpleGallery> loadSimpleGalleries(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(45));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getSimpleGalleryDao().loadAll();
    }

    /**
     * Upserts novel browse records in one transaction; null or empty input is skipped.
     */
    public void saveNovelBrowseRecords(String uid, List<NovelWelroMex> records) {
        if (records != null && !records.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(60));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getNovelWelroMexDao().insertOrReplaceInTx(records);
        }
    }

    /**
     * 查询接口地址，类型为空时只按接口名查询
     */
    public HostEntity getHost(String interfaceName, String contentType) {
        // Resolves the host from the default database; an empty interface name is rejected before
        // the file is opened.
        if (isEmpty(interfaceName)) {
            getLogger().error(getString(15));
            return null;
        }

        DaoSession session = getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(16));
            return null;
        }

        QueryBuilder<HostEntity> builder = session.getHostEntityDao().queryBuilder();
        // With an empty contentType only the interface name is matched. For example,
        // getHost("list", "") finds the "list" row of any type, but if two stored rows share
        // "list", unique() throws.
        return (isEmpty(contentType)
                ? builder.where(DBHostEntityDao.Properties.CdcodeointerfaceName.eq(interfaceName))
                : builder.where(DBHostEntityDao.Properties.CdcodeointerfaceName.eq(interfaceName),
                DBHostEntityDao.Properties.CdcodeocontentType.eq(contentType))).unique();
    }

    /**
     * Upserts the novel favour records in one transaction, but only when the list is non-empty.
     */
    public void saveNovelFavors(String uid, List<NovelFavorRecord> favorRecords) {
        if (favorRecords != null && !favorRecords.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(66));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getNovelFavorRecordDao().insertOrReplaceInTx(favorRecords);
        }
    }

    /**
     * Returns the one browse row whose content type is the gallery type.
     */
    public BrowseInfo getGalleryBrowseInfo(String uid) {
        return getBrowseInfo(uid, getGalleryType());
    }

    /**
     * 用新列表替换全部商品，列表为空时清空
     */
    public void replaceGoodsList(String uid, @NonNull List<BackpackGoods> goodsList) {
        // The uid is validated before goodsList is read, so an empty uid returns without touching
        // the list.
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return;
        }

        // An empty list clears the table through clearGoodsList, which checks the uid again and
        // opens the same file.
        if (goodsList.isEmpty()) {
            clearGoodsList(uid);
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // Every stored goods row is deleted first and the new list is inserted afterwards, as two
        // separate calls, so after both succeed the table holds only goodsList. Entries with the
        // same primary key collapse to the last one.
        session.getBackpackGoodsDao().deleteAll();
        session.getBackpackGoodsDao().insertOrReplaceInTx(goodsList);
    }

    /**
     * Returns all novel browse records in the user's file.
     */
    public List<NovelWelroMex> loadNovelBrowseRecords(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(60));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getNovelWelroMexDao().loadAll();
    }

    /**
     * A null purchase info returns before any check; otherwise it replaces the row with the same
     * primary key in a one-element transaction.
     */
    public void savePurchaseInfo(String uid, PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getPurchaseInfoDao().insertOrReplaceInTx(new PurchaseInfo[]{purchaseInfo});
    }

    /**
     * Returns the first favour info row whose content type is the gallery type.
     */
    public UserFavorInfo getGalleryFavorInfo(String uid) {
        return getUserFavorInfo(uid, getGalleryType());
    }

    /**
     * Writes purchase areas in one transaction; the same message is logged for an empty uid as in
     * the other currency and purchase methods.
     */
    public void savePurchaseAreas(String uid, List<PurchaseAreaInfo> areas) {
        if (areas != null && !areas.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(53));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getPurchaseAreaInfoDao().insertOrReplaceInTx(areas);
        }
    }

    /**
     * The favour lookup by favor id returns the first match and logs an error when none exists.
     */
    public NovelFavorRecord getNovelFavor(String uid, String favorId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(66));
            return null;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        List<NovelFavorRecord> favorRecords = session.getNovelFavorRecordDao().queryBuilder()
                .where(DBNovelFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), favorId));
            return null;
        }

        return favorRecords.get(0);
    }

    /**
     * 清空购物车中的商品
     *
     * @param uid 用户ID
     */
    public void clearBackpack(String uid) {
        // Backpack goods here use BackpackGoodsInfoDao; clearGoodsList works on the separate
        // BackpackGoodsDao table.
        if (isEmpty(uid)) {
            /*参数非法*/
            getLogger().error(getString(75));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            // Unlike most per-user methods, a failed open logs getString(16) without the uid.
            getLogger().error(getString(16));
            return;
        }

        session.getBackpackGoodsInfoDao().deleteAll();
    }

    /**
     * Rewrites the whole recent-browse table from browseRecords. Stored rows that are not in the
     * input disappear, and input rows that match a stored row keep its record id. Null or empty
     * input leaves the table untouched.
     */
    public void saveComicHistory(String uid, List<RecentBrowseInfo> browseRecords) {
        if (browseRecords == null || browseRecords.isEmpty()) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(54));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        /*生成用于处理数据的列表*/
        List<RecentBrowseInfo> insertList = new ArrayList<>();
        // insertList collects records that are new to the table, and replaceList collects records
        // that reuse a stored record id.
        List<RecentBrowseInfo> replaceList = new ArrayList<>();

        /*加载历史浏览记录*/
        List<RecentBrowseInfo> dbRecords = session.getRecentBrowseInfoDao().loadAll();
        // With an empty table every input record is new; the whole input, including any null
        // entries, is copied without the per-item filtering of the other branch.
        if (dbRecords == null || dbRecords.isEmpty()) {
            insertList = new ArrayList<>(browseRecords);
        } else {
            // For each input record the inner loop scans the stored rows linearly, so the cost is
            // input size times stored size.
            for (RecentBrowseInfo inputInfo : browseRecords) {
                if (inputInfo == null) {
                    continue;
                }

                /*状态和名称相同的已有记录沿用其记录ID*/
                RecentBrowseInfo savedInfo = null;
                // A stored row matches when its state value equals the input's (compared with ==)
                // and its name is equal under StringUtils.isEqual; the first match wins.
                for (RecentBrowseInfo dbInfo : dbRecords) {
                    if (dbInfo != null
                            && inputInfo.getStateValue() == dbInfo.getStateValue()
                            && StringUtils.isEqual(inputInfo.getNameValue(), dbInfo.getNameValue())) {
                        savedInfo = dbInfo;
                        break;
                    }
                }

                // Worked example: stored {state 1, name "A", id 5} and input [{1,"A"}, {2,"A"},
                // {1,"B"}]. The first input gets id 5 and goes to replaceList; the other two go to
                // insertList.
                if (savedInfo != null) {
                    inputInfo.setRecordIdValue(savedInfo.getRecordIdValue());
                    replaceList.add(inputInfo);
                } else {
                    insertList.add(inputInfo);
                }
            }
        }

        /*移除所有历史浏览记录*/
        session.getRecentBrowseInfoDao().deleteAll();

        // The delete above has already emptied the table, so the replaced records are inserted
        // back with their reused ids; these calls and the delete run as separate steps.
        if (!replaceList.isEmpty()) {
            session.getRecentBrowseInfoDao().insertOrReplaceInTx(replaceList);
        }

        // New records are inserted with insertInTx, so a primary key that is already present would
        // make that insert fail rather than replace the row.
        if (!insertList.isEmpty()) {
            session.getRecentBrowseInfoDao().insertInTx(insertList);
        }
    }

    /**
     * Returns every novel favour row for the user.
     */
    public List<NovelFavorRecord> loadNovelFavors(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(66));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getNovelFavorRecordDao().loadAll();
    }

    /**
     * Deletes every row of the BackpackGoodsDao table in the user's file; replaceGoodsList
     * delegates here when given an empty list.
     */
    public void clearGoodsList(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getBackpackGoodsDao().deleteAll();
    }

    /**
     * 保存订单
     */
    public void saveOrder(String uid, OrderInfo orderInfo) {
        // A null order returns quietly; otherwise the order replaces any row with the same primary
        // key.
        if (orderInfo == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(67));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getOrderInfoDao().insertOrReplace(orderInfo);
    }

    /**
     * 获取用户订单信息
     */
    public List<OrderItemRecord> loadOrders(String uid) {
        // Returns the order item rows, not the order headers that saveOrder writes.
        if (isEmpty(uid)) {
            getLogger().error(getString(70));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getOrderItemRecordDao().loadAll();
    }

    /**
     * 删除用户收藏的连环画
     */
    public boolean removeComicFavorByComicId(String uid, String cid) {
        // Returns true only when a row was found and deleted; every validation failure and every
        // miss returns false.
        if (isEmpty(uid)) {
            getLogger().error(getString(63));
            return false;
        }

        if (isEmpty(cid)) {
            getLogger().error(getString(71));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        // Matches on the comic id column. When several favour rows point at the same comic, only
        // the first one is deleted.
        List<ComicFavorRecord> favorRecords = session.getComicFavorRecordDao().queryBuilder()
                .where(DBComicFavorRecordDao.Properties.CdcodeocomicId.eq(cid))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().warn(MessageFormat.format(getString(76), cid));
            return false;
        }

        ComicFavorRecord favorRecord = favorRecords.get(0);
        session.getComicFavorRecordDao().delete(favorRecord);

        return true;
    }

    /**
     * 设置订单项
     */
    public void saveOrderItems(String uid, List<OrderItemRecord> orderItems) {
        // Order items are upserted in one transaction when the list is non-empty.
        if (orderItems != null && !orderItems.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(70));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getOrderItemRecordDao().insertOrReplaceInTx(orderItems);
        }
    }

    /**
     * Reads the BackpackGoodsDao table, the one written by replaceGoodsList.
     */
    public List<BackpackGoods> loadGoodsList(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getBackpackGoodsDao().loadAll();
    }

    /**
     * 删除用户收藏的连环画
     */
    public boolean removeComicFavorByFavorId(String uid, String recordId) {
        // Same flow as removeComicFavorByComicId, but it matches on the favor id and logs a miss
        // as a warning.
        if (isEmpty(uid)) {
            getLogger().error(getString(63));
            return false;
        }

        if (isEmpty(recordId)) {
            getLogger().error(getString(71));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<ComicFavorRecord> favorRecords = session.getComicFavorRecordDao().queryBuilder()
                .where(DBComicFavorRecordDao.Properties.CdcodeofavorId.eq(recordId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().warn(MessageFormat.format(getString(72), recordId));
            return false;
        }

        // Only the first matching record is deleted, even if the query returned several.
        ComicFavorRecord favorRecord = favorRecords.get(0);
        session.getComicFavorRecordDao().delete(favorRecord);

        return true;
    }

    /**
     * Assets are stored in the default database; a null argument returns without logging.
     */
    public void saveUserAssets(UserAssets userAssets) {
        if (userAssets == null) {
            return;
        }

        DaoSession session = getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(16));
            return;
        }

        session.getUserAssetsDao().insertOrReplace(userAssets);
    }

    /**
     * Treated as a single-row table: returns the first loaded purchase info, or null when none is
     * stored.
     */
    public PurchaseInfo getPurchaseInfo(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        List<PurchaseInfo> purchaseInfos = session.getPurchaseInfoDao().loadAll();
        if (purchaseInfos != null && purchaseInfos.size() > 0) {
            return purchaseInfos.get(0);
        }

        return null;
    }

    /**
     * 从指定类型的收藏信息中移除内容ID
     */
    public void removeFavorContent(String uid, int contentType, String contentId) {
        // The uid is checked before contentId, and each logs its own message when empty.
        if (isEmpty(uid)) {
            getLogger().error(getString(61));
            return;
        }

        if (isEmpty(contentId)) {
            getLogger().error(getString(77));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // contentType is an int here, while getUserFavorInfo filters the same column with a
        // String.
        List<UserFavorInfo> favorInfos = session.getUserFavorInfoDao().queryBuilder()
                .where(DBUserFavorInfoDao.Properties.CdcodeocontentType.eq(contentType))
                .list();
        if (favorInfos != null && !favorInfos.isEmpty()) {
            // Removes contentId from each matching row's tag collection; for example, tags
            // ["a","b"] with contentId "b" leave ["a"].
            for (UserFavorInfo favorInfo : favorInfos) {
                if (favorInfo.getTagsValue() != null) {
                    favorInfo.getTagsValue().remove(contentId);
                }
            }
            // Every queried row is written back, including rows that did not contain contentId.
            // Rows left with no tags are still saved, which saveUserFavorInfo would skip.
            session.getUserFavorInfoDao().insertOrReplaceInTx(favorInfos);
        }
    }

    public void updateUserAssets(String userId, long amount) {
        // The coin count is overwritten, not added to: stored 100 with amount 30 ends at 30.
        if (isEmpty(userId)) {
            getLogger().error(getString(75));
            return;
        }

        // getUserAssets opens the default database and returns the first row for the user. When
        // nothing is found, a fresh UserAssets is filled in and inserted.
        UserAssets userAssets = getUserAssets(userId);
        if (userAssets == null) {
            userAssets = new UserAssets();
        }
        userAssets.setUserId(userId);
        userAssets.setCoins(amount);

        // The session is resolved again after the object is built. If it is unavailable, nothing
        // is written even though the object was prepared.
        DaoSession session = getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(16));
            return;
        }

        session.getUserAssetsDao().insertOrReplace(userAssets);
    }

    /**
     * Returns every purchase area row in the user's file.
     */
    public List<PurchaseAreaInfo> loadPurchaseAreas(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(53));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getPurchaseAreaInfoDao().loadAll();
    }

    /**
     * The file is opened before favorId is validated. The first gallery favour row with that favor
     * id is deleted, and a miss logs an error and returns false.
     */
    public boolean removeGalleryFavorByFavorId(String uid, String favorId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(65));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return false;
        }

        List<GalleryFavorRecord> favorRecords = session.getGalleryFavorRecordDao().queryBuilder()
                .where(DBGalleryFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), favorId));
            return false;
        }

        session.getGalleryFavorRecordDao().delete(favorRecords.get(0));

        return true;
    }

    public void saveUserFavorInfo(String uid, UserFavorInfo favorInfo) {
        // The favour info is only saved when it has a non-empty tag collection, so a null,
        // tag-less or empty-tag entry returns silently.
        if (favorInfo != null && favorInfo.getTagsValue() != null && !favorInfo.getTagsValue().isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(61));
                return;
            }

            // The URL value must be present; an empty one is logged with the same message as an
            // empty content type in getUserFavorInfo.
            if (isEmpty(favorInfo.getUrlValue())) {
                getLogger().error(getString(62));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getUserFavorInfoDao().insertOrReplace(favorInfo);
        }
    }

    /**
     * Returns the recent-browse rows that saveComicHistory rewrites.
     */
    public List<RecentBrowseInfo> loadComicHistory(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(54));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getRecentBrowseInfoDao().loadAll();
    }

    /**
     * 删除用户收藏的图集
     */
    public boolean removeGalleryFavorByGalleryId(String uid, String pid) {
        // The gallery id is matched against CdcodeogalleryId; only the first matching favour row
        // is deleted, and true reports that a row was removed.
        if (isEmpty(uid)) {
            getLogger().error(getString(65));
            return false;
        }

        if (isEmpty(pid)) {
            getLogger().error(getString(77));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<GalleryFavorRecord> favorRecords = session.getGalleryFavorRecordDao().queryBuilder()
                .where(DBGalleryFavorRecordDao.Properties.CdcodeogalleryId.eq(pid))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(76), pid));
            return false;
        }

        session.getGalleryFavorRecordDao().delete(favorRecords.get(0));

        return true;
    }

    public void updateUserLevel(String uid, FavorInfo favorInfo) {
        // The uid is validated before favorInfo, so a null favorInfo with a valid uid returns
        // without logging.
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return;
        }

        if (favorInfo == null) {
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // The FavorInfo row replaces any row with the same primary key in the user's file.
        session.getFavorInfoDao().insertOrReplace(favorInfo);
    }

    /**
     * 获取订单
     */
    public OrderInfo findOrder(String uid, String pid) {
        // Looks up the order by CdcodeomOrderId; several matches return the first, and no match
        // returns null without logging.
        if (isEmpty(uid)) {
            getLogger().error(getString(67));
            return null;
        }

        if (isEmpty(pid)) {
            getLogger().error(getString(69));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        List<OrderInfo> orderInfoList = session.getOrderInfoDao().queryBuilder()
                .where(DBOrderInfoDao.Properties.CdcodeomOrderId.eq(pid))
                .list();
        if (orderInfoList == null || orderInfoList.isEmpty()) {
            return null;
        }

        return orderInfoList.get(0);
    }

    /**
     * Deletes the first novel favour row with the given favor id; returns false, with a log entry,
     * on a miss.
     */
    public boolean removeNovelFavorByFavorId(String uid, String favorId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(66));
            return false;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<NovelFavorRecord> favorRecords = session.getNovelFavorRecordDao().queryBuilder()
                .where(DBNovelFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), favorId));
            return false;
        }

        session.getNovelFavorRecordDao().delete(favorRecords.get(0));

        return true;
    }

    /**
     * Upserts video banners into uid.<video type>; a null list returns and an empty one writes
     * nothing.
     */
    public void saveVideoBanners(String uid, List<BannerInfo> banners) {
        saveBanners(uid, getVideoType(), banners);
    }

    /**
     * Reads the default database and keeps the first row whose CdcodeomUserId matches; no row
     * gives null without a log entry.
     */
    public UserAssets getUserAssets(String userId) {
        if (isEmpty(userId)) {
            getLogger().error(getString(75));
            return null;
        }

        DaoSession session = getDefaultDatabase();
        if (session == null) {
            getLogger().error(getString(16));
            return null;
        }

        List<UserAssets> assetsList = session.getUserAssetsDao().queryBuilder()
                .where(DBUserAssetsDao.Properties.CdcodeomUserId.eq(userId))
                .list();
        if (assetsList == null || assetsList.isEmpty()) {
            return null;
        }

        return assetsList.get(0);
    }

    /**
     * 删除用户收藏的小说
     */
    public boolean removeNovelFavorByNovelId(String uid, String nid) {
        // The novel id is matched against CdcodeonovelId, and a miss is logged with the same
        // message as the other by-content-id removals.
        if (isEmpty(uid)) {
            getLogger().error(getString(66));
            return false;
        }

        if (isEmpty(nid)) {
            getLogger().error(getString(77));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<NovelFavorRecord> favorRecords = session.getNovelFavorRecordDao().queryBuilder()
                .where(DBNovelFavorRecordDao.Properties.CdcodeonovelId.eq(nid))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(76), nid));
            return false;
        }

        NovelFavorRecord favorRecord = favorRecords.get(0);
        session.getNovelFavorRecordDao().delete(favorRecord);

        return true;
    }

    /**
     * Upserts video browse records in one transaction; empty input does nothing.
     */
    public void saveVideoBrowseRecords(String uid, List<VideoWelroMex> records) {
        if (records != null && !records.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(58));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getVideoWelroMexDao().insertOrReplaceInTx(records);
        }
    }

    /**
     * 查询用户购物车中的商品
     */
    public List<BackpackGoodsInfo> loadBackpackGoods(String uid) {
        // Reads the BackpackGoodsInfoDao table, which replaceBackpackGoods and removeBackpackGoods
        // maintain.
        if (isEmpty(uid)) {
            /*参数非法*/
            getLogger().error(getString(75));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(getString(16));
            return null;
        }

        return session.getBackpackGoodsInfoDao().loadAll();
    }

    /**
     * Deletes the first video favour row with the given favor id; all failures return false.
     */
    public boolean removeVideoFavorByFavorId(String uid, String favorId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(64));
            return false;
        }

        if (isEmpty(favorId)) {
            getLogger().error(getString(71));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<VideoFavorRecord> favorRecords = session.getVideoFavorRecordDao().queryBuilder()
                .where(DBVideoFavorRecordDao.Properties.CdcodeofavorId.eq(favorId))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), favorId));
            return false;
        }

        session.getVideoFavorRecordDao().delete(favorRecords.get(0));

        return true;
    }

    /**
     * Video columns are stored in uid.<getString(39)>, keyed by column id.
     */
    public void saveVideoColumn(String uid, String columnId, ColumnInfo columnInfo) {
        saveColumn(uid, getString(39), columnId, columnInfo);
    }

    public UserFavorInfo getUserFavorInfo(String uid, String contentType) {
        // Both the uid and the content type must be non-empty; the query then keeps the first
        // favour info row of that type.
        if (isEmpty(uid)) {
            getLogger().error(getString(61));
            return null;
        }

        if (isEmpty(contentType)) {
            getLogger().error(getString(62));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        List<UserFavorInfo> favorInfos = session.getUserFavorInfoDao().queryBuilder()
                .where(DBUserFavorInfoDao.Properties.CdcodeocontentType.eq(contentType))
                .list();
        // No row for the type gives null without logging, which the type-specific wrappers pass
        // through unchanged.
        if (favorInfos == null || favorInfos.isEmpty()) {
            return null;
        }

        return favorInfos.get(0);
    }

    /**
     * 删除用户收藏的视频
     */
    public boolean removeVideoFavorById(String uid, String vid) {
        // The video id is matched against CdcodeovideoId, and only the first matching favour row
        // is removed.
        if (isEmpty(uid)) {
            getLogger().error(getString(64));
            return false;
        }

        if (isEmpty(vid)) {
            getLogger().error(getString(77));
            return false;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return false;
        }

        List<VideoFavorRecord> favorRecords = session.getVideoFavorRecordDao().queryBuilder()
                .where(DBVideoFavorRecordDao.Properties.CdcodeovideoId.eq(vid))
                .list();
        if (favorRecords == null || favorRecords.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(76), vid));
            return false;
        }

        VideoFavorRecord favorRecord = favorRecords.get(0);
        session.getVideoFavorRecordDao().delete(favorRecord);

        return true;
    }

    /**
     * saveTags keeps only non-null tag groups with a name before writing into uid.<video type>.
     */
    public void saveVideoTags(String uid, List<TagGroup> tagGroups) {
        saveTags(uid, getVideoType(), tagGroups);
    }

    /**
     * Loads all banners from uid.<video type>.
     */
    public List<BannerInfo> loadVideoBanners(String uid) {
        return loadBanners(uid, getVideoType());
    }

    /**
     * 打开数据库，必要时创建数据库
     *
     * @param name 数据库名称
     * @return 返回数据库访问会话
     */
    public final DaoSession openDatabase(String name) {
        // The name passed in here already carries the .db suffix added by getDatabase.
        if (isEmpty(name)) {
            getLogger().error(getString(4));
            return null;
        }

        // Each call builds a new helper and session from this.context. Callers go through
        // getDatabase, which caches the result, so a file is opened only once.
        SQLiteDatabase db = new DatabaseSchema.DevOpenHelper(this.context, name).getWritableDatabase();
        return new DatabaseSchema(db).newSession();
    }

    /**
     * 保存视频数据
     */
    public void saveVideoDetails(String uid, VideoDetailsInfo videoDetailsInfo) {
        // A null detail returns before the uid is checked; otherwise the detail replaces any row
        // with the same primary key.
        if (videoDetailsInfo == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(43));
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getVideoDetailsInfoDao().insertOrReplace(videoDetailsInfo);
    }

    /**
     * Returns the single browse row whose content type is the video type.
     */
    public BrowseInfo getVideoBrowseInfo(String uid) {
        return getBrowseInfo(uid, getVideoType());
    }

    /**
     * 获取数据库，名称为 uid.dbName.dbSubName
     */
    public DaoSession getSubDatabase(String uid, String dbName, String dbSubName) {
        // All three parts must be non-empty. For example, ("u1", "c", "7") resolves to "u1.c.7",
        // which getDatabase turns into "u1.c.7.db".
        if (isEmpty(uid)) {
            getLogger().error(getString(22));
            return null;
        }

        if (isEmpty(dbName)) {
            getLogger().error(getString(23));
            return null;
        }

        if (isEmpty(dbSubName)) {
            getLogger().error(getString(24));
            return null;
        }

        return getDatabase(uid + "." + dbName + "." + dbSubName);
    }

    /**
     * Upserts video favour records in one transaction when the list is non-empty.
     */
    public void saveVideoFavors(String uid, List<VideoFavorRecord> favorRecords) {
        if (favorRecords != null && !favorRecords.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(64));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getVideoFavorRecordDao().insertOrReplaceInTx(favorRecords);
        }
    }

    /**
     * Returns all video browse records from the user's file.
     */
    public List<VideoWelroMex> loadVideoBrowseRecords(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(58));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getVideoWelroMexDao().loadAll();
    }

    /**
     * The video history is stored as VideoSimpleInfo rows, replacing rows that share a primary
     * key.
     */
    public void saveVideoHistory(String uid, List<VideoSimpleInfo> records) {
        if (records != null && !records.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(30));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getVideoSimpleInfoDao().insertOrReplaceInTx(records);
        }
    }

    /**
     * Fetches a video column from uid.<getString(39)> by column id.
     */
    public ColumnInfo getVideoColumn(String uid, String columnId) {
        return getColumn(uid, getString(39), columnId);
    }

    /**
     * 获取缺省数据库
     */
    public DaoSession getDefaultDatabase() {
        // Account-wide data such as hosts and assets lives here; the file name comes from
        // DatabaseConfig.
        return getDatabase(getDefaultDatabaseName());
    }

    public List<BannerInfo> loadBanners(String uid, String contentType) {
        // Banners use the named database uid.contentType, and a failed open logs both the uid and
        // the content type.
        if (isEmpty(uid)) {
            getLogger().error(getString(34));
            return null;
        }

        if (isEmpty(contentType)) {
            getLogger().error(getString(35));
            return null;
        }

        DaoSession session = getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(36), uid, contentType));
            return null;
        }

        return session.getBannerInfoDao().loadAll();
    }

    /**
     * Loads every tag group from uid.<video type>.
     */
    public List<TagGroup> loadVideoTags(String uid) {
        return loadTags(uid, getVideoType());
    }

    /**
     * 获取数据库，会话按数据库文件名缓存
     *
     * @param name 指定数据库名
     */
    public DaoSession getDatabase(String name) {
        // Single entry point for resolving any file; the default, named and sub-database helpers
        // all reach it with a plain name.
        if (isEmpty(name)) {
            getLogger().error(getString(2));
            return null;
        }

        // Both the cache key and the file name use the suffixed form; for example, "u1" becomes
        // "u1.db".
        String dbName = name + ".db";
        // The lock is held across openDatabase, so two threads cannot open the same file twice. It
        // also means opens of different files run one at a time.
        synchronized (lock) {
            DaoSession session = sessions.get(dbName);
            if (session == null) {
                session = openDatabase(dbName);
                // A failed open is not cached, so the next call for the same name tries to open it
                // again.
                if (session != null) {
                    sessions.put(dbName, session);
                }
            }

            return session;
        }
    }

    /**
     * Browse info is stored in the user's file, one row per content type.
     */
    public BrowseInfo getBrowseInfo(String uid, String contentType) {
        if (isEmpty(uid)) {
            getLogger().error(getString(55));
            return null;
        }

        if (isEmpty(contentType)) {
            getLogger().error(getString(56));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        // unique() returns null when no row has the type and throws when more than one does;
        // saveBrowseInfo reuses the stored id to keep it at one row.
        return session.getBrowseInfoDao().queryBuilder()
                .where(DBBrowseInfoDao.Properties.CdcodeocontentType.eq(contentType))
                .unique();
    }

    /**
     * Returns the single video detail with the given video id, or null.
     */
    public VideoDetailsInfo getVideoDetails(String uid, String videoId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(43));
            return null;
        }

        if (isEmpty(videoId)) {
            getLogger().error(getString(44));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getVideoDetailsInfoDao().queryBuilder()
                .where(DBVideoDetailsInfoDao.Properties.CdcodeomVideoId.eq(videoId))
                .unique();
    }

    /**
     * 获取数据库，名称为 uid.subName
     *
     * @param uid     用户ID
     * @param subName 二级数据库名称
     */
    public DaoSession getNamedDatabase(String uid, String subName) {
        // Example: uid "u1" and subName "x" resolve to "u1.x" and then to the file "u1.x.db".
        if (isEmpty(uid)) {
            getLogger().error(getString(31));
            return null;
        }

        if (isEmpty(subName)) {
            getLogger().error(getString(32));
            return null;
        }

        return getDatabase(uid + "." + subName);
    }

    public List<CatalogInfo> loadChapters(String uid, String contentType, String contentId) {
        // All three arguments are required, and each empty one logs its own message.
        if (isEmpty(uid)) {
            getLogger().error(getString(17));
            return null;
        }

        if (isEmpty(contentType)) {
            getLogger().error(getString(18));
            return null;
        }

        if (isEmpty(contentId)) {
            getLogger().error(getString(19));
            return null;
        }

        // The catalog entries live in the named database uid.contentType, which is the same file
        // saveChapters writes to.
        DaoSession session = getInstance().getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(51), uid, contentType));
            return null;
        }

        List<CatalogInfo> dbCatalogInfos = session.getCatalogInfoDao().queryBuilder()
                .where(DBCatalogInfoDao.Properties.CdcodeomContentId.eq(contentId))
                .list();
        // An empty result is logged as an error and returned as null, never as an empty list.
        if (dbCatalogInfos == null || dbCatalogInfos.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(21), uid, contentType, contentId));
            return null;
        }

        return dbCatalogInfos;
    }

    /**
     * Returns the first favour info row whose content type is the video type.
     */
    public UserFavorInfo getVideoFavorInfo(String uid) {
        return getUserFavorInfo(uid, getVideoType());
    }

    /**
     * pid is compared with the favor id column, not the video id. The first match is returned, and
     * a miss is logged.
     */
    public VideoFavorRecord getVideoFavor(String uid, String pid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(64));
            return null;
        }

        if (isEmpty(pid)) {
            getLogger().error(getString(71));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        List<VideoFavorRecord> records = session.getVideoFavorRecordDao().queryBuilder()
                .where(DBVideoFavorRecordDao.Properties.CdcodeofavorId.eq(pid))
                .list();
        if (records == null || records.isEmpty()) {
            getLogger().error(MessageFormat.format(getString(72), pid));
            return null;
        }

        return records.get(0);
    }

    public ColumnInfo getColumn(String uid, String columnType, String columnId) {
        // Checks run in order (uid, then columnId, then columnType), so several empty arguments
        // report only the first.
        if (isEmpty(uid)) {
            getLogger().error(getString(37));
            return null;
        }

        if (isEmpty(columnId)) {
            getLogger().error(getString(38));
            return null;
        }

        if (isEmpty(columnType)) {
            getLogger().error(getString(40));
            return null;
        }

        DaoSession session = getNamedDatabase(uid, columnType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        // Returns the one column with that id in uid.columnType; unique() throws if the id occurs
        // twice.
        return session.getColumnInfoDao().queryBuilder()
                .where(DBColumnInfoDao.Properties.CdcodeocolumnId.eq(columnId))
                .unique();
    }

    /**
     * Returns every video favour row in the user's file.
     */
    public List<VideoFavorRecord> loadVideoFavoritesList(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(64));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getVideoFavorRecordDao().loadAll();
    }

    /**
     * 设置上下文
     */
    public void setContext(@NonNull Context context) {
        // Must be called before any database is resolved, because openDatabase reads this field.
        this.context = context;
    }

    public List<TagGroup> loadTags(String uid, String contentType) {
        // There are no separate argument checks here; getNamedDatabase logs an empty uid or
        // content type, and this method then logs its own failure message.
        DaoSession session = getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(33), uid, contentType));
            return null;
        }

        return session.getTagGroupDao().loadAll();
    }

    /**
     * The tag group (content ids) of one column, from the file saveTags writes.
     */
    public TagGroup getTagGroup(String uid, String contentType, String columnId) {
        if (isEmpty(columnId)) {
            getLogger().error(getString(38));
            return null;
        }

        // An empty uid or contentType is logged inside getNamedDatabase.
        DaoSession session = getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(33), uid, contentType));
            return null;
        }

        // Several groups with the same column id return the first one rather than throwing.
        List<TagGroup> groups = session.getTagGroupDao().queryBuilder()
                .where(DBColumnDetailsInfoDao.Properties.CdcodeomColumnId.eq(columnId))
                .list();
        if (groups == null || groups.isEmpty()) {
            return null;
        }

        return groups.get(0);
    }

    /**
     * Looks up a host in the default database by interface name and video content type.
     */
    public HostEntity getVideoHost(String interfaceName) {
        return getHost(interfaceName, getVideoType());
    }

    /**
     * 用新列表替换购物车中的商品，列表为空时清空
     */
    public void replaceBackpackGoods(String uid, List<BackpackGoodsInfo> goodsInfos) {
        // Only the uid is validated; goodsInfos is read directly.
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return;
        }

        // An empty list goes through clearBackpack, which empties the same BackpackGoodsInfoDao
        // table.
        if (goodsInfos.isEmpty()) {
            clearBackpack(uid);
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(getString(16));
            return;
        }

        // A delete of all rows followed by a transactional insert, as two separate calls, leaves
        // the table holding only goodsInfos once both succeed.
        AbstractDao dao = session.getBackpackGoodsInfoDao();
        dao.deleteAll();
        dao.insertOrReplaceInTx(goodsInfos);
    }

    /**
     * Returns the single browse row whose content type is the comic type.
     */
    public BrowseInfo getComicBrowseInfo(String uid) {
        return getBrowseInfo(uid, getComicType());
    }

    /**
     * Returns all stored video history rows for the user.
     */
    public List<VideoSimpleInfo> loadVideoHistory(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(30));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getVideoSimpleInfoDao().loadAll();
    }

    public void saveBanners(String uid, String contentType, List<BannerInfo> banners) {
        // A null list returns silently. An empty list passes every check and writes nothing, so
        // existing banners are never cleared by this method.
        if (banners == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(34));
            return;
        }

        if (isEmpty(contentType)) {
            getLogger().error(getString(35));
            return;
        }

        DaoSession session = getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(36), uid, contentType));
            return;
        }

        // Banners are upserted by primary key, and stored banners that are missing from the list
        // stay in place.
        session.getBannerInfoDao().insertOrReplaceInTx(banners);
    }

    /**
     * Returns all comic browse records in the user's file.
     */
    public List<DBComicWelroMex> loadComicBrowseRecords(String uid) {
        if (isEmpty(uid)) {
            getLogger().error(getString(57));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getComicWelroMexDao().loadAll();
    }

    /**
     * 获取观看历史，给出ID列表时只返回其中的视频
     */
    public List<VideoSimpleInfo> loadVideoHistory(String uid, List<String> videoIds) {
        // Without an id list, or when loading fails, this returns whatever loadVideoHistory gave.
        List<VideoSimpleInfo> allRecords = loadVideoHistory(uid);
        if (videoIds != null && allRecords != null) {
            List<VideoSimpleInfo> result = new ArrayList<>();
            for (VideoSimpleInfo record : allRecords) {
                // The numeric video id is compared as text, so record id 42 is kept only when
                // videoIds contains "42". Null records are skipped.
                if (record == null || !videoIds.contains(String.valueOf(record.getVideoId()))) {
                    continue;
                }
                result.add(record);
            }
            return result;
        }
        return allRecords;
    }

    /**
     * 保存浏览记录
     *
     * @param info 浏览记录信息
     */
    public void saveBrowseInfo(String uid, BrowseInfo info) {
        // Only browse info with a non-empty id list is saved; anything else returns without
        // logging.
        if (info != null && info.getContentIds() != null && !info.getContentIds().isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(55));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            // Looks up the stored rows with the same content type; getBrowseInfo later reads back
            // the single row of that type.
            List<BrowseInfo> dbInfos = session.getBrowseInfoDao()
                    .queryBuilder()
                    .where(DBBrowseInfoDao.Properties.CdcodeocontentType.eq(info.getContentType()))
                    .list();
            if (dbInfos != null && !dbInfos.isEmpty()) {
                // The first stored row's id is copied onto the new info, so insertOrReplace
                // overwrites that row and the type keeps a single row.
                info.setId(dbInfos.get(0).getId());
                session.getBrowseInfoDao().insertOrReplace(info);
            } else {
                // A plain insert is used when no row of this type exists yet.
                session.getBrowseInfoDao().insert(info);
            }
        }
    }

    /**
     * Loads the catalog entries of one comic from uid.<comic type>.
     */
    public List<CatalogInfo> loadComicChapters(String uid, String contentId) {
        return loadChapters(uid, getComicType(), contentId);
    }

    public void removeBackpackGoods(String uid, String goodsId) {
        // An empty uid is logged, but an empty goodsId returns silently.
        if (isEmpty(uid)) {
            getLogger().error(getString(75));
            return;
        }

        if (isEmpty(goodsId)) {
            return;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(getString(16));
            return;
        }

        // When several rows share the goods id, only the first is deleted; no match does nothing.
        List<BackpackGoodsInfo> goodsInfos = session.getBackpackGoodsInfoDao().queryBuilder()
                .where(DBBackpackGoodsInfoDao.Properties.CdcodeomGoodsId.eq(goodsId))
                .list();
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            BackpackGoodsInfo goodsInfo = goodsInfos.get(0);
            session.getBackpackGoodsInfoDao().delete(goodsInfo);
        }
    }

    /**
     * 保存章节列表，已有相同内容和章节的记录时沿用原记录ID更新
     */
    public void saveChapters(String uid, String contentType, List<CatalogInfo> catalogInfos) {
        // contentType is not checked here; an empty one is logged by getNamedDatabase, and then
        // this method logs its own failure.
        if (isEmpty(uid)) {
            getLogger().error(getString(17));
            return;
        }

        if (catalogInfos == null || catalogInfos.isEmpty()) {
            return;
        }

        DaoSession session = getInstance().getNamedDatabase(uid, contentType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(51), uid, contentType));
            return;
        }

        for (CatalogInfo catalogInfo : catalogInfos) {
            if (catalogInfo == null) {
                continue;
            }

            // The stored row is matched on two columns: content id against the entry's name value,
            // and episode id against its description value; unique() throws if more than one row
            // matches.
            CatalogInfo oldRecord = session.getCatalogInfoDao().queryBuilder()
                    .where(DBCatalogInfoDao.Properties.CdcodeomContentId.eq(catalogInfo.getNameValue()),
                            DBCatalogInfoDao.Properties.CdcodeomEpisodeId.eq(catalogInfo.getDescriptionValue()))
                    .unique();
            // Each entry runs its own query and write, with no enclosing transaction, so a failure
            // partway leaves the earlier entries saved.
            if (oldRecord == null) {
                session.getCatalogInfoDao().insert(catalogInfo);
            } else {
                // Reusing the stored id lets update() overwrite that row, so saving the same
                // catalog again does not duplicate its entries.
                catalogInfo.setId(oldRecord.getIdValue());
                session.getCatalogInfoDao().update(catalogInfo);
            }
        }
    }

    /**
     * Fetches a comic column from uid.<getString(25)> by column id.
     */
    public ColumnInfo getComicColumn(String uid, String columnId) {
        return getColumn(uid, getString(25), columnId);
    }

    /**
     * 保存专栏，已有记录时沿用原记录ID更新
     */
    public void saveColumn(String uid, String columnType, String columnId, ColumnInfo columnInfo) {
        // A null column returns without logging. The other arguments are then checked in order:
        // uid, columnId, then columnType.
        if (columnInfo == null) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(37));
            return;
        }

        if (isEmpty(columnId)) {
            getLogger().error(getString(38));
            return;
        }

        if (isEmpty(columnType)) {
            getLogger().error(getString(40));
            return;
        }

        DaoSession session = getNamedDatabase(uid, columnType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        // Only columnId decides whether the column already exists; the id inside columnInfo is not
        // used for the lookup.
        ColumnInfo oldRecord = session.getColumnInfoDao().queryBuilder()
                .where(DBColumnInfoDao.Properties.CdcodeocolumnId.eq(columnId))
                .unique();
        if (oldRecord == null) {
            session.getColumnInfoDao().insertOrReplace(columnInfo);
        } else {
            // The stored id is copied over so that update() replaces that row rather than adding
            // another with the same column id.
            columnInfo.setId(oldRecord.getId());
            session.getColumnInfoDao().update(columnInfo);
        }
    }

    /**
     * All columns stored in uid.columnType.db.
     */
    public List<ColumnInfo> loadColumns(String uid, String columnType) {
        if (isEmpty(uid)) {
            getLogger().error(getString(37));
            return null;
        }

        if (isEmpty(columnType)) {
            getLogger().error(getString(40));
            return null;
        }

        DaoSession session = getNamedDatabase(uid, columnType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getColumnInfoDao().loadAll();
    }

    /**
     * Writes the columns into uid.columnType.db in one transaction; a stored column with the same
     * column id is replaced (column_id is UNIQUE).
     */
    public void saveColumns(String uid, String columnType, List<ColumnInfo> columns) {
        // A null or empty list returns before any validation or logging.
        if (columns == null || columns.isEmpty()) {
            return;
        }

        if (isEmpty(uid)) {
            getLogger().error(getString(37));
            return;
        }

        if (isEmpty(columnType)) {
            getLogger().error(getString(40));
            return;
        }

        DaoSession session = getNamedDatabase(uid, columnType);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return;
        }

        session.getColumnInfoDao().insertOrReplaceInTx(columns);
    }

    /**
     * Reads by comic id from the same CdcodeomComicId column that saveComicDetail matches against
     * the detail's title value.
     */
    public ComicDetail getComicDetail(String uid, String comicId) {
        if (isEmpty(uid)) {
            getLogger().error(getString(49));
            return null;
        }

        if (isEmpty(comicId)) {
            getLogger().error(getString(50));
            return null;
        }

        DaoSession session = getDatabase(uid);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(20), uid));
            return null;
        }

        return session.getComicDetailDao().queryBuilder()
                .where(DBComicDetailsInfoDao.Properties.CdcodeomComicId.eq(comicId))
                .unique();
    }

    /**
     * 保存标签组，跳过为空或没有ID的项
     */
    public void saveTags(String uid, String contentType, List<TagGroup> tagGroups) {
        // Example: [g1 named "a", null, g3 named ""] keeps only g1; if nothing survives the
        // filter, no database is opened.
        if (tagGroups != null && !tagGroups.isEmpty()) {
            List<TagGroup> validGroups = new ArrayList<>();
            for (TagGroup tagGroup : tagGroups) {
                if (tagGroup != null && !isEmpty(tagGroup.getName())) {
                    validGroups.add(tagGroup);
                }
            }

            if (validGroups.isEmpty()) {
                return;
            }

            // getNamedDatabase rejects an empty uid or content type, and then this method logs its
            // own message with both values.
            DaoSession session = getNamedDatabase(uid, contentType);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(33), uid, contentType));
                return;
            }

            session.getTagGroupDao().insertOrReplaceInTx(validGroups);
        }
    }

    public ComicEpisodeDetail getComicEpisode(String uid, String comicId, String episodeId) {
        // Only episodeId is checked here; getSubDatabase rejects an empty uid or comicId.
        if (isEmpty(episodeId)) {
            getLogger().error(getString(26));
            return null;
        }

        // The file is uid.<comic type>.<comicId>, and the episode is then looked up by episode id
        // with unique().
        DaoSession session = getSubDatabase(uid, getComicType(), comicId);
        if (session == null) {
            getLogger().error(MessageFormat.format(getString(27), uid, getComicType(), comicId));
            return null;
        }

        return session.getComicEpisodeDetailDao().queryBuilder()
                .where(DBComicEpisodeDetailsDao.Properties.CdcodeomEpisodeId.eq(episodeId))
                .unique();
    }

    /**
     * Upserts comic browse records in one transaction when the list is non-empty.
     */
    public void saveComicBrowseRecords(String uid, List<DBComicWelroMex> records) {
        if (records != null && !records.isEmpty()) {
            if (isEmpty(uid)) {
                getLogger().error(getString(57));
                return;
            }

            DaoSession session = getDatabase(uid);
            if (session == null) {
                getLogger().error(MessageFormat.format(getString(20), uid));
                return;
            }

            session.getComicWelroMexDao().insertOrReplaceInTx(records);
        }
    }

    /**
     * Returns the first favour info row whose content type is the comic type.
     */
    public UserFavorInfo getComicFavorInfo(String uid) {
        return getUserFavorInfo(uid, getComicType());
    }
}
