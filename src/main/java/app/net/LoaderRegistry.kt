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

    /** One loader for each ApiService request name, reading the data into that request's result type. */
    private fun createLoaders(): List<Loader<*, *>> = listOf(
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
        api<RankPage>("228"),
        api<VideoFeedPage>("229"),
        api<WalletRecordList>("230"),
        api<Boolean>("231"),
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
        api<BookRankPage>("274"),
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
