package app.net

import app.loader2.Loader
import app.model.comic.BookCatalog
import app.model.comic.BookChapter
import app.model.comic.BookRankPage
import app.model.comic.ComicColumnPage
import app.model.comic.ComicEpisodeInfo
import app.model.comic.UnlockedComicPage
import app.model.comicinfo.ComicDetail
import app.model.common.BookDetail
import app.model.common.ContentType
import app.model.common.FeedbackItem
import app.model.common.GameDetail
import app.model.common.InviteSubmitResult
import app.model.common.Notice
import app.model.common.PaymentOrder
import app.model.common.Product
import app.model.common.PurchaseAttributionResult
import app.model.common.SettingItem
import app.model.content.ContentPage
import app.model.content.MediaPage
import app.model.feedback.ReplyDetail
import app.model.game.GameCategoryList
import app.params.vip.VipInfo
import app.model.game.GameList
import app.model.goods.GoodsDetail
import app.model.goods.GoodsPurchaseResult
import app.model.interaction.ContentOperationResult
import app.model.interaction.InteractionPage
import app.model.invite.InviteCheckResult
import app.model.language.LanguageConfig
import app.model.message.MessageCategoryList
import app.model.message.MessageDetailPage
import app.model.message.MessageList
import app.model.message.MessageSummary
import app.model.order.CurrencyOrder
import app.model.order.OrderStatus
import app.model.order.OrderSummary
import app.model.order.RechargeOptions
import app.model.order.VerifiedOrder
import app.model.preference.InterestResult
import app.model.profile.VipZToggleResult
import app.model.startup.StartupInfo
import app.model.tag.TagContentPage
import app.model.task.DailyTaskList
import app.model.task.ProductRewardData
import app.model.task.RewardResult
import app.model.task.SignInData
import app.model.task.SignInfoData
import app.model.task.SignRewardList
import app.model.task.TaskCenter
import app.model.task.TaskRecordPage
import app.model.user.AccountDeletionResult
import app.model.user.BoundAccount
import app.model.video.RankPage
import app.model.video.UnlockedVideoPage
import app.model.video.VideoColumnPage
import app.model.video.VideoDetail
import app.model.video.VideoEpisodeInfo
import app.model.video.VideoFeedPage
import app.model.wallet.WalletInfo
import app.model.wallet.WalletRecordList
import app.params.payment.GoogleOrder
import app.params.sign.SignConfig
import app.params.vip.VipRewardInfo
import com.google.gson.reflect.TypeToken
import app.data.json.AgreementLinks
import app.data.json.FlagRecord2
import app.data.json.Menu
import app.data.json.Promo
import app.data.json.PushMessage
import app.data.json.ServerSettings
import app.data.json.TokenRecord
import app.data.model.LogResponse
import app.data.model.SessionResponse
import app.data.model.SyncResponse
import app.model.ModelRecord
import app.order.OrderInfo
import app.remote.ListResponse
import app.task.TaskResponse
import app.user.PageResult
import auth.AuthResponse
import app.game.GameListResponse
import data.ResponseBean
import detail.Detail
import entity.FifthRequestResult
import entity.QueryResult
import entity.ThirdRequestResult
import model.BalanceResult
import model.FavorInfo
import model.FirstRequestResult
import model.PaymentResult
import model.ProductResult
import model.SecondRequestResult
import reply.BannerResult
import reply.NormalResult
import watch.EighthRequestResult
import app.video.WatchProgressData
import app.data.model.ConfigResponse as ConfigData
import app.remote.ConfigResponse as FavorPage
import entity.OrderResult as OrderOutcome
import model.OrderResult as PaymentOrderResult

/**
 * The server loaders that SessionHelper registers with CacheManager at start-up.
 */
object LoaderRegistry {
    private val loaders = mutableListOf<Loader<*, *>>()

    /** Rebuilds the list when it was cleared, so a re-registration after clear finds every loader. */
    @JvmStatic
    fun getLoaders(): List<Loader<*, *>> {
        if (loaders.isEmpty()) loaders.addAll(createLoaders())
        return loaders.toList()
    }

    @JvmStatic
    fun clear() = loaders.clear()

    /**
     * The dedicated loader classes (request names 113 to 190), then one generic loader for each
     * request name that a request listener or ApiService sends and no dedicated loader serves,
     * reading the data into that request's result type.
     */
    private fun createLoaders(): List<Loader<*, *>> = dedicatedLoaders() + listenerLoaders() + apiServiceLoaders()

    private fun dedicatedLoaders(): List<Loader<*, *>> = listOf(
        app.loader3.SummaryLoader(),
        app.loader3.PageLoader(),
        app.loader3.DetailLoader(),
        app.sync3.CatalogTask(),
        app.sync3.ItemListTask(),
        app.sync3.DetailTask(),
        app.sync.ItemListLoadTask(),
        app.sync.PageSyncTask(),
        app.sync.AlbumSyncTask(),
        app.sync.TagSyncTask(),
        app.sync.ValidateTask(),
        app.sync.NoteSyncTask(),
        app.sync.BookmarkSyncTask(),
        app.sync.LabelSyncTask(),
        app.sync.SaveTask(),
        app.fetch.ItemLoader(),
        app.fetch.ItemFetcher(),
        app.fetch.ListFetcher(),
        app.sync.ChangeTask(),
        app.fetch.AccountLoader(),
        app.tasks2.SyncTask(),
        app.tasks2.StatusTask(),
        app.tasks2.SettingsTask(),
        app.tasks2.ConfigTask(),
        app.tasks2.ClearTask(),
        app.tasks2.UpdateTask(),
        app.tasks2.PingTask(),
        app.tasks2.ReportTask(),
        app.tasks2.SessionTask(),
        app.tasks2.HistoryTask(),
        app.tasks2.ListTask(),
        app.task4.ItemListTask(),
        app.task4.AccountFetchTask(),
        app.tasks2.BatchTask(),
        app.task4.SessionTask(),
        app.task4.AccountTask(),
        app.tasks2.ProfileTask(),
        app.loader3.RetryLoader()
    )

