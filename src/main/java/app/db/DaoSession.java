package app.db;

import app.backpack.BackpackGoods;
import app.comic.model.ComicDetail;
import app.comic.model.ComicEpisodeDetail;
import app.comic.model.ComicSimpleInfo;
import app.currency.CurrencyConfigAreaInfo;
import app.currency.CurrencyConfigInfo;
import app.currency.PurchaseAreaInfo;
import app.currency.PurchaseInfo;
import app.data.HostEntity;
import app.entity.BannerInfo;
import app.entity.CatalogInfo;
import app.entity.ColumnInfo;
import app.entity.TagGroup;
import app.feedback.FeedbackInfo;
import app.gallery.GalleryDetails;
import app.gallery.SimpleGallery;
import app.video.model.VideoDetailsInfo;
import app.video.model.VideoSimpleInfo;
import entity.AudioItem;
import entity.BrowseInfo;
import entity.ComicFavorRecord;
import entity.DBComicWelroMex;
import entity.GalleryFavorRecord;
import entity.NovelFavorRecord;
import entity.NovelWelroMex;
import entity.RecentBrowseInfo;
import entity.UserFavorInfo;
import entity.VideoFavorRecord;
import entity.VideoWelroMex;
import model.BackpackGoodsInfo;
import model.FavorInfo;
import model.UserAssets;
import model.UserFullInfo;
import notice.NoticeInfoEntity;
import record.OrderInfo;
import record.OrderItemRecord;

import com.privalio.db.entities.gen.DBBackpackGoodsInfoDao;
import com.privalio.db.entities.gen.DBBannerInfoDao;
import com.privalio.db.entities.gen.DBBrowseInfoDao;
import com.privalio.db.entities.gen.DBCatalogInfoDao;
import com.privalio.db.entities.gen.DBColumnDetailsInfoDao;
import com.privalio.db.entities.gen.DBColumnInfoDao;
import com.privalio.db.entities.gen.DBComicDetailsInfoDao;
import com.privalio.db.entities.gen.DBComicEpisodeDetailsDao;
import com.privalio.db.entities.gen.DBComicFavorRecordDao;
import com.privalio.db.entities.gen.DBComicSimpleInfoDao;
import com.privalio.db.entities.gen.DBComicWelroMexDao;
import com.privalio.db.entities.gen.DBCurrencyConfigAreaInfoDao;
import com.privalio.db.entities.gen.DBCurrencyConfigInfoDao;
import com.privalio.db.entities.gen.DBFavorInfoDao;
import com.privalio.db.entities.gen.DBFeedbackInfoDao;
import com.privalio.db.entities.gen.DBFullUserInfoDao;
import com.privalio.db.entities.gen.DBGalleryDetailsInfoDao;
import com.privalio.db.entities.gen.DBGalleryFavorRecordDao;
import com.privalio.db.entities.gen.DBGallerySimpleInfoDao;
import com.privalio.db.entities.gen.DBGalleryWelroMexDao;
import com.privalio.db.entities.gen.DBHostEntityDao;
import com.privalio.db.entities.gen.DBNoticeInfoEntityDao;
import com.privalio.db.entities.gen.DBNovelFavorRecordDao;
import com.privalio.db.entities.gen.DBNovelWelroMexDao;
import com.privalio.db.entities.gen.DBOrderInfoDao;
import com.privalio.db.entities.gen.DBOrderListInfoDao;
import com.privalio.db.entities.gen.DBPointProductInfoDao;
import com.privalio.db.entities.gen.DBPurchaseAreaInfoDao;
import com.privalio.db.entities.gen.DBPurchaseInfoDao;
import com.privalio.db.entities.gen.DBRecentBrowseInfoDao;
import com.privalio.db.entities.gen.DBUserAssetsDao;
import com.privalio.db.entities.gen.DBUserFavorInfoDao;
import com.privalio.db.entities.gen.DBVideoDetailsInfoDao;
import com.privalio.db.entities.gen.DBVideoFavorRecordDao;
import com.privalio.db.entities.gen.DBVideoSimpleInfoDao;
import com.privalio.db.entities.gen.DBVideoWelroMexDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session that DatabaseSchema.newSession opens: one DAO per table registered there, each
 * with its own copy of the registered config and the identity scope chosen for the session.
 * Entities reach their DAO through the getDB...Dao getters and DatabaseManager through the
 * shorter getters; both spellings return the same DAO object.
 */
