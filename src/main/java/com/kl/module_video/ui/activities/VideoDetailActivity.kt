/*
 * Shows one video's detail page, with an embedded player, an episode list, tags, creator and
 * favorite controls, and decides for the selected episode whether to play it, show a lock or
 * preview tip, or open the login, VIP or recharge screens. onPreCreate binds views, hands the
 * intent's id to VideoDetailViewModel and starts the detail load; the favoriteStatusLive observer
 * then fills the page and setupPlayer picks the first playback path. Most playback goes through
 * startPlay, which builds a JZDataSource from the view model's episode source map and consumes the
 * pending clarity-switch fields set by onClarityChanged. coreState starts at -1, which keeps the
 * core buttons disabled, and every play path turns it into 0 before calling startPlay. Results of
 * the VIP and recharge screens come back through onActivityResult, which restarts playback or
 * reloads episode info.
 */
package com.kl.module_video.ui.activities

import adapter.EpisodeAdapter
import adapter.TagAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.kl.bizlibrary.ui.RBBrowserInfoView
import com.kl.bizlibrary.ui.RBCreatorInfoView
import com.kl.bizlibrary.ui.SimpleNavBarView
import com.kl.bizlibrary.ui.loading.RBLoadingView
import com.kl.module_video.pcywbutil.JZMediaAliyun
import com.kl.module_video.pcywbutil.JZVideoStreamPlayer
import dialog.BottomDialog
import ext.fitStatusBar
import helper.TvRoamViewTipsHelper
import dialog.LoadingDialog
import app.log.AppLogger
import res.R
import app.service.ServiceLocator as ServiceManager
import router.LoginEntry as LoginRequest
import app.wallet.Recharge as PaymentRequest
import app.wallet.LoginRequest as VipRequest
import service.WalletCallback
import share.ShareService
import app.strings.AppBootstrap
import toast.ToastHelper
import videodetail.VideoDetailViewModel