    /** The request names 100 to 206 whose listeners have no dedicated loader. */
    private fun listenerLoaders(): List<Loader<*, *>> = listOf(
        api<TokenRecord>("100"),
        api<Boolean>("101"),
        api<TokenRecord>("102"),
        api<FavorInfo>("103"),
        api<TokenRecord>("104"),
        api<AgreementLinks>("105"),
        api<List<PushMessage>>("106"),
        api<Detail>("107"),
        api<ConfigData>("108"),
        api<SessionResponse>("109"),
        api<ServerSettings>("110"),
        api<SyncResponse>("111"),
        api<LogResponse>("112"),
        api<Boolean>("119"),
        api<List<Promo>>("120"),
        api<List<Menu>>("121"),
        api<ListResponse>("124"),
        api<FavorPage>("129"),
        api<ModelRecord>("137"),
        api<TokenRecord>("138"),
        api<TokenRecord>("140"),
        api<TokenRecord>("141"),
        api<TokenRecord>("142"),
        api<TaskResponse>("144"),
        api<TokenRecord>("146"),
        api<SecondRequestResult>("168"),
        api<ThirdRequestResult>("169"),
        api<OrderOutcome>("170"),
        api<QueryResult>("171"),
        api<FifthRequestResult>("172"),
        api<OrderInfo>("173"),
        api<FirstRequestResult>("174"),
        api<EighthRequestResult>("179"),
        api<WatchProgressData>("180"),
        api<PageResult>("188"),
        api<GameListResponse>("191"),
        api<FlagRecord2>("192"),
        api<ResponseBean>("193"),
        api<NormalResult>("195"),
        api<BannerResult>("196"),
        api<BalanceResult>("197"),
        api<ProductResult>("198"),
        api<PaymentOrderResult>("199"),
        api<PaymentResult>("200"),
        api<AuthResponse>("206")
    )

    /** One loader for each ApiService request name, reading the data into that request's result type. */
    private fun apiServiceLoaders(): List<Loader<*, *>> = listOf(
        api<ProductRewardData>("207"),
        api<VipZToggleResult>("208"),
        api<Boolean>("209"),
        api<SignInData>("210"),
        api<Boolean>("211"),
        api<SignInfoData>("212"),
        api<ReplyDetail>("213"),
        api<ContentPage>("214"),
        api<InteractionPage>("215"),
        api<VideoEpisodeInfo>("216"),
        api<MessageSummary>("217"),
        api<VideoColumnPage>("218"),
        api<MessageDetailPage>("219"),
        api<VideoDetail>("220"),
        api<MessageCategoryList>("221"),
        api<MediaPage>("222"),
        api<MessageList>("223"),
        api<UnlockedVideoPage>("224"),
        api<GameList>("225"),
        api<RankPage>("226"),
        api<WalletInfo>("227"),
        api<GameCategoryList>("228"),
        api<VideoFeedPage>("229"),
        api<WalletRecordList>("230"),
        api<TokenRecord>("231"),
        api<ContentPage>("232"),
        api<MediaPage>("233"),
        api<Boolean>("234"),
        api<VerifiedOrder>("235"),
        api<GoogleOrder>("236"),
        api<InviteCheckResult>("237"),
        api<InviteSubmitResult>("238"),
        api<LanguageConfig>("239"),
        api<Any>("240"),
        api<List<SettingItem>>("241"),
        api<Notice>("242"),
        api<TaskRecordPage>("243"),
        api<GoodsDetail>("244"),
        api<SignConfig>("245"),
        api<GoodsPurchaseResult>("246"),
        api<List<Product>>("247"),
        api<Boolean>("248"),
        api<PurchaseAttributionResult>("249"),
        api<Boolean>("250"),
        api<Boolean>("251"),
        api<TaskCenter>("252"),
        api<RewardResult>("253"),
        api<DailyTaskList>("254"),
        api<RewardResult>("255"),
        api<Boolean>("256"),
        api<List<ContentType>>("257"),
        api<ContentPage>("258"),
        api<Boolean>("259"),
        api<ComicEpisodeInfo>("260"),
        api<GameDetail>("261"),
        api<ComicColumnPage>("262"),
        api<AccountDeletionResult>("263"),
        api<BookDetail>("264"),
        api<ComicDetail>("265"),
        api<BookCatalog>("266"),
        api<TagContentPage>("267"),
        api<MediaPage>("268"),
        api<PaymentOrder>("269"),
        api<UnlockedComicPage>("270"),
        api<PaymentOrder>("271"),
        api<BookRankPage>("272"),
        api<StartupInfo>("273"),
        api<VipInfo>("274"),
        api<BoundAccount>("275"),
        api<VipRewardInfo>("276"),
        api<ContentOperationResult>("277"),
        api<InterestResult>("278"),
        api<Boolean>("279"),
        api<Boolean>("280"),
        api<OrderSummary>("281"),
        api<List<FeedbackItem>>("282"),
        api<OrderStatus>("283"),
        api<Boolean>("284"),
        api<RechargeOptions>("285"),
        api<Boolean>("286"),
        api<CurrencyOrder>("287"),
        api<Boolean>("288"),
        api<BookChapter>("289"),
        api<SignRewardList>("290")
    )

    private inline fun <reified R> api(name: String): Loader<*, *> = ApiLoader<Any, R>(name, object : TypeToken<R>() {}.type)
}