public class DaoSession extends AbstractDaoSession {

    private final DBBrowseInfoDao dBBrowseInfoDao;
    private final DBComicWelroMexDao dBComicWelroMexDao;
    private final DBComicFavorRecordDao dBComicFavorRecordDao;
    private final DBGalleryWelroMexDao dBGalleryWelroMexDao;
    private final DBGalleryFavorRecordDao dBGalleryFavorRecordDao;
    private final DBNovelWelroMexDao dBNovelWelroMexDao;
    private final DBNovelFavorRecordDao dBNovelFavorRecordDao;
    private final DBRecentBrowseInfoDao dBRecentBrowseInfoDao;
    private final DBUserFavorInfoDao dBUserFavorInfoDao;
    private final DBVideoWelroMexDao dBVideoWelroMexDao;
    private final DBVideoFavorRecordDao dBVideoFavorRecordDao;
    private final DBComicDetailsInfoDao dBComicDetailsInfoDao;
    private final DBComicEpisodeDetailsDao dBComicEpisodeDetailsDao;
    private final DBComicSimpleInfoDao dBComicSimpleInfoDao;
    private final DBBannerInfoDao dBBannerInfoDao;
    private final DBCatalogInfoDao dBCatalogInfoDao;
    private final DBColumnDetailsInfoDao dBColumnDetailsInfoDao;
    private final DBColumnInfoDao dBColumnInfoDao;
    private final DBFeedbackInfoDao dBFeedbackInfoDao;
    private final DBGalleryDetailsInfoDao dBGalleryDetailsInfoDao;
    private final DBGallerySimpleInfoDao dBGallerySimpleInfoDao;
    private final DBHostEntityDao dBHostEntityDao;
    private final DBNoticeInfoEntityDao dBNoticeInfoEntityDao;
    private final DBOrderInfoDao dBOrderInfoDao;
    private final DBOrderListInfoDao dBOrderListInfoDao;
    private final DBPointProductInfoDao dBPointProductInfoDao;
    private final DBCurrencyConfigAreaInfoDao dBCurrencyConfigAreaInfoDao;
    private final DBCurrencyConfigInfoDao dBCurrencyConfigInfoDao;
    private final DBPurchaseAreaInfoDao dBPurchaseAreaInfoDao;
    private final DBPurchaseInfoDao dBPurchaseInfoDao;
    private final DBBackpackGoodsInfoDao dBBackpackGoodsInfoDao;
    private final DBFavorInfoDao dBFavorInfoDao;
    private final DBFullUserInfoDao dBFullUserInfoDao;
    private final DBUserAssetsDao dBUserAssetsDao;
    private final DBVideoDetailsInfoDao dBVideoDetailsInfoDao;
    private final DBVideoSimpleInfoDao dBVideoSimpleInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig dBBrowseInfoDaoConfig = daoConfigMap.get(DBBrowseInfoDao.class).clone();
        dBBrowseInfoDaoConfig.initIdentityScope(type);
        dBBrowseInfoDao = new DBBrowseInfoDao(dBBrowseInfoDaoConfig, this);
        registerDao(BrowseInfo.class, dBBrowseInfoDao);

        DaoConfig dBComicWelroMexDaoConfig = daoConfigMap.get(DBComicWelroMexDao.class).clone();
        dBComicWelroMexDaoConfig.initIdentityScope(type);
        dBComicWelroMexDao = new DBComicWelroMexDao(dBComicWelroMexDaoConfig, this);
        registerDao(DBComicWelroMex.class, dBComicWelroMexDao);