class VideoDetailActivity : BaseActivity(),
    WalletCallback, BottomDialog.DialogListener, JZVideoStreamPlayer.PlayerListener,
    JZVideoStreamPlayer.PlayerClarityListener {

    /**
     * Created lazily on first access through ViewModelProvider, so the instance is scoped to this
     * activity and outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VideoDetailViewModel::class.java)
    }

    private lateinit var titleBar: SimpleNavBarView
    private lateinit var videoPaddingView: View
    private lateinit var episodeRV: RecyclerView
    private lateinit var episodeAdapter: EpisodeAdapter
    private lateinit var episodeRVLM: LinearLayoutManager
    private lateinit var creatorView: RBCreatorInfoView
    private lateinit var viewInfoView: RBBrowserInfoView
    private lateinit var tvDes: TextView
    private lateinit var mTagRecyclerView: RecyclerView
    private lateinit var mPlayer: JZVideoStreamPlayer
    /**
     * Set to true just before the recharge or VIP screen is opened.
     */
    private var isPaying = false
    private lateinit var tvRoamViewTipsHelper: TvRoamViewTipsHelper
    private lateinit var tvType: TextView
    private lateinit var tvEpisode: TextView
    private lateinit var rbLoadingView: RBLoadingView
    private lateinit var coreDes: TextView
    private lateinit var defaultCoreBtn: TextView
    private lateinit var experimentalCoreBtn: TextView
    private lateinit var reqeustLoading: LoadingDialog
    /**
     * A non-null value marks a clarity switch in progress; startPlay reads it to choose between
     * the pending position and index and the view model's own values.
     */
    private var pendingDataSource: JZDataSource? = null
    /**
     * Playback position in milliseconds captured at the moment of the clarity switch.
     */
    private var pendingPosition = 0L
    private var pendingIndex = 0
    /**
     * Set by startPlay; the default-core button refuses to restart playback until it is true.
     */
    private var isPlayerPrepared = false
    /**
     * -1 means no core chosen yet; refreshCoreButtons treats 1 as the experimental button and any
     * other value as the default button.
     */
    private var coreState = -1
    /**
     * Built once in initBottomDialog; callers use safe calls because it is nullable.
     */
    private var bottomDialog: BottomDialog? = null
    /**
     * Kept from onClarityChanged so changedClarity can be given the popup layout; cleared with the
     * other pending fields.
     */
    private var clarityLayout: LinearLayout? = null

    override fun hasCustomTitleBar(): Boolean = true

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    /**
     * Order matters here: views are bound before refreshCoreButtons reads them, the intent is read
     * before viewModel.init, and observers are registered before loadDetailFromServer issues the
     * request.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)
        titleBar = findViewById(R.id.title_bar)
        videoPaddingView = findViewById(R.id.video_padding_view)

        episodeRV = findViewById(R.id.episodeRV)
        creatorView = findViewById(R.id.creatorView)
        viewInfoView = findViewById(R.id.view_info_view)
        mTagRecyclerView = findViewById(R.id.tagRecycleView)
        tvDes = findViewById(R.id.detailTv)
        mPlayer = findViewById(R.id.player)

        tvType = findViewById(R.id.tv_episode_type)
        tvEpisode = findViewById(R.id.tv_episode)
        rbLoadingView = findViewById(R.id.review_loading)

        coreDes = findViewById(R.id.coreDes)
        defaultCoreBtn = findViewById(R.id.defaultCore)
        experimentalCoreBtn = findViewById(R.id.experimentalCore)
        coreDes.text = AppBootstrap.getLocalizedString(60347)
        defaultCoreBtn.text = AppBootstrap.getLocalizedString(60348)
        experimentalCoreBtn.text = AppBootstrap.getLocalizedString(60349)

        // The core selector widgets get their text but start hidden.
        coreDes.visibility = View.GONE
        defaultCoreBtn.visibility = View.GONE
        experimentalCoreBtn.visibility = View.GONE

        // coreState is still -1 here, so this disables both core buttons and paints them white.
        refreshCoreButtons()

        reqeustLoading = LoadingDialog(this)

        // A failed detail load shows the error view; its retry reloads through onLoadingRetry.
        rbLoadingView.setOnRetryListener { onLoadingRetry() }

        rbLoadingView.showLoading()

        // 初始化帮助类
        tvRoamViewTipsHelper = TvRoamViewTipsHelper()
        // Must run before viewModel.init and the detail load so the view model already holds the
        // video id.
        readIntentExtras()

        initSystemUi()
        initEpisodeList()
        initBottomDialog()
        observeViewModel()

        viewInfoView.showStoreButton()
        viewInfoView.showViewCount()
        viewModel.init(app)
        viewModel.loadDetailFromServer()
    }

    /**
     * The activity is both context and DialogListener, so the dialog's button taps arrive in
     * onDialogButton.
     */
    private fun initBottomDialog() {
        bottomDialog = BottomDialog.create(this, this)

        bottomDialog!!.initStyle(10, 9)

        bottomDialog!!.setTitle(AppBootstrap.getLocalizedString(60010))
        bottomDialog!!.setButtonTexts(
            AppBootstrap.getLocalizedString(60071),
            AppBootstrap.getLocalizedString(60070)
        )

        bottomDialog!!.setMessage(AppBootstrap.getLocalizedString(60039), Gravity.START, 0.05f)
        bottomDialog!!.setCancelOptions(true, true)
        bottomDialog!!.setButtonsVisible(true)
    }

    /**
     * Every observer is bound to this activity's lifecycle; several unwrap the emitted Boolean
     * with !!, so a null emission would throw.
     */
    private fun observeViewModel() {
        // Answers updateBillInfo; it dismisses the loading dialog that the episode-selection
        // branch showed before asking.
        viewModel.billStateLive.observe(this) { result ->
            reqeustLoading.dismiss()
            if (result!!) {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60346))
            } else {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60344))
            }
        }
        // Runs when an episode is picked and takes one of three paths: watchable, login-required
        // or locked, or anything else.
        viewModel.episodeSelectionLive.observe(this) {
            // Read before any branch so it reflects the selection that triggered this emission.
            val isSameEpisode = viewModel.isSameEpisode()

            if (viewModel.canWatch()) {
                mPlayer.getNextRepeatLayout()?.visibility = View.GONE
                // Saved progress is reset to 0 so the new episode does not resume from the
                // previous one's position.
                viewModel.saveProgress(0L)
                // Keeps a core the user already chose; the first play maps -1 to 0, while 1 stays
                // 1.
                coreState = if (coreState != -1) coreState else 0
                startPlay(coreState)
            } else if (viewModel.isLoginRequired() || viewModel.isLocked) {
                mPlayer.getNextRepeatLayout()?.visibility = View.VISIBLE
                tvRoamViewTipsHelper.showTips(mPlayer, 2)
                tvRoamViewTipsHelper.updateTips(mPlayer, viewModel.isLocked, viewModel.expireTime)

                if (viewModel.isWithinTrial() && !isSameEpisode) {
                    reqeustLoading.show()
                    viewModel.loadEpisodeInfo(viewModel.videoId, viewModel.currentEpisodeId)
                } else if (!viewModel.isWithinTrial()) {
                    reqeustLoading.show()
                    viewModel.updateBillInfo(false)
                }
            } else {
                mPlayer.getNextRepeatLayout()?.visibility = View.GONE
                coreState = if (coreState != -1) coreState else 0
                startPlay(coreState)
            }
        }
        // true fills the page and shows the content view; false shows the error view, whose retry
        // runs the detail load again.
        viewModel.favoriteStatusLive.observe(this) { isRequesting ->
            if (isRequesting!!) {
                activityLoadingShow()
                rbLoadingView.showContent()
            } else {
                rbLoadingView.showError()
            }
        }
        viewInfoView.setOnStoreClickListener { state -> onFavoriteToggle(state) }
        titleBar.getNavBack().setOnClickListener { onBackPress() }
        // Each emission shows the loading tip, loads subtitles from the view model's local path
        // and calls startVideoAfterPreloading, the step that follows startPreloading in startPlay
        // and startPreviewPlay.
        viewModel.favoriteResultLive.observe(this) {
            mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            mPlayer.loadSubtitle(viewModel.localPath, viewModel.totalTime)
            mPlayer.startVideoAfterPreloading()
        }
        // The result also drives the player's unlock state; a failure only shows a toast and
        // playback is not touched.
        viewModel.lockStateLive.observe(this) { result ->
            reqeustLoading.dismiss()
            mPlayer.setUnlockDiamond(result!!)
            if (result) {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60204))
                // A pending auto play reports the finished episode's progress, advances to the
                // next episode and clears the flag before replaying, so startPlay picks up the new
                // current episode.
                if (viewModel.isAutoPlayPending()) {
                    viewModel.sendWatchProgress(
                        viewModel.videoId,
                        viewModel.currentEpisodeId,
                        viewModel.progress
                    )
                    viewModel.moveToNextEpisode()
                    viewModel.clearAutoPlay()
                    episodeAdapter.refresh()
                } else {
                    episodeAdapter.notifyDataSetChanged()
                }
                coreState = if (coreState != -1) coreState else 0
                startPlay(coreState)
                mPlayer.getNextRepeatLayout()?.visibility = View.GONE
            } else {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60345))
            }
        }
        // Restarts the same episode on core 0 from the current position; it is refused before the
        // first startPlay or while the episode cannot be watched.
        defaultCoreBtn.setOnClickListener {
            if (canChangeCore() && isPlayerPrepared) {
                coreState = 0
                viewModel.saveProgress(mPlayer.getCurrentPositionWhenPlaying())
                startPlay(coreState)
            } else {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60350))
            }
        }
        // Answers loadBookInfo, which is sent when the bottom dialog's confirm button is tapped.
        viewModel.bookInfoLive.observe(this) { result ->
            reqeustLoading.dismiss()
            if (result!!) {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60037))
            } else {
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60038))
            }
        }
        mPlayer.setOnBackPressListener { onBackPress() }
        mPlayer.setOnCustomUiClickListener(this)
        // Reaching the end of the free time shows the lock tip through onRetryRequired.
        mPlayer.setOnReachFreeTimeListener { onRetryRequired() }
    }

    /**
     * Fills the page from the loaded details; setupPlayer runs last, after the episode list, tags,
     * browser info and creator are set.
     */
    private fun activityLoadingShow() {
        episodeAdapter.update(
            viewModel.videoId,
            viewModel.episodes,
            viewModel.lastWatchIndex
        )
        tvRoamViewTipsHelper.setHasNext(viewModel.hasNextEpisode())
        // The string concatenation turns the description into a String for the TextView.
        tvDes.text = "" + viewModel.videoInfoHolder.description
        setupTags()
        setupBrowserInfo()
        setupCreator()
        setupPlayer()
    }

    /**
     * The UI and toast are updated before the event is sent, so the new state shows without
     * waiting for the server.
     */
    private fun onFavoriteToggle(state: Boolean) {
        updateFavoriteUi(state)
        val message = if (state) AppBootstrap.getLocalizedString(60317) else AppBootstrap.getLocalizedString(60318)
        ToastHelper.showToast(this, message)
        viewModel.sendFavoriteEvent(state)
    }

    /**
     * && binds tighter than ||, so this is true when the episode is watchable, or when it neither
     * requires login nor is locked; a locked, unwatchable episode gives false.
     */
    fun canChangeCore(): Boolean {
        return viewModel.canWatch() || !viewModel.isLoginRequired() && !viewModel.isLocked
    }

    fun setupCreator() {
        val info = viewModel.videoInfoHolder
        // Name and tag are joined with no separator.
        creatorView.setCreator(info.creatorName + info.creatorTag, info.creatorAvatar)
    }

    fun setupTags() {
        tvType.text = AppBootstrap.getLocalizedString(60334)
        val info = viewModel.videoInfoHolder
        val tagAdapter = TagAdapter { position, tagName -> onTagClick(position, tagName) }
        // ROW with WRAP lets tags flow onto further lines when a row is full.
        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        tagAdapter.submit(info.tagList)
        mTagRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        mTagRecyclerView.layoutManager = flexboxLayoutManager
        mTagRecyclerView.adapter = tagAdapter
    }

    /**
     * A tag with zero matches shows a toast ending in the tag name; otherwise the search screen
     * opens with the match count.
     */
    private fun onTagClick(position: Int, tagName: String) {
        val count = viewModel.getTagCount(tagName)
        if (count == 0) {
            ToastHelper.showToast(this, AppBootstrap.getLocalizedString(30478) + tagName)
        } else {
            VideoTagSearchActivity.start(this, viewModel.videoId, count, tagName)
        }
    }

    /**
     * isCompleted picks both the label and the collected or uncollected icon and sets the button's
     * state.
     */
    fun setupBrowserInfo() {
        val info = viewModel.videoInfoHolder
        viewInfoView.setViewText(info.browserText)
        val storeText = AppBootstrap.getLocalizedString(60322)
        val favoriteText = AppBootstrap.getLocalizedString(60351)
        viewInfoView.setStoreState(
            if (info.isCompleted) favoriteText else storeText,
            if (info.isCompleted) R.drawable.ic_collected else R.drawable.ic_collect,
            info.isCompleted
        )
    }

    /**
     * Picks the first playback path: a watchable episode plays, a login-required one plays its
     * local copy as a preview or shows the lock tip, and a single-source episode opens the login
     * entry; with none of these true, nothing starts.
     */
    fun setupPlayer() {
        mPlayer.setUnlockDiamond(viewModel.isInPlayList())
        if (viewModel.canWatch()) {
            coreState = if (coreState != -1) coreState else 0
            startPlay(coreState)
        } else if (viewModel.isLoginRequired()) {
            if (viewModel.hasLocalCopy()) {
                startPreviewPlay()
            } else {
                mPlayer.getNextRepeatLayout()?.visibility = View.VISIBLE
                tvRoamViewTipsHelper.showTips(mPlayer, 2)
                tvRoamViewTipsHelper.updateTips(mPlayer, viewModel.isLocked, viewModel.expireTime)
            }
        } else if (viewModel.isSingleSource()) {
            ServiceManager.getInstance().getService(LoginRequest::class.java).open(this, this, 103)
        }
    }

    /**
     * Every full play of the current episode goes through here; callers first turn coreState -1
     * into 0.
     */
    private fun startPlay(playerCoreState: Int) {
        mPlayer.getNextRepeatLayout()?.visibility = View.GONE
        // coreState is at least 0 by now, so this enables the core buttons.
        refreshCoreButtons()
        isPlayerPrepared = true
        mPlayer.setShouldCompletedCallback(true)
        resetActiveTime()

        // 切换清晰度时沿用切换前的播放位置
        val startTimeMills = if (pendingDataSource == null) viewModel.progress else pendingPosition
        // Reports the chosen start position for the current episode before the player is set up.
        viewModel.sendWatchProgress(viewModel.videoId, viewModel.currentEpisodeId, startTimeMills)

        val poster = viewModel.shareUrl
        // SAVE_PROGRESS is a static Jzvd flag, so it applies to every player instance.
        Jzvd.SAVE_PROGRESS = true
        mPlayer.newConfig(
            false,
            viewModel.isVipUser(),
            viewModel.isLoginRequired(),
            viewModel.isSingleSource(),
            viewModel.isStored(),
            viewModel.episodeSourceMap
        )

        val dataSource = JZDataSource(viewModel.episodeSourceMap, viewModel.displayTitle)
        // A pending clarity switch keeps its chosen index; otherwise a watchable episode uses the
        // default index and others the fallback one. This read has to happen before
        // clearPendingPlay zeroes pendingIndex.
        dataSource.currentUrlIndex = if (pendingDataSource != null) pendingIndex else if (viewModel.canWatch()) viewModel.indexOfDefaultEpisode else viewModel.indexOfFallbackEpisode
        // After this, a later startPlay without a new switch goes back to the view model's
        // progress.
        clearPendingPlay()

        // The screen argument is taken from the current mode, so setUp does not leave full screen.
        if (mPlayer.isFullScreen()) {
            mPlayer.setUp(dataSource, 1, JZMediaAliyun::class.java)
        } else {
            mPlayer.setUp(dataSource, 0, JZMediaAliyun::class.java)
        }
        Jzvd.setVideoImageDisplayType(0)
        Glide.with(this).load(poster).into(mPlayer.posterImageView)

        // A start of 0 or less falls back to the last watch time scaled from seconds:
        // lastWatchTime 95 gives a seek to 95,000 ms.
        val startTimeMillsSafe = if (startTimeMills <= 0) viewModel.lastWatchTime * 1000 else startTimeMills
        mPlayer.seekToInAdvance = startTimeMillsSafe
        mPlayer.clearSubtitleView()
        mPlayer.setVipUser(viewModel.isVipUser())
        // duration is scaled by 1000 to milliseconds, so 300 becomes 300,000.
        mPlayer.setFreeTime(viewModel.duration * 1000L)
        mPlayer.setUnlockDiamond(viewModel.isInPlayList())

        // With a signature, playback waits in startPreloading and continues in the
        // favoriteResultLive observer; without one it loads subtitles and starts at once. An
        // unplayable episode starts with no subtitles.
        if (viewModel.canPlay()) {
            mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            if (viewModel.hasSignature()) {
                mPlayer.startPreloading()
                viewModel.reportEpisodeEvent()
            } else {
                mPlayer.loadSubtitle(viewModel.localPath, viewModel.totalTime)
                mPlayer.startVideo()
            }
        } else {
            mPlayer.loadSubtitle(null, 0L)
            mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            mPlayer.startVideo()
        }
    }

    fun initEpisodeList() {
        tvEpisode.text = AppBootstrap.getLocalizedString(60333)
        episodeAdapter = EpisodeAdapter()
        episodeRVLM = LinearLayoutManager(this)
        episodeRV.layoutManager = episodeRVLM
        episodeRV.adapter = episodeAdapter
    }

    /**
     * Plays the local copy as a preview: unlike startPlay it passes true and a false login flag to
     * newConfig, plays one encoded URL, seeks only to the last watch time and leaves coreState,
     * the pending switch fields and isPlayerPrepared untouched.
     */
    fun startPreviewPlay() {
        mPlayer.getNextRepeatLayout()?.visibility = View.GONE
        mPlayer.setShouldCompletedCallback(true)

        val videoUrl = viewModel.getEncodedVideoUrl()
        Jzvd.SAVE_PROGRESS = true
        mPlayer.newConfig(
            true,
            viewModel.isVipUser(),
            false,
            viewModel.isSingleSource(),
            viewModel.isStored(),
            viewModel.episodeSourceMap
        )
        val title = AppBootstrap.getLocalizedString(30458)
        // A one-entry map gives the data source a single source keyed by the preview title.
        val urlMap = LinkedHashMap<String, String>()
        urlMap[title] = videoUrl
        mPlayer.setUp(JZDataSource(urlMap, title), 0, JZMediaAliyun::class.java)
        Jzvd.setVideoImageDisplayType(0)
        Glide.with(this).load(viewModel.coverUrl).into(mPlayer.posterImageView)

        mPlayer.seekToInAdvance = viewModel.lastWatchTime * 1000
        mPlayer.clearSubtitleView()
        mPlayer.setVipUser(viewModel.isVipUser())
        mPlayer.setFreeTime(viewModel.duration * 1000L)

        if (viewModel.canPlay()) {
            mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            if (viewModel.hasSignature()) {
                mPlayer.startPreloading()
                viewModel.reportEpisodeEvent()
            } else {
                mPlayer.loadSubtitle(viewModel.localPath, viewModel.totalTime)
                mPlayer.startVideo()
            }
        } else {
            mPlayer.loadSubtitle(null, 0L)
            mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            mPlayer.startVideo()
        }
    }

    /**
     * A missing id becomes an empty string and a missing deeplink flag becomes false; the keys
     * must match those written by Launcher.
     */
    fun readIntentExtras() {
        var videoId = intent.getStringExtra(AppBootstrap.getLocalizedString(30901))
        if (videoId == null) videoId = ""
        val isDeeplink = intent.getBooleanExtra(AppBootstrap.getLocalizedString(30372), false)
        viewModel.setVideoId(videoId, isDeeplink)
    }

    /**
     * Receives taps from the player's custom UI, which was given this activity as its listener.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.iv_close -> {
                if (!mPlayer.isFullScreen()) {
                    // Outside full screen, closing refreshes the detail data.
                    viewModel.refreshDetail()
                }
            }
            // The view's selected state is passed on as the new favorite state.
            R.id.iv_collect -> onFavoriteToggle(view.isSelected)
            R.id.iv_vip -> onLoginRequest(102)
            R.id.iv_retry -> {
                mPlayer.getNextRepeatLayout()?.visibility = View.GONE
                mPlayer.tapStart()
            }
            // Three outcomes: no next episode shows a toast, a playable next episode reports
            // progress, advances and replays, and an unplayable one reports progress and only
            // updates the list selection.
            R.id.iv_next -> {
                if (viewModel.hasNextEpisode()) {
                    if (viewModel.hasNextPlayable()) {
                        mPlayer.getNextRepeatLayout()?.visibility = View.GONE
                        viewModel.sendWatchProgress(
                            viewModel.videoId,
                            viewModel.currentEpisodeId,
                            viewModel.progress
                        )
                        viewModel.moveToNextEpisode()
                        episodeAdapter.refresh()
                        coreState = if (coreState != -1) coreState else 0
                        startPlay(coreState)
                    } else {
                        viewModel.sendWatchProgress(
                            viewModel.videoId,
                            viewModel.currentEpisodeId,
                            viewModel.progress
                        )
                        episodeAdapter.updateSelection(true)
                    }
                } else {
                    Toast.makeText(this, AppBootstrap.getLocalizedString(60336), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.iv_ticket -> ServiceManager.getInstance().getService(LoginRequest::class.java).open(this, this, 103)
            R.id.iv_buy -> {
                // Within the trial, episode info is reloaded; otherwise the recharge screen opens
                // with request code 20000, which onActivityResult handles.
                if (viewModel.isWithinTrial()) {
                    reqeustLoading.show()
                    viewModel.loadEpisodeInfo(viewModel.videoId, viewModel.currentEpisodeId)
                } else {
                    ToastHelper.showToast(this, AppBootstrap.getLocalizedString(60344))
                    isPaying = true
                    mPlayer.setShouldCompletedCallback(true)
                    ServiceManager.getInstance().getService(PaymentRequest::class.java).startRecharge(
                        this,
                        0,
                        20000,
                        AppBootstrap.getLocalizedString(30896),
                        viewModel.videoId,
                        101
                    )
                }
            }
        }
    }

    /**
     * Action 1 shares the video; action 2 shows the bottom dialog with a style chosen by screen
     * mode.
     */
    override fun onSimpleNavPopMenuItemSelected(action: Int) {
        if (action == 1) {
            val videoId = viewModel.videoId
            ServiceManager.getInstance().getService(ShareService::class.java).share(this, videoId, 2)
        } else if (action == 2) {
            if (mPlayer.isFullScreen()) {
                bottomDialog?.updateStyle(5, 2, true)
            } else {
                bottomDialog?.updateStyle(1, 1, true)
            }
            bottomDialog?.show()
        }
    }

    /**
     * Resets all clarity-switch state; a null pendingDataSource is what startPlay checks.
     */
    fun clearPendingPlay() {
        clarityLayout = null
        pendingDataSource = null
        pendingIndex = 0
        pendingPosition = 0L
    }

    override fun onResume() {
        super.onResume()
        // With the status bar hidden, nothing is reapplied; in full screen the bars are left
        // alone.
        if (!isStatusBarVisible()) return
        if (!mPlayer.isFullScreen()) {
            systemBarHelper().setup(this)
        }
    }

    /**
     * Requests audio focus with an empty listener, then pauses through goOnPlayOnPause2 and
     * records the position in reportPlayTime.
     */
    override fun onPausePlayback() {
        super.onPausePlayback()
        (getSystemService(AUDIO_SERVICE) as AudioManager)
            .requestAudioFocus({ }, 3, 2)
        mPlayer.goOnPlayOnPause2()
        reportPlayTime()
    }

    /**
     * 设置系统UI
     */
    fun initSystemUi() {
        systemBarHelper().setup(this)
        // Pads the area above the video so it sits below the status bar.
        videoPaddingView.fitStatusBar()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Releases every Jzvd player, not only this page's.
        Jzvd.releaseAllVideos()
    }

    /**
     * Both states show the overlay; preview shows tip 2 with lock and expiry data, otherwise tip
     * 3.
     */
    override fun onPreviewStateChanged(isPreview: Boolean) {
        if (isPreview) {
            mPlayer.getNextRepeatLayout()?.visibility = View.VISIBLE
            tvRoamViewTipsHelper.showTips(mPlayer, 2)
            tvRoamViewTipsHelper.updateTips(mPlayer, viewModel.isLocked, viewModel.expireTime)
        } else {
            mPlayer.getNextRepeatLayout()?.visibility = View.VISIBLE
            tvRoamViewTipsHelper.showTips(mPlayer, 3)
        }
    }

    override fun onPlayerPrepared() {
        tvRoamViewTipsHelper.showTips(mPlayer, 1)
    }

    /**
     * Opens the VIP screen with request code 10001, which onActivityResult handles; bizTrackerType
     * is passed through unchanged.
     */
    override fun onLoginRequest(bizTrackerType: Int) {
        mPlayer.setShouldCompletedCallback(true)
        isPaying = true
        ServiceManager.getInstance().getService(VipRequest::class.java).open(
            this,
            0,
            10001,
            AppBootstrap.getLocalizedString(30896),
            viewModel.videoId,
            bizTrackerType
        )
    }

    override fun onClarityChanged(
        layout: LinearLayout,
        jzDataSource: JZDataSource,
        index: Int,
        currentPositionWhenPlaying: Long
    ) {
        // The request is stored and the position saved before any branch, so later branches can
        // still read them.
        clarityLayout = layout
        pendingDataSource = jzDataSource
        pendingIndex = index
        pendingPosition = currentPositionWhenPlaying
        viewModel.saveProgress(pendingPosition)

        // Compares the selected source's key with localized string 30390.
        val equals = TextUtils.equals(jzDataSource.getKeyFromDataSource(index), AppBootstrap.getLocalizedString(30390))
        // In this branch the pending fields stay set, so the next startPlay resumes with
        // pendingIndex and pendingPosition.
        if (equals && viewModel.canWatch()) {
            mPlayer.changedClarity(clarityLayout, index)
        } else if (viewModel.isWithinTrial()) {
            mPlayer.changedClarity(clarityLayout, index)
            clearPendingPlay()
        } else {
            mPlayer.dismissClarityPopWindow()
            clearPendingPlay()
            if (mPlayer.isFullScreen()) {
                mPlayer.gotoNormalScreen()
            }
            mPlayer.postDelayed({
                ServiceManager.getInstance().getService(LoginRequest::class.java).open(this, this, 103)
            }, 200L)
        }
    }

    /**
     * Does nothing when login is required, when the source is not single, or when the player's
     * state is 4, 5 or 6; otherwise it replays the current episode.
     */
    fun resumeOrStart() {
        if (viewModel.isLoginRequired() || !viewModel.isSingleSource()) return
        if (mPlayer.state == 5 || mPlayer.state == 6 || mPlayer.state == 4) return
        coreState = if (coreState != -1) coreState else 0
        startPlay(coreState)
    }

    override fun onRetry() {
        onRetryRequired()
    }

    /**
     * With coreState -1, both buttons are disabled and white and nothing else changes.
     */
    fun refreshCoreButtons() {
        when (coreState) {
            -1 -> {
                defaultCoreBtn.isEnabled = false
                experimentalCoreBtn.isEnabled = false
                defaultCoreBtn.setTextColor(Color.WHITE)
                experimentalCoreBtn.setTextColor(Color.WHITE)
                return
            }
        }

        // The first call after that state enables both buttons and sets coreState to 0, even when
        // it held 1.
        if (!defaultCoreBtn.isEnabled || !experimentalCoreBtn.isEnabled) {
            coreState = 0
            defaultCoreBtn.isEnabled = true
            experimentalCoreBtn.isEnabled = true
        }

        // The experimental button is taken as active only when coreState is 1.
        val activeBtn = if (coreState == 1) {
            experimentalCoreBtn
        } else {
            defaultCoreBtn
        }

        if (activeBtn == defaultCoreBtn) {
            // Selection and colors change only when the default button is not yet selected, so
            // repeated calls leave the buttons as they are.
            if (!defaultCoreBtn.isSelected) {
                defaultCoreBtn.isSelected = true
                experimentalCoreBtn.isSelected = false
                defaultCoreBtn.setTextColor(resources.getColor(R.color.core_selected))
                experimentalCoreBtn.setTextColor(Color.BLACK)
            }
        } else {
            if (!defaultCoreBtn.isSelected) {
                defaultCoreBtn.isSelected = true
                experimentalCoreBtn.isSelected = false
                defaultCoreBtn.setTextColor(resources.getColor(R.color.core_selected))
                experimentalCoreBtn.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * In full screen, back only leaves full screen and restores the system bars; otherwise the
     * detail is refreshed and the page finishes.
     */
    override fun onBackPress() {
        if (mPlayer.isFullScreen()) {
            mPlayer.fullScreenChange()
            JZUtils.getWindow(this).decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            systemBarHelper().setup(this)
            return
        }
        viewModel.refreshDetail()
        super.onBackPress()
        finish()
    }

    /**
     * Marks the episode skipped in the view model and shows the lock tip; it runs when the free
     * time runs out and from onRetry.
     */
    fun onRetryRequired() {
        AppLogger.info(AppBootstrap.getLocalizedString(30902))
        viewModel.markSkipped()
        mPlayer.getNextRepeatLayout()?.visibility = View.VISIBLE
        tvRoamViewTipsHelper.showTips(mPlayer, 2)
        tvRoamViewTipsHelper.updateTips(mPlayer, viewModel.isLocked, viewModel.expireTime)
    }

    override fun onActiveTime(start: Long, end: Long, thisTimeActiveCost: Long) {
        super.onActiveTime(start, end, thisTimeActiveCost)
        // Forwards the active-time window to the view model for reporting.
        viewModel.reportPlayTime(start, end, thisTimeActiveCost)
    }

    /**
     * The result arrives through favoriteStatusLive, which swaps the loading view for content or
     * error.
     */
    private fun onLoadingRetry() {
        viewModel.loadDetailFromServer()
        rbLoadingView.showLoading()
    }

    override fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog) {
        // Any button except type 3 dismisses the dialog; only type 0 goes on to load book info.
        if (btnType != 3) {
            dialog.dismiss()
        }
        if (btnType == 0) {
            reqeustLoading.show()
            if (viewModel.isStored()) {
                // A stored video is shown as not favorited before the request is sent.
                updateFavoriteUi(false)
            }
            viewModel.loadBookInfo(viewModel.videoId)
        }
    }

    /**
     * A position of 0 stays 0. The page keeps the position in milliseconds, the unit startPlay
     * seeks with; the server gets whole seconds, so 125,400 is sent as 125. Exceptions are logged
     * and not rethrown.
     */
    fun reportPlayTime() {
        try {
            // Only videos in the play list have their position saved or reported.
            if (!viewModel.isInPlayList()) {
                return
            }
            val lastPlayTime = if (mPlayer.getCurrentPositionWhenPlaying() == 0L) 0L else {
                mPlayer.getCurrentPositionWhenPlaying()
            }

            viewModel.saveProgress(lastPlayTime)
            viewModel.sendWatchProgress(
                viewModel.videoId,
                viewModel.currentEpisodeId,
                lastPlayTime / 1000
            )
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Outside the play list, nothing is resumed. With no current Jzvd player, a data source with a
     * current URL shows the loading tip and anything else retries; otherwise the player resumes.
     * The favorite UI is then synced with the stored state.
     */
    override fun onResumePlayback() {
        super.onResumePlayback()
        if (!viewModel.isInPlayList()) return
        if (Jzvd.CURRENT_JZVD == null) {
            if (mPlayer.jzDataSource != null && mPlayer.jzDataSource.urlsMap.isNotEmpty()) {
                val currentPlayUrl = mPlayer.jzDataSource.getCurrentUrl()
                if (currentPlayUrl == null) {
                    onRequireRetry()
                } else {
                    mPlayer.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60343))
                }
            } else {
                onRequireRetry()
            }
        } else {
            mPlayer.goOnPlayOnResume2()
        }
        onLoadingFinished()
        updateFavoriteUi(viewModel.isStored())
    }

    override fun onRequireRetry() {
        // Clearing auto play first makes resumeOrStart replay the current episode instead of
        // advancing.
        viewModel.clearAutoPlay()
        resumeOrStart()
    }

    /**
     * Keeps three places in step: the browser info view, the player's favorite state and the view
     * model's collected flag.
     */
    fun updateFavoriteUi(state: Boolean) {
        val storeText = AppBootstrap.getLocalizedString(60322)
        val favoriteText = AppBootstrap.getLocalizedString(60351)
        viewInfoView.setStoreState(
            if (state) favoriteText else storeText,
            if (state) R.drawable.ic_collected_on else R.drawable.ic_collect,
            state
        )

        mPlayer.onUserTapFav(state)
        viewModel.setCollected(state)
    }

    /**
     * start writes the id and deeplink flag under the keys readIntentExtras reads; startForResult
     * writes only the id, so the flag reads as false.
     */
    companion object Launcher {
        fun start(activity: Activity, contentId: String, isDeeplink: Boolean = false) {
            val intent = Intent(activity, VideoDetailActivity::class.java).apply {
                putExtra(AppBootstrap.getLocalizedString(30901), contentId)
                putExtra(AppBootstrap.getLocalizedString(30372), isDeeplink)
            }
            activity.startActivity(intent)
        }

        fun startForResult(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {
            val intent = Intent(fragment.context, VideoDetailActivity::class.java)
                .putExtra(AppBootstrap.getLocalizedString(30901), contentId)
            launcher.launch(intent)
        }
    }

    /**
     * Handles the VIP (10001) and recharge (20000) results; anything other than RESULT_OK is
     * ignored. A VIP user hides the overlay, advances if auto play is pending and replays; within
     * the trial episode info is reloaded; otherwise resumeOrStart decides.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 || requestCode == 20000) {
            if (resultCode != Activity.RESULT_OK) return
            if (viewModel.isVipUser()) {
                mPlayer.getNextRepeatLayout()?.visibility = View.GONE
                if (viewModel.isAutoPlayPending()) {
                    viewModel.sendWatchProgress(
                        viewModel.videoId,
                        viewModel.currentEpisodeId,
                        viewModel.progress
                    )
                    viewModel.moveToNextEpisode()
                    viewModel.clearAutoPlay()
                    episodeAdapter.refresh()
                }
                coreState = if (coreState != -1) coreState else 0
                startPlay(coreState)
            } else if (viewModel.isWithinTrial()) {
                reqeustLoading.show()
                viewModel.loadEpisodeInfo(viewModel.videoId, viewModel.currentEpisodeId)
            } else {
                resumeOrStart()
            }
        }
    }

}
