/*
 * Builds the app's server calls from one object that keeps no fields of its own. Each method reads
 * shared state at the moment it is called: the access token from AccountRepository, user and
 * install ids and page sizes from AppConfig, the stored invite code from InviteManager, and the
 * default time zone. Results reach the caller only through the callback passed in, and most
 * methods also return the request they built. The second argument to evict is true in most
 * methods. The column, rank, video detail, product and language methods forward the caller's
 * update flag instead.
 */
package app.api

import app.account.AccountRepository
import app.ad.id.InviteManager
import app.device.DeviceInfo
import app.loader2.CacheManager
import app.misc.AppConfig
import app.model.comic.BookCatalog
import app.model.comic.BookChapter
import app.model.comic.BookRankPage
import app.model.comic.ComicColumnPage
import app.model.comic.ComicEpisodeInfo
import app.model.comic.ComicEpisodeParams
import app.model.comic.UnlockedComicPage
import app.model.comic.UnlockedComicParams
import app.model.comicinfo.ComicDetail
import app.model.common.BookDetail
import app.model.common.ContentType
import app.model.common.FeedbackItem
import app.model.common.GameDetail
import app.model.common.InviteSubmitResult
import app.model.common.MessageQuery
import app.model.common.Notice
import app.model.common.PaymentOrder
import app.model.common.Product
import app.model.common.PurchaseAttributionResult
import app.model.common.SettingItem
import app.data.json.UserProfile
import app.model.content.ContentPage
import app.model.content.ContentStateParams
import app.model.content.ContentStateQueryParams
import app.model.content.MediaPage
import app.model.content.ReadingProgressParams
import app.model.feedback.FeedbackRequest
import app.model.feedback.ReplyDetail
import app.model.feedback.ReplyDetailParams
import app.model.game.GameCategoryList
import app.model.game.GameCategoryParams
import app.model.game.GameDetailParams
import app.model.game.GameList
import app.model.game.GameListParams
import app.model.goods.GoodsDetail
import app.model.goods.GoodsDetailParams
import app.model.goods.GoodsPurchaseParams
import app.model.goods.GoodsPurchaseResult
import app.model.interaction.ContentOperationResult
import app.model.interaction.InteractionPage
import app.model.invite.InviteCheckParams
import app.model.invite.InviteCheckResult
import app.model.invite.InviteSubmitParams
import app.model.language.LanguageConfig
import app.model.message.MessageCategoryList
import app.model.message.MessageDetailPage
import app.model.message.MessageList
import app.model.message.MessageSummary
import app.model.order.CurrencyOrder
import app.model.order.CurrencyParams
import app.model.order.OrderStatus
import app.model.order.OrderStatusParams
import app.model.order.OrderSummary
import app.model.order.RechargeOptionParams
import app.model.order.RechargeOptions
import app.model.order.VerifiedOrder
import app.model.order.VerifyOrderParams
import app.model.preference.InterestResult
import app.model.profile.VipZToggleResult
import app.model.purchase.GoogleVerifyParams
import app.model.report.ReportParams
import app.model.startup.StartupInfo
import app.model.startup.StartupParams
import app.model.tag.TagContentPage
import app.model.tag.TagContentParams
import app.model.task.ContinuousSignParams
import app.model.task.DailyTaskList
import app.model.task.DailyTaskParams
import app.model.task.ProductRewardData
import app.model.task.ProductRewardParams
import app.model.task.ReadingTimeParams
import app.model.task.RewardResult
import app.model.task.SignInData
import app.model.task.SignInParams
import app.model.task.SignInfoData
import app.model.task.SignInfoParams
import app.model.task.SignRewardList
import app.model.task.SignRewardParams
import app.model.task.TaskCenter
import app.model.task.TaskCenterParams
import app.model.task.TaskRecordPage
import app.model.task.TaskRecordParams
import app.model.task.TaskRewardParams
import app.model.user.AccountDeletionParams
import app.model.user.AccountDeletionResult
import app.model.user.BoundAccount
import app.model.user.DeviceSyncParams
import app.model.user.InterestParams
import app.model.user.LoginInfo
import app.model.user.ReportAttributionParams
import app.model.user.SignOutParams
import app.model.user.SocialBindParams
import app.model.user.UserInfoUpdateParams
import app.model.user.UserProfileParams
import app.model.video.RankPage
import app.model.video.UnlockedVideoPage
import app.model.video.UnlockedVideoParams
import app.model.video.VideoColumnPage
import app.model.video.VideoDetail
import app.model.video.VideoEpisodeInfo
import app.model.video.VideoEpisodeParams
import app.model.video.VideoFeedPage
import app.model.wallet.WalletInfo
import app.model.wallet.WalletRecordList
import app.result.ApiResult
import app.params.account.AccountIdParams
import app.params.account.BoundAccountParams
import app.params.account.LoginRequest
import app.params.account.SocialCheckParams
import app.params.bookinfo.BookDetailParams
import app.params.catalog.BookCatalogParams
import app.params.chapter.BookChapterParams
import app.params.collection.ContentListQuery
import app.params.collection.ContentTypeParams
import app.params.collection.MediaListQuery
import app.params.column.ComicColumnParams
import app.params.comic.ComicDetailParams
import app.params.feedback.FeedbackListParams
import app.params.feedback.FeedbackParams
import app.params.interaction.ContentOperationParams
import app.params.interaction.InteractionListParams
import app.params.language.LanguageConfigParams
import app.params.message.MessageCategoryParams
import app.params.message.MessageDetailParams
import app.params.message.MessageListParams
import app.params.message.MessageSummaryParams
import app.params.notice.NoticeParams
import app.params.order.OrderSummaryParams
import app.params.payment.GoogleOrder
import app.params.payment.PaymentOrderParams
import app.params.payment.PaymentOrderQueryParams
import app.params.product.ProductListParams
import app.params.profile.VipZToggleParams
import app.params.rank.BookRankParams
import app.params.settings.SettingsParams
import app.params.sign.SignConfig
import app.params.sign.SignConfigParams
import app.params.video.RankParams
import app.params.video.VideoColumnParams
import app.params.video.VideoDetailParams
import app.params.video.VideoFeedParams
import app.params.vip.VipInfo
import app.params.vip.VipInfoParams
import app.params.vip.VipRewardInfo
import app.params.vip.VipRewardParams
import app.params.wallet.WalletParams
import app.params.wallet.WalletRecordParams
import app.request.account.DeviceSyncRequest
import app.request.account.LanguageConfigRequest
import app.request.account.NoticeRequest
import app.request.account.ReportAttributionRequest
import app.request.account.SettingListRequest
import app.request.account.SocialBindRequest
import app.request.account.SocialCheckRequest
import app.request.account.StartupRequest
import app.request.account.SubmitLoginRequest
import app.request.book.BookCatalogRequest
import app.request.book.BookChapterRequest
import app.request.book.BookDetailRequest
import app.request.book.BookRankRequest
import app.request.book.ComicColumnRequest
import app.request.extra.ComicDetailRequest
import app.request.extra.InviteCheckRequest
import app.request.extra.InviteSubmitRequest
import app.request.extra.TagContentRequest
import app.request.extra.VipZToggleRequest
import app.request.feed.VideoFeedRequest
import app.request.game.GameCategoryRequest
import app.request.game.GameDetailRequest
import app.request.game.GameListRequest
import app.request.general.AccountDeletionRequest
import app.request.general.AccountIdRequest
import app.request.general.BoundAccountRequest
import app.request.general.CollectedMediaListRequest
import app.request.general.CollectionListRequest
import app.request.general.ContentOperationRequest
import app.request.general.ContentStateQueryRequest
import app.request.general.ContentStateRequest
import app.request.general.ContentTypeRequest
import app.request.general.FeedbackListRequest
import app.request.general.FeedbackSubmitRequest
import app.request.general.InteractionListRequest
import app.request.general.InterestRequest
import app.request.general.ReadingProgressRequest
import app.request.general.RecentContentListRequest
import app.request.general.RecentMediaListRequest
import app.request.general.ReplyDetailRequest
import app.request.general.ReportRequest
import app.request.general.SavedContentListRequest
import app.request.general.SavedMediaListRequest
import app.request.general.SignOutRequest
import app.request.general.UserInfoUpdateRequest
import app.request.general.UserProfileSaveRequest
import app.request.message.MessageCategoryRequest
import app.request.message.MessageDetailRequest
import app.request.message.MessageListRequest
import app.request.message.MessageSummaryRequest
import app.request.payment.GoogleVerifyRequest
import app.request.payment.PaymentOrderQueryRequest
import app.request.payment.PaymentOrderRequest
import app.request.payment.ProductListRequest
import app.request.payment.PurchaseAttributionRequest
import app.request.payment.VerifyOrderRequest
import app.request.store.GoodsDetailRequest
import app.request.store.GoodsPurchaseRequest
import app.request.store.ProductRewardRequest
import app.request.store.SignConfigRequest
import app.request.store.TaskRecordRequest
import app.request.store.VipInfoRequest
import app.request.store.VipRewardRequest
import app.request.task.ContinuousSignRequest
import app.request.task.DailyTaskRequest
import app.request.task.ReadingTimeRequest
import app.request.task.SignInRequest
import app.request.task.SignInfoRequest
import app.request.task.SignRewardRequest
import app.request.task.TaskCenterRequest
import app.request.task.TaskRewardRequest
import app.request.unlock.ComicEpisodeRequest
import app.request.unlock.CurrencyOrderRequest
import app.request.unlock.OrderStatusRequest
import app.request.unlock.OrderSummaryRequest
import app.request.unlock.RechargeOptionRequest
import app.request.unlock.UnlockedComicRequest
import app.request.unlock.UnlockedVideoRequest
import app.request.unlock.VideoEpisodeRequest
import app.request.video.RankListRequest
import app.request.video.VideoColumnRequest
import app.request.video.VideoDetailRequest
import app.request.wallet.WalletRecordRequest
import app.request.wallet.WalletRequest
import app.strings.AppBootstrap
import com.kl.bizlibrary.architecture.FailureHandler