        DaoConfig dBComicFavorRecordDaoConfig = daoConfigMap.get(DBComicFavorRecordDao.class).clone();
        dBComicFavorRecordDaoConfig.initIdentityScope(type);
        dBComicFavorRecordDao = new DBComicFavorRecordDao(dBComicFavorRecordDaoConfig, this);
        registerDao(ComicFavorRecord.class, dBComicFavorRecordDao);

        DaoConfig dBGalleryWelroMexDaoConfig = daoConfigMap.get(DBGalleryWelroMexDao.class).clone();
        dBGalleryWelroMexDaoConfig.initIdentityScope(type);
        dBGalleryWelroMexDao = new DBGalleryWelroMexDao(dBGalleryWelroMexDaoConfig, this);
        registerDao(AudioItem.class, dBGalleryWelroMexDao);

        DaoConfig dBGalleryFavorRecordDaoConfig = daoConfigMap.get(DBGalleryFavorRecordDao.class).clone();
        dBGalleryFavorRecordDaoConfig.initIdentityScope(type);
        dBGalleryFavorRecordDao = new DBGalleryFavorRecordDao(dBGalleryFavorRecordDaoConfig, this);
        registerDao(GalleryFavorRecord.class, dBGalleryFavorRecordDao);

        DaoConfig dBNovelWelroMexDaoConfig = daoConfigMap.get(DBNovelWelroMexDao.class).clone();
        dBNovelWelroMexDaoConfig.initIdentityScope(type);
        dBNovelWelroMexDao = new DBNovelWelroMexDao(dBNovelWelroMexDaoConfig, this);
        registerDao(NovelWelroMex.class, dBNovelWelroMexDao);

        DaoConfig dBNovelFavorRecordDaoConfig = daoConfigMap.get(DBNovelFavorRecordDao.class).clone();
        dBNovelFavorRecordDaoConfig.initIdentityScope(type);
        dBNovelFavorRecordDao = new DBNovelFavorRecordDao(dBNovelFavorRecordDaoConfig, this);
        registerDao(NovelFavorRecord.class, dBNovelFavorRecordDao);

        DaoConfig dBRecentBrowseInfoDaoConfig = daoConfigMap.get(DBRecentBrowseInfoDao.class).clone();
        dBRecentBrowseInfoDaoConfig.initIdentityScope(type);
        dBRecentBrowseInfoDao = new DBRecentBrowseInfoDao(dBRecentBrowseInfoDaoConfig, this);
        registerDao(RecentBrowseInfo.class, dBRecentBrowseInfoDao);

        DaoConfig dBUserFavorInfoDaoConfig = daoConfigMap.get(DBUserFavorInfoDao.class).clone();
        dBUserFavorInfoDaoConfig.initIdentityScope(type);
        dBUserFavorInfoDao = new DBUserFavorInfoDao(dBUserFavorInfoDaoConfig, this);
        registerDao(UserFavorInfo.class, dBUserFavorInfoDao);

        DaoConfig dBVideoWelroMexDaoConfig = daoConfigMap.get(DBVideoWelroMexDao.class).clone();
        dBVideoWelroMexDaoConfig.initIdentityScope(type);
        dBVideoWelroMexDao = new DBVideoWelroMexDao(dBVideoWelroMexDaoConfig, this);
        registerDao(VideoWelroMex.class, dBVideoWelroMexDao);

        DaoConfig dBVideoFavorRecordDaoConfig = daoConfigMap.get(DBVideoFavorRecordDao.class).clone();
        dBVideoFavorRecordDaoConfig.initIdentityScope(type);
        dBVideoFavorRecordDao = new DBVideoFavorRecordDao(dBVideoFavorRecordDaoConfig, this);
        registerDao(VideoFavorRecord.class, dBVideoFavorRecordDao);

        DaoConfig dBComicDetailsInfoDaoConfig = daoConfigMap.get(DBComicDetailsInfoDao.class).clone();
        dBComicDetailsInfoDaoConfig.initIdentityScope(type);
        dBComicDetailsInfoDao = new DBComicDetailsInfoDao(dBComicDetailsInfoDaoConfig, this);
        registerDao(ComicDetail.class, dBComicDetailsInfoDao);

        DaoConfig dBComicEpisodeDetailsDaoConfig = daoConfigMap.get(DBComicEpisodeDetailsDao.class).clone();
        dBComicEpisodeDetailsDaoConfig.initIdentityScope(type);
        dBComicEpisodeDetailsDao = new DBComicEpisodeDetailsDao(dBComicEpisodeDetailsDaoConfig, this);
        registerDao(ComicEpisodeDetail.class, dBComicEpisodeDetailsDao);

        DaoConfig dBComicSimpleInfoDaoConfig = daoConfigMap.get(DBComicSimpleInfoDao.class).clone();
        dBComicSimpleInfoDaoConfig.initIdentityScope(type);
        dBComicSimpleInfoDao = new DBComicSimpleInfoDao(dBComicSimpleInfoDaoConfig, this);
        registerDao(ComicSimpleInfo.class, dBComicSimpleInfoDao);

        DaoConfig dBBannerInfoDaoConfig = daoConfigMap.get(DBBannerInfoDao.class).clone();
        dBBannerInfoDaoConfig.initIdentityScope(type);
        dBBannerInfoDao = new DBBannerInfoDao(dBBannerInfoDaoConfig, this);
        registerDao(BannerInfo.class, dBBannerInfoDao);

        DaoConfig dBCatalogInfoDaoConfig = daoConfigMap.get(DBCatalogInfoDao.class).clone();
        dBCatalogInfoDaoConfig.initIdentityScope(type);
        dBCatalogInfoDao = new DBCatalogInfoDao(dBCatalogInfoDaoConfig, this);
        registerDao(CatalogInfo.class, dBCatalogInfoDao);

        DaoConfig dBColumnDetailsInfoDaoConfig = daoConfigMap.get(DBColumnDetailsInfoDao.class).clone();
        dBColumnDetailsInfoDaoConfig.initIdentityScope(type);
        dBColumnDetailsInfoDao = new DBColumnDetailsInfoDao(dBColumnDetailsInfoDaoConfig, this);
        registerDao(TagGroup.class, dBColumnDetailsInfoDao);

        DaoConfig dBColumnInfoDaoConfig = daoConfigMap.get(DBColumnInfoDao.class).clone();
        dBColumnInfoDaoConfig.initIdentityScope(type);
        dBColumnInfoDao = new DBColumnInfoDao(dBColumnInfoDaoConfig, this);
        registerDao(ColumnInfo.class, dBColumnInfoDao);

        DaoConfig dBFeedbackInfoDaoConfig = daoConfigMap.get(DBFeedbackInfoDao.class).clone();
        dBFeedbackInfoDaoConfig.initIdentityScope(type);
        dBFeedbackInfoDao = new DBFeedbackInfoDao(dBFeedbackInfoDaoConfig, this);
        registerDao(FeedbackInfo.class, dBFeedbackInfoDao);

        DaoConfig dBGalleryDetailsInfoDaoConfig = daoConfigMap.get(DBGalleryDetailsInfoDao.class).clone();
        dBGalleryDetailsInfoDaoConfig.initIdentityScope(type);
        dBGalleryDetailsInfoDao = new DBGalleryDetailsInfoDao(dBGalleryDetailsInfoDaoConfig, this);
        registerDao(GalleryDetails.class, dBGalleryDetailsInfoDao);

        DaoConfig dBGallerySimpleInfoDaoConfig = daoConfigMap.get(DBGallerySimpleInfoDao.class).clone();
        dBGallerySimpleInfoDaoConfig.initIdentityScope(type);
        dBGallerySimpleInfoDao = new DBGallerySimpleInfoDao(dBGallerySimpleInfoDaoConfig, this);
        registerDao(SimpleGallery.class, dBGallerySimpleInfoDao);

        DaoConfig dBHostEntityDaoConfig = daoConfigMap.get(DBHostEntityDao.class).clone();
        dBHostEntityDaoConfig.initIdentityScope(type);
        dBHostEntityDao = new DBHostEntityDao(dBHostEntityDaoConfig, this);
        registerDao(HostEntity.class, dBHostEntityDao);