import java.util.TimeZone

/**
 * Entry points for the server requests: each call fills a parameter object,
 * wraps it in its request and hands that request to [CacheManager].
 */
object ApiService {

    /**
     * Requests reward data for one product, with the token, productId and time zone. The zone is
     * TimeZone's short standard-time display name in the default locale, since style 0 is
     * TimeZone.SHORT and daylight is false. A device in Los Angeles with an English locale
     * therefore sends "PST" even in summer, never "PDT". The sign-in, task and VIP reward methods
     * below use the same expression.
     */
    fun getProductReward(
        productId: String,
        onResult: (ApiResult<ProductRewardData>) -> Unit
    ): ProductRewardRequest {
        val params = ProductRewardParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
            this.productId = productId
        }
        val request = ProductRewardRequest(params, onResult)
        // The request handed to CacheManager is the same object returned below, so the caller
        // holds the instance that carries its callback.
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends only the toggle value. Unlike most methods here it sets no access token and no user id
     * on its parameters.
     */
    fun updateVipZToggle(
        isOpenShowVIPZToggle: Boolean,
        onResult: (ApiResult<VipZToggleResult>) -> Unit
    ): VipZToggleRequest {
        val params = VipZToggleParams().apply {
            this.isOpenShowVIPZToggle = isOpenShowVIPZToggle
        }
        val request = VipZToggleRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sets a state on one item, identified by contentId and a numeric type. The callback receives
     * a bare Boolean rather than an ApiResult, so callers of this path see only true or false.
     * queryContentState reads the same three fields.
     */
    fun updateContentState(
        contentId: String,
        type: Int,
        onResult: (Boolean) -> Unit
    ): ContentStateRequest {
        val params = ContentStateParams().apply {
            this.contentId = contentId
            this.token = AccountRepository.getInstance().accessToken
            this.type = type
        }
        val request = ContentStateRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Daily sign-in. testSignTime is forwarded unchanged. userId here comes from AppConfig, while
     * syncDeviceInfo takes its account id from AccountRepository.userId, so the two sources are
     * distinct.
     */
    fun signIn(
        testSignTime: String,
        onResult: (ApiResult<SignInData>) -> Unit
    ): SignInRequest {
        val params = SignInParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
            this.userId = AppConfig.getInstance().userId
            this.testSignTime = testSignTime
        }
        val request = SignInRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Read counterpart of updateContentState, with the same contentId, token and type fields. Like
     * the setter, its callback gets a bare Boolean, not an ApiResult.
     */
    fun queryContentState(
        contentId: String,
        type: Int,
        onResult: (Boolean) -> Unit
    ): ContentStateQueryRequest {
        val params = ContentStateQueryParams().apply {
            this.contentId = contentId
            this.token = AccountRepository.getInstance().accessToken
            this.type = type
        }
        val request = ContentStateQueryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends only the token and the short time-zone name. Unlike signIn, it adds no AppConfig user
     * id.
     */
    fun getSignInfo(onResult: (ApiResult<SignInfoData>) -> Unit): SignInfoRequest {
        val params = SignInfoParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = SignInfoRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Fetches one feedback reply by replyId, with the current token.
     */
    fun getReplyDetail(
        replyId: String,
        onResult: (ApiResult<ReplyDetail>) -> Unit
    ): ReplyDetailRequest {
        val params = ReplyDetailParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.replyId = replyId
        }
        val request = ReplyDetailRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * One of three ContentListQuery lists that differ only in kind and request class: kind 2 here,
     * 1 in getSavedContentList and 0 in getRecentContentList. All three take their page size from
     * AppConfig.listPageSize, and the caller chooses only the page index.
     */
    fun getCollectionList(
        pageIndex: Int,
        onResult: (ApiResult<ContentPage>) -> Unit
    ): CollectionListRequest {
        val params = ContentListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 2
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().listPageSize
        }
        val request = CollectionListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The caller supplies both page index and page size. This method sets no access token, so
     * nothing here ties the list to the signed-in account.
     */
    fun getInteractionList(
        contentType: Int,
        pageIndex: Int,
        pageSize: Int,
        onResult: (ApiResult<InteractionPage>) -> Unit
    ): InteractionListRequest {
        val params = InteractionListParams().apply {
            this.contentType = contentType
            this.pageIndex = pageIndex
            this.pageSize = pageSize
        }
        val request = InteractionListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Fetches one video episode by videoId and episodeId, with the current token.
     * getComicEpisodeInfo has the same shape for comics.
     */
    fun getVideoEpisodeInfo(
        videoId: String,
        episodeId: String,
        onResult: (ApiResult<VideoEpisodeInfo>) -> Unit
    ): VideoEpisodeRequest {
        val params = VideoEpisodeParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.videoId = videoId
            this.episodeId = episodeId
        }
        val request = VideoEpisodeRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sets only the active flag: no token, no paging and no filter.
     */
    fun getMessageSummary(onResult: (ApiResult<MessageSummary>) -> Unit): MessageSummaryRequest {
        val params = MessageSummaryParams().apply {
            this.active = true
        }
        val request = MessageSummaryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The caller's update flag is forwarded to evict instead of the fixed true used elsewhere. The
     * page size comes from listPageSize, and every other field comes from the arguments or the
     * current token.
     */
    fun getVideoColumn(
        pageIndex: Int,
        update: Boolean,
        columnId: String,
        onResult: (ApiResult<VideoColumnPage>) -> Unit
    ): VideoColumnRequest {
        val params = VideoColumnParams().apply {
            this.active = true
            this.pageIndex = pageIndex
            this.columnId = columnId
            this.pageSize = AppConfig.getInstance().listPageSize
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = VideoColumnRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
        return request
    }

    /**
     * id is a Long forwarded unchanged. Paging is fully caller-controlled, and no token is
     * attached.
     */
    fun getMessageDetailList(
        id: Long,
        pageIndex: Int,
        pageSize: Int,
        onResult: (ApiResult<MessageDetailPage>) -> Unit
    ): MessageDetailRequest {
        val params = MessageDetailParams().apply {
            this.active = true
            this.id = id
            this.pageIndex = pageIndex
            this.pageSize = pageSize
        }
        val request = MessageDetailRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Builds the request inline and does not return it, so callers cannot keep a handle on it.
     * update is forwarded to evict as in the column methods.
     */
    fun getVideoDetail(
        vid: String,
        update: Boolean,
        onResult: (ApiResult<VideoDetail>) -> Unit
    ) {
        val params = VideoDetailParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.vid = vid
        }
        CacheManager.getInstance().evict(VideoDetailRequest(params, onResult), update)
    }

    /**
     * Sets only the active flag, with no token, like getMessageSummary.
     */
    fun getMessageCategories(onResult: (ApiResult<MessageCategoryList>) -> Unit): MessageCategoryRequest {
        val params = MessageCategoryParams().apply {
            this.active = true
        }
        val request = MessageCategoryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Uses kind 2, like getCollectionList, but the media lists use different page sizes:
     * gridPageSize here, feedPageSize in getSavedMediaList and listPageSize in getRecentMediaList.
     * Changing one of these AppConfig values affects only the lists that read it.
     */
    fun getCollectedMediaList(
        pageIndex: Int,
        onResult: (ApiResult<MediaPage>) -> Unit
    ): CollectedMediaListRequest {
        val params = MediaListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 2
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().gridPageSize
        }
        val request = CollectedMediaListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Takes caller-controlled paging, a list of MessageQuery filters and a justNotRead flag. The
     * query list is assigned as given, and no token is attached.
     */
    fun getMessageList(
        pageIndex: Int,
        pageSize: Int,
        query: List<MessageQuery>,
        justNotRead: Boolean,
        onResult: (ApiResult<MessageList>) -> Unit
    ): MessageListRequest {
        val params = MessageListParams().apply {
            this.active = true
            this.pageIndex = pageIndex
            this.pageSize = pageSize
            this.query = query
            this.justNotRead = justNotRead
        }
        val request = MessageListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Uses a fixed 20 items per page instead of an AppConfig size; getUnlockedComics does the
     * same. With pages numbered from 1, as the page-one rank wrappers pass, page 3 would cover
     * items 41 to 60.
     */
    fun getUnlockedVideos(
        pageIndex: Int,
        onResult: (ApiResult<UnlockedVideoPage>) -> Unit
    ): UnlockedVideoRequest {
        val params = UnlockedVideoParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.pageIndex = pageIndex
            this.pageSize = 20
        }
        val request = UnlockedVideoRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token only. Any filtering or paging of games is not set here.
     */
    fun getGameList(onResult: (ApiResult<GameList>) -> Unit): GameListRequest {
        val params = GameListParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = GameListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Takes its page size from gridPageSize, and update decides the evict flag. getRankListPageOne
     * calls this with pageIndex 1.
     */
    fun getRankList(
        pageIndex: Int,
        update: Boolean,
        onResult: (ApiResult<RankPage>) -> Unit
    ): RankListRequest {
        val params = RankParams().apply {
            this.active = true
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().gridPageSize
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = RankListRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
        return request
    }

    /**
     * Sends the token only and returns the wallet summary through the callback.
     */
    fun getWalletInfo(onResult: (ApiResult<WalletInfo>) -> Unit): WalletRequest {
        val params = WalletParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = WalletRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Delegates with pageIndex 1, which shows that rank pages here start at 1, not 0. The returned
     * request is the one getRankList built.
     */
    fun getRankListPageOne(
        update: Boolean,
        onResult: (ApiResult<RankPage>) -> Unit
    ): RankListRequest = getRankList(1, update, onResult)

    /**
     * Sends the token only. Its structure matches getGameList.
     */
    fun getGameCategories(onResult: (ApiResult<GameCategoryList>) -> Unit): GameCategoryRequest {
        val params = GameCategoryParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = GameCategoryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Takes its page size from gridPageSize and always passes true to evict, unlike getRankList,
     * which uses the same size but forwards an update flag.
     */
    fun getVideoFeed(
        pageIndex: Int,
        onResult: (ApiResult<VideoFeedPage>) -> Unit
    ): VideoFeedRequest {
        val params = VideoFeedParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().gridPageSize
        }
        val request = VideoFeedRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends no paging fields, so each call asks for the record list with the token alone.
     */
    fun getWalletRecords(onResult: (ApiResult<WalletRecordList>) -> Unit): WalletRecordRequest {
        val params = WalletRecordParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = WalletRecordRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Registered login. Device identifiers and link codes are copied from LoginInfo, together with
     * the token current at call time. The explicit inviteCode argument and the code stored in
     * InviteManager go into two separate fields. A null stored code becomes an empty string, so
     * cachedInviteCode is never null on this path.
     */
    fun submitLogin(
        inviteCode: String?,
        loginRequestEntity: LoginInfo,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        // Both localized strings are fetched again on every call. The second one acts as the
        // separator, so with leading L, separator F, brand B and version V the name is L, F, B, F
        // and V joined with nothing in between.
        val fragment = AppBootstrap.getLocalizedString(30464)
        val leadingFragment = AppBootstrap.getLocalizedString(30439)
        val params = LoginRequest().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.deviceId = loginRequestEntity.deviceId
            this.androidId = loginRequestEntity.androidId
            this.oaid = loginRequestEntity.oaid
            this.gaid = loginRequestEntity.gaid
            this.inviteCode = inviteCode
            this.talentCode = loginRequestEntity.talentCode
            this.oneLinkCode = loginRequestEntity.oneLinkCode
            this.oneLinkInfo = loginRequestEntity.oneLinkInfo
            this.cachedInviteCode = InviteManager.getInstance().inviteCode ?: ""
            // device name: two decoded fragments joined with brand and OS version
            this.deviceName = leadingFragment + fragment + DeviceInfo.getBrand() + fragment + DeviceInfo.getOsVersion()
            // Set explicitly to false. submitGuestLogin is the only method here that sets guest to
            // true.
            this.guest = false
        }
        // The request is built inline and not returned, so this method returns Unit.
        CacheManager.getInstance().evict(SubmitLoginRequest(params, onResult), true)
    }

    /**
     * Guest login. It sends no access token and none of the device identifiers that submitLogin
     * copies from LoginInfo. The link codes arrive as separate nullable arguments rather than from
     * a LoginInfo.
     */
    fun submitGuestLogin(
        inviteCode: String?,
        talentCode: String?,
        oneLinkCode: String?,
        oneLinkInfo: String?,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        val fragment = AppBootstrap.getLocalizedString(30464)
        val leadingFragment = AppBootstrap.getLocalizedString(30439)
        val params = LoginRequest().apply {
            this.active = true
            this.guest = true
            this.inviteCode = inviteCode
            this.talentCode = talentCode
            this.oneLinkCode = oneLinkCode
            this.oneLinkInfo = oneLinkInfo
            this.cachedInviteCode = InviteManager.getInstance().inviteCode ?: ""
            // Same device-name expression as submitLogin and syncDeviceInfo. A change to its
            // format has to be made in all three places for them to stay identical.
            this.deviceName = leadingFragment + fragment + DeviceInfo.getBrand() + fragment + DeviceInfo.getOsVersion()
        }
        CacheManager.getInstance().evict(SubmitLoginRequest(params, onResult), true)
    }

    /**
     * kind 1 with listPageSize. It matches getCollectionList and getRecentContentList except for
     * kind and request class.
     */
    fun getSavedContentList(
        pageIndex: Int,
        onResult: (ApiResult<ContentPage>) -> Unit
    ): SavedContentListRequest {
        val params = ContentListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 1
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().listPageSize
        }
        val request = SavedContentListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * kind 1, but with feedPageSize, the only use of that size in this object.
     */
    fun getSavedMediaList(
        pageIndex: Int,
        onResult: (ApiResult<MediaPage>) -> Unit
    ): SavedMediaListRequest {
        val params = MediaListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 1
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().feedPageSize
        }
        val request = SavedMediaListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Either social info may be null. Both are forwarded as given, so a call may carry one, both
     * or neither; nothing here requires at least one.
     */
    fun bindSocialAccount(
        facebookLoginInfo: LoginInfo.FacebookInfo?,
        googleLoginInfo: LoginInfo.GoogleInfo?,
        onResult: (ApiResult<Boolean>) -> Unit
    ): SocialBindRequest {
        val params = SocialBindParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.facebookLoginInfo = facebookLoginInfo
            this.googleLoginInfo = googleLoginInfo
        }
        val request = SocialBindRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Forwards the order id and the raw order JSON string unchanged, with no parsing or validation
     * here.
     */
    fun getVerifyOrder(
        orderId: String,
        orderJson: String,
        onResult: (ApiResult<VerifiedOrder>) -> Unit
    ): VerifyOrderRequest {
        val params = VerifyOrderParams().apply {
            this.orderJson = orderJson
            this.orderId = orderId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = VerifyOrderRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Forwards the purchase JSON and the isTest flag unchanged. The result type is GoogleOrder.
     */
    fun verifyGooglePurchase(
        googleOrderJson: String,
        isTest: Boolean,
        onResult: (ApiResult<GoogleOrder>) -> Unit
    ): GoogleVerifyRequest {
        val params = GoogleVerifyParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.isTest = isTest
            this.googleOrderJson = googleOrderJson
        }
        val request = GoogleVerifyRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends only the code, with no token, so it can run before sign-in. It returns Unit.
     */
    fun checkInviteCode(
        inviteCode: String,
        onResult: (ApiResult<InviteCheckResult>) -> Unit
    ) {
        val params = InviteCheckParams().apply {
            this.inviteCode = inviteCode
        }
        val request = InviteCheckRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
    }

    /**
     * Unlike checkInviteCode, this attaches the current token, so the code is submitted for the
     * signed-in account.
     */
    fun submitInviteCode(
        inviteCode: String,
        onResult: (ApiResult<InviteSubmitResult>) -> Unit
    ) {
        val params = InviteSubmitParams().apply {
            this.inviteCode = inviteCode
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = InviteSubmitRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
    }

    /**
     * Looks up the configuration for one language code. The caller's update flag is forwarded, and
     * the request object is not returned.
     */
    fun getLanguageConfig(
        lang: String,
        update: Boolean,
        onResult: (ApiResult<LanguageConfig>) -> Unit
    ) {
        // localVersion is always 0.0f.
        val params = LanguageConfigParams().apply {
            this.active = true
            this.localVersion = 0.0f
            this.lang = lang
        }
        val request = LanguageConfigRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
    }

    /**
     * Delegates to FailureHandler without building a request and returns its Boolean unchanged.
     * reportFailure takes the same three arguments in the same order.
     */
    fun handleFailure(failureCode: Int, httpOrServerType: Int, msg: String?): Boolean {
        return FailureHandler.getInstance().handleFailure(failureCode, httpOrServerType, msg)
    }

    /**
     * Same pass-through as handleFailure, but it returns nothing.
     */
    fun reportFailure(failureCode: Int, httpOrServerType: Int, msg: String?) {
        FailureHandler.getInstance().reportFailure(failureCode, httpOrServerType, msg)
    }

    /**
     * Puts three JSON strings into three fields. The parameter order (adjustJsonData, afJsonData,
     * gpOrderJsonData) differs from the assignment order, so positional call sites must follow the
     * signature. The callback's type parameter is Any.
     */
    fun reportAttribution(
        adjustJsonData: String,
        afJsonData: String,
        gpOrderJsonData: String,
        onResult: (ApiResult<Any>) -> Unit
    ): ReportAttributionRequest {
        val params = ReportAttributionParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.googleOrderJson = gpOrderJsonData
            this.adjustJson = adjustJsonData
            this.appsFlyerJson = afJsonData
        }
        val request = ReportAttributionRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * refresh is always false here, and the evict flag is always true.
     */
    fun getSettingList(onResult: (ApiResult<List<SettingItem>>) -> Unit): SettingListRequest {
        val params = SettingsParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.refresh = false
        }
        val request = SettingListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sets only the active flag, with no token. It returns Unit.
     */
    fun getNotice(onResult: (ApiResult<Notice>) -> Unit) {
        val params = NoticeParams().apply {
            this.active = true
        }
        CacheManager.getInstance().evict(NoticeRequest(params, onResult), true)
    }

    /**
     * Paging is caller-controlled and comes with the current token.
     */
    fun getTaskRecordList(
        pageIndex: Int,
        pageSize: Int,
        onResult: (ApiResult<TaskRecordPage>) -> Unit
    ): TaskRecordRequest {
        val params = TaskRecordParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.pageIndex = pageIndex
            this.pageSize = pageSize
        }
        val request = TaskRecordRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Fetches one goods item by goodsId, with the current token.
     */
    fun getGoodsDetail(
        goodsId: String,
        onResult: (ApiResult<GoodsDetail>) -> Unit
    ): GoodsDetailRequest {
        val params = GoodsDetailParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.goodsId = goodsId
        }
        val request = GoodsDetailRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token together with the same short standard-time zone name as the other sign-in
     * calls.
     */
    fun getSignConfig(onResult: (ApiResult<SignConfig>) -> Unit): SignConfigRequest {
        val params = SignConfigParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = SignConfigRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the goods, comic and episode ids with the token. All three are non-null Strings
     * forwarded unchanged.
     */
    fun buyGoods(
        goodsId: String,
        comicId: String,
        episodeId: String,
        onResult: (ApiResult<GoodsPurchaseResult>) -> Unit
    ): GoodsPurchaseRequest {
        val params = GoodsPurchaseParams().apply {
            this.goodsId = goodsId
            this.comicId = comicId
            this.episodeId = episodeId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = GoodsPurchaseRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token only. update is forwarded to evict, like the column and rank methods.
     */
    fun getProductList(
        update: Boolean,
        onResult: (ApiResult<List<Product>>) -> Unit
    ): ProductListRequest {
        val params = ProductListParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = ProductListRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
        return request
    }

    /**
     * time goes into readingTime and type into progressType. The callback is a bare Boolean, like
     * the content-state methods.
     */
    fun reportReadingProgress(
        contentId: String,
        episodeId: String,
        time: Long,
        type: Int,
        onResult: (Boolean) -> Unit
    ): ReadingProgressRequest {
        val params = ReadingProgressParams().apply {
            this.contentId = contentId
            this.episodeId = episodeId
            this.token = AccountRepository.getInstance().accessToken
            this.readingTime = time
            this.progressType = type
        }
        val request = ReadingProgressRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Reuses ReportAttributionParams but fills only the token, the order JSON and afJsonData.
     * adjustJson keeps whatever default the params class has. It is wrapped in
     * PurchaseAttributionRequest, which has its own result type.
     */
    fun reportPurchaseAttribution(
        afJsonData: String,
        gpOrderJsonData: String,
        onResult: (ApiResult<PurchaseAttributionResult>) -> Unit
    ): PurchaseAttributionRequest {
        val params = ReportAttributionParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.googleOrderJson = gpOrderJsonData
            this.appsFlyerJson = afJsonData
        }
        val request = PurchaseAttributionRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The arguments come googleId first and facebookId second, but they are assigned by name. Both
     * may be null, and no token is sent. It returns Unit.
     */
    fun checkSocialBinding(
        googleId: String?,
        facebookId: String?,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        val params = SocialCheckParams().apply {
            this.active = true
            this.facebookId = facebookId
            this.googleId = googleId
        }
        CacheManager.getInstance().evict(SocialCheckRequest(params, onResult), true)
    }

    /**
     * Fills its parameters with plain assignments rather than apply. accountId comes from
     * AccountRepository.userId. The stored invite code is passed without the ?: "" used by the
     * login methods, so it may be null here.
     */
    fun syncDeviceInfo(onResult: (ApiResult<Boolean>) -> Unit) {
        val params = DeviceSyncParams()
        val fragment = AppBootstrap.getLocalizedString(30464)
        val leadingFragment = AppBootstrap.getLocalizedString(30439)
        params.accountId = AccountRepository.getInstance().userId
        params.token = AccountRepository.getInstance().accessToken
        params.inviteCode = InviteManager.getInstance().inviteCode
        // Same device-name expression as the two login methods.
        params.deviceName = leadingFragment + fragment + DeviceInfo.getBrand() + fragment + DeviceInfo.getOsVersion()
        CacheManager.getInstance().evict(DeviceSyncRequest(params, onResult), true)
    }

    /**
     * Sends the token and the short time-zone name.
     */
    fun getTaskCenter(onResult: (ApiResult<TaskCenter>) -> Unit): TaskCenterRequest {
        val params = TaskCenterParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = TaskCenterRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * continuousSignId is nullable and forwarded as given; this method does no null check.
     */
    fun claimContinuousSignReward(
        continuousSignId: String?,
        onResult: (ApiResult<RewardResult>) -> Unit
    ): ContinuousSignRequest {
        val params = ContinuousSignParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
            this.continuousSignId = continuousSignId
        }
        val request = ContinuousSignRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token and the short time-zone name, like getTaskCenter.
     */
    fun getDailyTaskList(onResult: (ApiResult<DailyTaskList>) -> Unit): DailyTaskRequest {
        val params = DailyTaskParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = DailyTaskRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends taskId with the token and the short time-zone name.
     */
    fun claimTaskReward(
        taskId: String,
        onResult: (ApiResult<RewardResult>) -> Unit
    ): TaskRewardRequest {
        val params = TaskRewardParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
            this.taskId = taskId
        }
        val request = TaskRewardRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends a nullable id with the active flag and no token.
     */
    fun verifyAccountId(
        id: String?,
        onResult: (ApiResult<Boolean>) -> Unit
    ): AccountIdRequest {
        val params = AccountIdParams().apply {
            this.active = true
            this.id = id
        }
        val request = AccountIdRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the active flag and the current token.
     */
    fun getContentTypes(onResult: (ApiResult<List<ContentType>>) -> Unit): ContentTypeRequest {
        val params = ContentTypeParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = ContentTypeRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * kind 0 with listPageSize.
     */
    fun getRecentContentList(
        pageIndex: Int,
        onResult: (ApiResult<ContentPage>) -> Unit
    ): RecentContentListRequest {
        val params = ContentListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 0
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().listPageSize
        }
        val request = RecentContentListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Forwards the content id, its type, the report type and free-text content unchanged, with the
     * current token.
     */
    fun submitReport(
        contentId: String,
        contentType: Int,
        reportType: Int,
        reportContent: String,
        onResult: (ApiResult<Boolean>) -> Unit
    ): ReportRequest {
        val params = ReportParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.contentId = contentId
            this.contentType = contentType
            this.reportType = reportType
            this.reportContent = reportContent
        }
        val request = ReportRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The comic counterpart of getVideoEpisodeInfo, with the same token and two ids.
     */
    fun getComicEpisodeInfo(
        comicId: String,
        episodeId: String,
        onResult: (ApiResult<ComicEpisodeInfo>) -> Unit
    ): ComicEpisodeRequest {
        val params = ComicEpisodeParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.comicId = comicId
            this.episodeId = episodeId
        }
        val request = ComicEpisodeRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Fetches one game by gameId, with the current token.
     */
    fun getGameDetail(
        gameId: String,
        onResult: (ApiResult<GameDetail>) -> Unit
    ): GameDetailRequest {
        val params = GameDetailParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.gameId = gameId
        }
        val request = GameDetailRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Matches getVideoColumn field for field, including listPageSize and the forwarded update
     * flag. Only the params and request classes differ.
     */
    fun getComicColumn(
        pageIndex: Int,
        update: Boolean,
        columnId: String,
        onResult: (ApiResult<ComicColumnPage>) -> Unit
    ): ComicColumnRequest {
        val params = ComicColumnParams().apply {
            this.active = true
            this.pageIndex = pageIndex
            this.columnId = columnId
            this.pageSize = AppConfig.getInstance().listPageSize
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = ComicColumnRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
        return request
    }

    /**
     * reasonBase64 is forwarded unchanged. No encoding or decoding happens in this method.
     */
    fun deleteAccount(
        reasonBase64: String?,
        onResult: (ApiResult<AccountDeletionResult>) -> Unit
    ): AccountDeletionRequest {
        val params = AccountDeletionParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.reasonBase64 = reasonBase64
        }
        val request = AccountDeletionRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Request built inline and not returned.
     */
    fun getBookDetail(
        bookId: String,
        onResult: (ApiResult<BookDetail>) -> Unit
    ) {
        val params = BookDetailParams().apply {
            this.active = true
            this.bookId = bookId
            this.token = AccountRepository.getInstance().accessToken
        }
        CacheManager.getInstance().evict(BookDetailRequest(params, onResult), true)
    }

    /**
     * Sends the comic id with a numeric type, the active flag and the token.
     */
    fun getComicDetail(
        comicId: String,
        type: Int,
        onResult: (ApiResult<ComicDetail>) -> Unit
    ): ComicDetailRequest {
        val params = ComicDetailParams().apply {
            this.active = true
            this.type = type
            this.comicId = comicId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = ComicDetailRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * startIndex is always 0, so every call asks from the first entry. part is forwarded as given,
     * and the request is not returned.
     */
    fun getBookCatalog(
        bookId: String,
        part: Boolean,
        onResult: (ApiResult<BookCatalog>) -> Unit
    ) {
        val params = BookCatalogParams().apply {
            this.active = true
            this.part = part
            this.token = AccountRepository.getInstance().accessToken
            this.startIndex = 0
            this.bookId = bookId
        }
        CacheManager.getInstance().evict(BookCatalogRequest(params, onResult), true)
    }

    /**
     * Takes caller-controlled paging for one tag and content id, with the current token.
     */
    fun getTagContentList(
        contentId: String,
        tagId: Int,
        pageIndex: Int,
        pageSize: Int,
        onResult: (ApiResult<TagContentPage>) -> Unit
    ): TagContentRequest {
        val params = TagContentParams().apply {
            this.pageIndex = pageIndex
            this.pageSize = pageSize
            this.tagId = tagId
            this.contentId = contentId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = TagContentRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * kind 0 with listPageSize. The other two media lists use grid and feed sizes.
     */
    fun getRecentMediaList(
        pageIndex: Int,
        onResult: (ApiResult<MediaPage>) -> Unit
    ): RecentMediaListRequest {
        val params = MediaListQuery().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.kind = 0
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().listPageSize
        }
        val request = RecentMediaListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The only builder here that sets active to false explicitly. extraInfo is read from the same
     * localized string id that createCurrencyOrder uses.
     */
    fun createPaymentOrder(
        payment: Int,
        productId: String,
        onResult: (ApiResult<PaymentOrder>) -> Unit
    ): PaymentOrderRequest {
        val params = PaymentOrderParams().apply {
            this.active = false
            this.payment = payment
            this.productId = productId
            this.token = AccountRepository.getInstance().accessToken
            this.extraInfo = AppBootstrap.getLocalizedString(30100)
        }
        val request = PaymentOrderRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Fixed page size of 20, like getUnlockedVideos.
     */
    fun getUnlockedComics(
        pageIndex: Int,
        onResult: (ApiResult<UnlockedComicPage>) -> Unit
    ): UnlockedComicRequest {
        val params = UnlockedComicParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.pageIndex = pageIndex
            this.pageSize = 20
        }
        val request = UnlockedComicRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Looks up an order by orderId. The result type is the same PaymentOrder that
     * createPaymentOrder delivers.
     */
    fun getPaymentOrder(
        orderId: String,
        onResult: (ApiResult<PaymentOrder>) -> Unit
    ): PaymentOrderQueryRequest {
        val params = PaymentOrderQueryParams().apply {
            this.active = true
            this.orderId = orderId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = PaymentOrderQueryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Takes its page size from listPageSize, while getRankList uses gridPageSize. update is
     * forwarded to evict.
     */
    fun getBookRankList(
        pageIndex: Int,
        update: Boolean,
        onResult: (ApiResult<BookRankPage>) -> Unit
    ): BookRankRequest {
        val params = BookRankParams().apply {
            this.active = true
            this.pageIndex = pageIndex
            this.pageSize = AppConfig.getInstance().listPageSize
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = BookRankRequest(params, onResult)
        CacheManager.getInstance().evict(request, update)
        return request
    }

    /**
     * Sends the install id and user id from AppConfig, with no access token.
     */
    fun getStartupInfo(onResult: (ApiResult<StartupInfo>) -> Unit): StartupRequest {
        val params = StartupParams().apply {
            this.installId = AppConfig.getInstance().installId
            this.userId = AppConfig.getInstance().userId
        }
        val request = StartupRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Delegates with pageIndex 1, mirroring getRankListPageOne.
     */
    fun getBookRankListPageOne(
        update: Boolean,
        onResult: (ApiResult<BookRankPage>) -> Unit
    ): BookRankRequest = getBookRankList(1, update, onResult)

    /**
     * Sends the active flag and the current token.
     */
    fun getVipInfo(onResult: (ApiResult<VipInfo>) -> Unit): VipInfoRequest {
        val params = VipInfoParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = VipInfoRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Both ids are passed positionally, facebookId then googleId. Both are Strings, so swapped
     * arguments at a call site would compile and send them in each other's place.
     */
    fun queryBoundAccount(
        facebookId: String,
        googleId: String,
        onResult: (ApiResult<BoundAccount>) -> Unit
    ): BoundAccountRequest {
        val params = BoundAccountParams(facebookId, googleId)
        val request = BoundAccountRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token and the short time-zone name, with the active flag.
     */
    fun getVipRewardInfo(onResult: (ApiResult<VipRewardInfo>) -> Unit): VipRewardRequest {
        val params = VipRewardParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = VipRewardRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the content id, content type and operation code with no token.
     */
    fun operateContent(
        contentId: String,
        contentType: Int,
        opType: Int,
        onResult: (ApiResult<ContentOperationResult>) -> Unit
    ): ContentOperationRequest {
        val params = ContentOperationParams().apply {
            this.contentId = contentId
            this.contentType = contentType
            this.opType = opType
        }
        val request = ContentOperationRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends four category flags and isSkip unchanged with the token. No combination of flags is
     * rejected here.
     */
    fun saveInterests(
        comicChecked: Boolean,
        galleryChecked: Boolean,
        videoChecked: Boolean,
        novelChecked: Boolean,
        isSkip: Boolean,
        onResult: (ApiResult<InterestResult>) -> Unit
    ): InterestRequest {
        val params = InterestParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.comicChecked = comicChecked
            this.galleryChecked = galleryChecked
            this.videoChecked = videoChecked
            this.novelChecked = novelChecked
            this.isSkip = isSkip
        }
        val request = InterestRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Both times are forwarded unchanged. A 30-minute session starting at t sends t and t +
     * 1,800,000.
     */
    fun reportReadingTime(
        contentId: String,
        contentType: Int,
        startTimeMills: Long,
        endTimeMills: Long,
        onResult: (ApiResult<Boolean>) -> Unit
    ): ReadingTimeRequest {
        val params = ReadingTimeParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
            this.contentId = contentId
            this.contentType = contentType
            this.startTimeMills = startTimeMills
            this.endTimeMills = endTimeMills
        }
        val request = ReadingTimeRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Copies category, contact, attachments and content from the FeedbackRequest. The request is
     * not returned.
     */
    fun submitFeedback(
        feedbackRequest: FeedbackRequest,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        val params = FeedbackParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.category = feedbackRequest.category
            this.contact = feedbackRequest.contact
            this.attachments = feedbackRequest.attachments
            this.content = feedbackRequest.content
        }
        CacheManager.getInstance().evict(FeedbackSubmitRequest(params, onResult), true)
    }

    /**
     * Sends the active flag and the current token.
     */
    fun getOrderSummary(onResult: (ApiResult<OrderSummary>) -> Unit): OrderSummaryRequest {
        val params = OrderSummaryParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = OrderSummaryRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the active flag and the current token; the list comes back whole.
     */
    fun getFeedbackList(onResult: (ApiResult<List<FeedbackItem>>) -> Unit): FeedbackListRequest {
        val params = FeedbackListParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = FeedbackListRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Looks up one order's status by orderId, with the current token.
     */
    fun getOrderStatus(
        orderId: String,
        onResult: (ApiResult<OrderStatus>) -> Unit
    ): OrderStatusRequest {
        val params = OrderStatusParams().apply {
            this.orderId = orderId
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = OrderStatusRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * The UserInfo object is placed in the params as given, with the current token.
     */
    fun updateUserInfo(
        userInfo: UserInfoUpdateParams.UserInfo,
        onResult: (ApiResult<Boolean>) -> Unit
    ): UserInfoUpdateRequest {
        val params = UserInfoUpdateParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.userInfo = userInfo
        }
        val request = UserInfoUpdateRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token only.
     */
    fun getRechargeOptions(onResult: (ApiResult<RechargeOptions>) -> Unit): RechargeOptionRequest {
        val params = RechargeOptionParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = RechargeOptionRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Reads the token once into a local and passes it positionally with the profile. It returns
     * Unit.
     */
    fun saveUserProfile(
        userInfo: UserProfile,
        onResult: (ApiResult<Boolean>) -> Unit
    ) {
        val token = AccountRepository.getInstance().accessToken
        val params = UserProfileParams(token, userInfo)
        CacheManager.getInstance().evict(UserProfileSaveRequest(params, onResult), true)
    }

    /**
     * Sends the same localized extraInfo as createPaymentOrder, with payMethod and the isTest flag
     * forwarded.
     */
    fun createCurrencyOrder(
        currencyProductId: String,
        payMethod: Int,
        isTest: Boolean,
        onResult: (ApiResult<CurrencyOrder>) -> Unit
    ): CurrencyOrderRequest {
        val params = CurrencyParams().apply {
            this.productId = currencyProductId
            this.token = AccountRepository.getInstance().accessToken
            this.payMethod = payMethod
            this.extraInfo = AppBootstrap.getLocalizedString(30100)
            this.isTest = isTest
        }
        val request = CurrencyOrderRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Sends the token current at call time. Nothing in this method clears that token.
     */
    fun signOut(onResult: (ApiResult<Boolean>) -> Unit): SignOutRequest {
        val params = SignOutParams().apply {
            this.token = AccountRepository.getInstance().accessToken
        }
        val request = SignOutRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }

    /**
     * Request built inline and not returned.
     */
    fun getBookChapter(
        bookId: String,
        episodeId: String,
        onResult: (ApiResult<BookChapter>) -> Unit
    ) {
        val params = BookChapterParams().apply {
            this.active = true
            this.token = AccountRepository.getInstance().accessToken
            this.bookId = bookId
            this.episodeId = episodeId
        }
        CacheManager.getInstance().evict(BookChapterRequest(params, onResult), true)
    }

    /**
     * Sends the token and the short time-zone name, like the other sign methods.
     */
    fun getSignRewardList(onResult: (ApiResult<SignRewardList>) -> Unit): SignRewardRequest {
        val params = SignRewardParams().apply {
            this.token = AccountRepository.getInstance().accessToken
            this.timeZone = TimeZone.getDefault().getDisplayName(false, 0)
        }
        val request = SignRewardRequest(params, onResult)
        CacheManager.getInstance().evict(request, true)
        return request
    }
}