        DaoConfig dBNoticeInfoEntityDaoConfig = daoConfigMap.get(DBNoticeInfoEntityDao.class).clone();
        dBNoticeInfoEntityDaoConfig.initIdentityScope(type);
        dBNoticeInfoEntityDao = new DBNoticeInfoEntityDao(dBNoticeInfoEntityDaoConfig, this);
        registerDao(NoticeInfoEntity.class, dBNoticeInfoEntityDao);

        DaoConfig dBOrderInfoDaoConfig = daoConfigMap.get(DBOrderInfoDao.class).clone();
        dBOrderInfoDaoConfig.initIdentityScope(type);
        dBOrderInfoDao = new DBOrderInfoDao(dBOrderInfoDaoConfig, this);
        registerDao(OrderInfo.class, dBOrderInfoDao);

        DaoConfig dBOrderListInfoDaoConfig = daoConfigMap.get(DBOrderListInfoDao.class).clone();
        dBOrderListInfoDaoConfig.initIdentityScope(type);
        dBOrderListInfoDao = new DBOrderListInfoDao(dBOrderListInfoDaoConfig, this);
        registerDao(OrderItemRecord.class, dBOrderListInfoDao);

        DaoConfig dBPointProductInfoDaoConfig = daoConfigMap.get(DBPointProductInfoDao.class).clone();
        dBPointProductInfoDaoConfig.initIdentityScope(type);
        dBPointProductInfoDao = new DBPointProductInfoDao(dBPointProductInfoDaoConfig, this);
        registerDao(BackpackGoods.class, dBPointProductInfoDao);

        DaoConfig dBCurrencyConfigAreaInfoDaoConfig = daoConfigMap.get(DBCurrencyConfigAreaInfoDao.class).clone();
        dBCurrencyConfigAreaInfoDaoConfig.initIdentityScope(type);
        dBCurrencyConfigAreaInfoDao = new DBCurrencyConfigAreaInfoDao(dBCurrencyConfigAreaInfoDaoConfig, this);
        registerDao(CurrencyConfigAreaInfo.class, dBCurrencyConfigAreaInfoDao);

        DaoConfig dBCurrencyConfigInfoDaoConfig = daoConfigMap.get(DBCurrencyConfigInfoDao.class).clone();
        dBCurrencyConfigInfoDaoConfig.initIdentityScope(type);
        dBCurrencyConfigInfoDao = new DBCurrencyConfigInfoDao(dBCurrencyConfigInfoDaoConfig, this);
        registerDao(CurrencyConfigInfo.class, dBCurrencyConfigInfoDao);

        DaoConfig dBPurchaseAreaInfoDaoConfig = daoConfigMap.get(DBPurchaseAreaInfoDao.class).clone();
        dBPurchaseAreaInfoDaoConfig.initIdentityScope(type);
        dBPurchaseAreaInfoDao = new DBPurchaseAreaInfoDao(dBPurchaseAreaInfoDaoConfig, this);
        registerDao(PurchaseAreaInfo.class, dBPurchaseAreaInfoDao);

        DaoConfig dBPurchaseInfoDaoConfig = daoConfigMap.get(DBPurchaseInfoDao.class).clone();
        dBPurchaseInfoDaoConfig.initIdentityScope(type);
        dBPurchaseInfoDao = new DBPurchaseInfoDao(dBPurchaseInfoDaoConfig, this);
        registerDao(PurchaseInfo.class, dBPurchaseInfoDao);

        DaoConfig dBBackpackGoodsInfoDaoConfig = daoConfigMap.get(DBBackpackGoodsInfoDao.class).clone();
        dBBackpackGoodsInfoDaoConfig.initIdentityScope(type);
        dBBackpackGoodsInfoDao = new DBBackpackGoodsInfoDao(dBBackpackGoodsInfoDaoConfig, this);
        registerDao(BackpackGoodsInfo.class, dBBackpackGoodsInfoDao);

        DaoConfig dBFavorInfoDaoConfig = daoConfigMap.get(DBFavorInfoDao.class).clone();
        dBFavorInfoDaoConfig.initIdentityScope(type);
        dBFavorInfoDao = new DBFavorInfoDao(dBFavorInfoDaoConfig, this);
        registerDao(FavorInfo.class, dBFavorInfoDao);

        DaoConfig dBFullUserInfoDaoConfig = daoConfigMap.get(DBFullUserInfoDao.class).clone();
        dBFullUserInfoDaoConfig.initIdentityScope(type);
        dBFullUserInfoDao = new DBFullUserInfoDao(dBFullUserInfoDaoConfig, this);
        registerDao(UserFullInfo.class, dBFullUserInfoDao);

        DaoConfig dBUserAssetsDaoConfig = daoConfigMap.get(DBUserAssetsDao.class).clone();
        dBUserAssetsDaoConfig.initIdentityScope(type);
        dBUserAssetsDao = new DBUserAssetsDao(dBUserAssetsDaoConfig, this);
        registerDao(UserAssets.class, dBUserAssetsDao);

        DaoConfig dBVideoDetailsInfoDaoConfig = daoConfigMap.get(DBVideoDetailsInfoDao.class).clone();
        dBVideoDetailsInfoDaoConfig.initIdentityScope(type);
        dBVideoDetailsInfoDao = new DBVideoDetailsInfoDao(dBVideoDetailsInfoDaoConfig, this);
        registerDao(VideoDetailsInfo.class, dBVideoDetailsInfoDao);

        DaoConfig dBVideoSimpleInfoDaoConfig = daoConfigMap.get(DBVideoSimpleInfoDao.class).clone();
        dBVideoSimpleInfoDaoConfig.initIdentityScope(type);
        dBVideoSimpleInfoDao = new DBVideoSimpleInfoDao(dBVideoSimpleInfoDaoConfig, this);
        registerDao(VideoSimpleInfo.class, dBVideoSimpleInfoDao);
    }

    public DBBrowseInfoDao getBrowseInfoDao() {
        return dBBrowseInfoDao;
    }

    public DBComicWelroMexDao getComicWelroMexDao() {
        return dBComicWelroMexDao;
    }

    public DBComicFavorRecordDao getComicFavorRecordDao() {
        return dBComicFavorRecordDao;
    }

    public DBGalleryWelroMexDao getGalleryWelroMexDao() {
        return dBGalleryWelroMexDao;
    }

    public DBGalleryFavorRecordDao getGalleryFavorRecordDao() {
        return dBGalleryFavorRecordDao;
    }

    public DBNovelWelroMexDao getNovelWelroMexDao() {
        return dBNovelWelroMexDao;
    }

    public DBNovelFavorRecordDao getNovelFavorRecordDao() {
        return dBNovelFavorRecordDao;
    }

    public DBRecentBrowseInfoDao getRecentBrowseInfoDao() {
        return dBRecentBrowseInfoDao;
    }

    public DBUserFavorInfoDao getUserFavorInfoDao() {
        return dBUserFavorInfoDao;
    }

    public DBVideoWelroMexDao getVideoWelroMexDao() {
        return dBVideoWelroMexDao;
    }

    public DBVideoFavorRecordDao getVideoFavorRecordDao() {
        return dBVideoFavorRecordDao;
    }

    public DBComicDetailsInfoDao getDBComicDetailsInfoDao() {
        return dBComicDetailsInfoDao;
    }

    public DBComicDetailsInfoDao getComicDetailDao() {
        return dBComicDetailsInfoDao;
    }

    public DBComicEpisodeDetailsDao getDBComicEpisodeDetailsDao() {
        return dBComicEpisodeDetailsDao;
    }

    public DBComicEpisodeDetailsDao getComicEpisodeDetailDao() {
        return dBComicEpisodeDetailsDao;
    }

    public DBComicSimpleInfoDao getDBComicSimpleInfoDao() {
        return dBComicSimpleInfoDao;
    }

    public DBComicSimpleInfoDao getComicSimpleInfoDao() {
        return dBComicSimpleInfoDao;
    }

    public DBBannerInfoDao getDBBannerInfoDao() {
        return dBBannerInfoDao;
    }

    public DBBannerInfoDao getBannerInfoDao() {
        return dBBannerInfoDao;
    }

    public DBCatalogInfoDao getDBCatalogInfoDao() {
        return dBCatalogInfoDao;
    }

    public DBCatalogInfoDao getCatalogInfoDao() {
        return dBCatalogInfoDao;
    }

    public DBColumnDetailsInfoDao getTagGroupDao() {
        return dBColumnDetailsInfoDao;
    }

    public DBColumnInfoDao getDBColumnInfoDao() {
        return dBColumnInfoDao;
    }

    public DBColumnInfoDao getColumnInfoDao() {
        return dBColumnInfoDao;
    }

    public DBFeedbackInfoDao getFeedbackInfoDao() {
        return dBFeedbackInfoDao;
    }

    public DBGalleryDetailsInfoDao getDBGalleryDetailsInfoDao() {
        return dBGalleryDetailsInfoDao;
    }

    public DBGalleryDetailsInfoDao getGalleryDetailsDao() {
        return dBGalleryDetailsInfoDao;
    }

    public DBGallerySimpleInfoDao getDBGallerySimpleInfoDao() {
        return dBGallerySimpleInfoDao;
    }

    public DBGallerySimpleInfoDao getSimpleGalleryDao() {
        return dBGallerySimpleInfoDao;
    }

    public DBHostEntityDao getDBHostEntityDao() {
        return dBHostEntityDao;
    }

    public DBHostEntityDao getHostEntityDao() {
        return dBHostEntityDao;
    }

    public DBOrderInfoDao getOrderInfoDao() {
        return dBOrderInfoDao;
    }

    public DBOrderListInfoDao getOrderItemRecordDao() {
        return dBOrderListInfoDao;
    }

    public DBPointProductInfoDao getBackpackGoodsDao() {
        return dBPointProductInfoDao;
    }

    public DBCurrencyConfigAreaInfoDao getCurrencyConfigAreaInfoDao() {
        return dBCurrencyConfigAreaInfoDao;
    }

    public DBCurrencyConfigInfoDao getCurrencyConfigInfoDao() {
        return dBCurrencyConfigInfoDao;
    }

    public DBPurchaseAreaInfoDao getPurchaseAreaInfoDao() {
        return dBPurchaseAreaInfoDao;
    }

    public DBPurchaseInfoDao getPurchaseInfoDao() {
        return dBPurchaseInfoDao;
    }

    public DBBackpackGoodsInfoDao getDBBackpackGoodsInfoDao() {
        return dBBackpackGoodsInfoDao;
    }

    public DBBackpackGoodsInfoDao getBackpackGoodsInfoDao() {
        return dBBackpackGoodsInfoDao;
    }

    public DBFavorInfoDao getDBFavorInfoDao() {
        return dBFavorInfoDao;
    }

    public DBFavorInfoDao getFavorInfoDao() {
        return dBFavorInfoDao;
    }

    public DBFullUserInfoDao getDBFullUserInfoDao() {
        return dBFullUserInfoDao;
    }

    public DBFullUserInfoDao getUserFullInfoDao() {
        return dBFullUserInfoDao;
    }

    public DBUserAssetsDao getDBUserAssetsDao() {
        return dBUserAssetsDao;
    }

    public DBUserAssetsDao getUserAssetsDao() {
        return dBUserAssetsDao;
    }

    public DBVideoDetailsInfoDao getDBVideoDetailsInfoDao() {
        return dBVideoDetailsInfoDao;
    }

    public DBVideoDetailsInfoDao getVideoDetailsInfoDao() {
        return dBVideoDetailsInfoDao;
    }

    public DBVideoSimpleInfoDao getDBVideoSimpleInfoDao() {
        return dBVideoSimpleInfoDao;
    }

    public DBVideoSimpleInfoDao getVideoSimpleInfoDao() {
        return dBVideoSimpleInfoDao;
    }

}
