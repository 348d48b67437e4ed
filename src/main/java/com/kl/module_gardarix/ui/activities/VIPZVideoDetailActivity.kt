/*
 * Runs a VIP video detail page. It reads a content id and a deeplink flag from the Intent, passes
 * them to VipzVideoDetailViewModel, and fills in the episode list, tags, creator and view info
 * once resultData reports success. Playable content goes into the VIPZJZVideoStreamPlayer through
 * startPlayback or startSingleVideo; otherwise RoamTipsHelper shows trial tips over the player.
 * The player reports completion, errors, the free-time limit, clarity changes and custom button
 * clicks back through the listener interfaces, and the ViewModel's LiveData observers pass bill,
 * episode, favorite and book results back to the player. coreState, playbackStarted and the
 * clarity fields are state that these paths share. Login and recharge screens return through
 * onActivityResult under request codes 10001 and 20000.
 */
package com.kl.module_gardarix.ui.activities

import adapter.TagAdapter
import adapter.EpisodeAdapter as VideoEpisodeAdapter
import android.app.Activity
import android.content.Context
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
import share.ShareService
import base.BaseActivity
import app.strings.AppBootstrap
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
import com.kl.module_gardarix.R
import com.kl.module_video.pcywbutil.JZMediaAliyun
import com.kl.module_video.ui.activities.VideoTagSearchActivity as VIPZVideoTagSearchActivity
import com.kl.module_gardarix.pcywbutil.VIPZJZVideoStreamPlayer
import dialog.BottomDialog
import dialog.LoadingDialog
import app.log.AppLogger
import ext.fitStatusBar
import router.LoginEntry
import app.wallet.LoginRequest
import service.WalletCallback as PageHost
import app.wallet.Recharge as PayRequest
import app.service.ServiceLocator
import tips.RoamTipsHelper
import toast.ToastHelper
import videodetail2.VipzVideoDetailViewModel

/**
 * VIP 专区视频详情页。
 */
class VIPZVideoDetailActivity : BaseActivity(), PageHost, BottomDialog.DialogListener,
        VIPZJZVideoStreamPlayer.ReachFreeTimeListener,
        VIPZJZVideoStreamPlayer.CustomUiListener {

    companion object {

        /**
         * The extras are stored under keys from AppBootstrap. readIntentExtras reads the same two
         * keys, so both places must use matching ids.
         */
        fun start(activity: Activity, contentId: String, isDeeplink: Boolean = false) {
            val mIntent = Intent(activity, VIPZVideoDetailActivity::class.java)
            mIntent.putExtra(AppBootstrap.getLocalizedString(30901), contentId)
            mIntent.putExtra(AppBootstrap.getLocalizedString(30372), isDeeplink)
            activity.startActivity(mIntent)
        }

        /**
         * No deeplink extra is added here, so readIntentExtras falls back to false for pages
         * opened this way.
         */
        fun startForResult(
            fragment: Fragment,
            launcher: ActivityResultLauncher<Intent>,
            contentId: String
        ) {
            val mIntent = Intent(fragment.context, VIPZVideoDetailActivity::class.java)
            mIntent.putExtra(AppBootstrap.getLocalizedString(30901), contentId)
            launcher.launch(mIntent)
        }
    }

    /**
     * The ViewModel is resolved lazily on first use and scoped to this Activity through
     * ViewModelProvider, so it survives configuration changes.
     */
    private val viewModel: VipzVideoDetailViewModel by lazy {
        ViewModelProvider(this).get(VipzVideoDetailViewModel::class.java)
    }
    private lateinit var titleBar: SimpleNavBarView
    private lateinit var videoPaddingView: View
    private lateinit var player: VIPZJZVideoStreamPlayer
    private lateinit var episodeRecyclerView: RecyclerView
    private lateinit var episodeAdapter: VideoEpisodeAdapter
    private lateinit var episodeLayoutManager: LinearLayoutManager
    private lateinit var tagRecyclerView: RecyclerView
    private lateinit var creatorView: RBCreatorInfoView
    private lateinit var viewInfoView: RBBrowserInfoView
    private lateinit var tvDes: TextView

    // 播放内核选择，-1 表示尚未选择
    private var coreState: Int = -1
    /**
     * The helper is created in onCreatePage. It is used for every tips overlay: trial, completion
     * and error.
     */
    private lateinit var roamTipsHelper: RoamTipsHelper
    private lateinit var tvType: TextView
    private lateinit var tvEpisode: TextView
    private lateinit var rbLoadingView: RBLoadingView
    private lateinit var requestDialog: LoadingDialog
    private var shareDialog: BottomDialog? = null
    private lateinit var defaultCoreBtn: TextView
    private lateinit var experimentalCoreBtn: TextView
    private lateinit var coreDes: TextView

    // 切换清晰度时记录的布局、数据源、下标和播放进度
    private var clarityLayout: LinearLayout? = null
    /**
     * A non-null claritySource marks a pending clarity switch. The next startPlayback then uses
     * dataSourceIndex and savedPosition instead of viewModel.playedTime, and clears all four
     * fields through resetClarity.
     */
    private var claritySource: JZDataSource? = null
    private var dataSourceIndex: Int = 0
    private var savedPosition: Long = 0

    /**
     * Only startPlayback sets this, and nothing in this class clears it. onDefaultCoreClick
     * refuses to switch cores until playback has started once.
     */
    private var playbackStarted = false

    /**
     * The same listener instance is passed to requestAudioFocus in onPausePage and to
     * abandonAudioFocus in onDestroyPage, because AudioManager matches focus requests by listener.
     */
    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }

    override fun needActiveTimeReport(): Boolean {
        return true
    }

    /**
     * Order matters here. findViews must run before any view is touched. The observers in
     * observeViewModel are attached before viewModel.init and observeBillUpdates start producing
     * results.
     */
    override fun onCreatePage(savedInstanceState: Bundle?) {
        super.onCreatePage(savedInstanceState)
        setContentView(R.layout.activity_vipz_video_detail)
        findViews()
        coreDes.text = AppBootstrap.getLocalizedString(60347)
        defaultCoreBtn.text = AppBootstrap.getLocalizedString(60348)
        experimentalCoreBtn.text = AppBootstrap.getLocalizedString(60349)
        // The core selection views are hidden but still configured. Because coreState is still -1,
        // updateCoreButtons leaves both buttons disabled and white.
        coreDes.visibility = View.GONE
        defaultCoreBtn.visibility = View.GONE
        experimentalCoreBtn.visibility = View.GONE
        updateCoreButtons()
        requestDialog = LoadingDialog(this)
        rbLoadingView.setOnRetryListener { retryLoad() }
        rbLoadingView.showLoading()
        roamTipsHelper = RoamTipsHelper()

        readIntentExtras()
        setupVideoPadding()
        initEpisodeList()
        initDialogs()
        observeViewModel()

        viewInfoView.showStoreButton()
        viewInfoView.showViewCount()
        viewModel.init(app)
        viewModel.observeBillUpdates()
    }

    private fun findViews() {
        titleBar = findViewById(R.id.title_bar)
        videoPaddingView = findViewById(R.id.video_padding_view)
        episodeRecyclerView = findViewById(R.id.episode_recycler_view)
        creatorView = findViewById(R.id.creator_view)
        viewInfoView = findViewById(R.id.view_info_view)
        tagRecyclerView = findViewById(R.id.tag_recycler_view)
        tvDes = findViewById(R.id.tv_des)
        player = findViewById(R.id.player)
        tvType = findViewById(R.id.tv_type)
        tvEpisode = findViewById(R.id.tv_episode)
        rbLoadingView = findViewById(R.id.rb_loading_view)
        coreDes = findViewById(R.id.core_des)
        defaultCoreBtn = findViewById(R.id.default_core_btn)
        experimentalCoreBtn = findViewById(R.id.experimental_core_btn)
    }

    /**
     * With coreState at -1, both buttons are disabled. Otherwise, if either button is still
     * disabled, both are enabled and coreState is forced to 0. The default button is then selected
     * if it is not already. Example: coreState 0 and buttons disabled gives both enabled, default
     * selected in core_btn_selected, and experimental in black.
     */
    fun updateCoreButtons(updateValue: Int = 0) {
        if (coreState == -1) {
            defaultCoreBtn.isEnabled = false
            experimentalCoreBtn.isEnabled = false
            defaultCoreBtn.setTextColor(Color.WHITE)
            experimentalCoreBtn.setTextColor(Color.WHITE)
        } else {
            if (!defaultCoreBtn.isEnabled || !experimentalCoreBtn.isEnabled) {
                coreState = 0
                defaultCoreBtn.isEnabled = true
                experimentalCoreBtn.isEnabled = true
            }
            if (!defaultCoreBtn.isSelected) {
                defaultCoreBtn.isSelected = true
                experimentalCoreBtn.isSelected = false
                defaultCoreBtn.setTextColor(resources.getColor(R.color.core_btn_selected))
                experimentalCoreBtn.setTextColor(Color.BLACK)
            }
        }
    }


    /**
     * Playback is allowed if canPlay is true, or if free time remains and the content is not
     * VIP-only. Example: canPlay false, free time left, isVipOnly false gives true.
     */
    private fun isPlaybackAllowed(): Boolean {
        val hasVip = viewModel.canPlay()
        val allowRoam = !viewModel.isFreeTimeUsedUp() && !viewModel.isVipOnly
        return hasVip || allowRoam
    }


    /**
     * This sets up the data source, seek point, poster and subtitles, then either starts the video
     * or starts preloading. updateCoreButtons and startActiveTimer run on every call.
     */
    private fun startPlayback(playerCoreState: Int) {
        player.getNextRepeatLayout()?.visibility = View.GONE
        updateCoreButtons()
        playbackStarted = true
        player.setShouldCompletedCallback(true)
        startActiveTimer()
        viewModel.resetFirstShown()
        // Without a pending clarity switch, the position is viewModel.playedTime in seconds. With
        // one, it is savedPosition as captured from the player in changedClarity.
        val position = if (claritySource == null) {
            viewModel.playedTime
        } else {
            savedPosition
        }
        // Only the playedTime branch is scaled. Example: playedTime 42 gives 42000, while a
        // clarity savedPosition of 42000 passes through unchanged.
        val seekPosition = if (claritySource == null) position * 1000 else position
        viewModel.reportProgress(viewModel.getVid(), viewModel.episodeId, position)
        val posterUrl = viewModel.title
        Jzvd.SAVE_PROGRESS = true
        player.newConfig(false, viewModel.canPlay(), viewModel.isCollected(), viewModel.getFlagMap())
        val dataSource = JZDataSource(viewModel.getEpisodeLinks(), viewModel.subtitle)
        // The URL index is chosen in this order: the clarity index picked by the user, then
        // getPrevIndex when playable, otherwise getNextIndex.
        dataSource.currentUrlIndex = when {
            claritySource != null -> dataSourceIndex
            viewModel.canPlay() -> viewModel.getPrevIndex()
            else -> viewModel.getNextIndex()
        }
        // The clarity state is cleared once it has been used, so the next call seeks from
        // playedTime again.
        resetClarity()
        // Screen mode 1 is passed while in full screen, so the new source keeps the current full
        // screen layout.
        if (player.isFullScreen()) {
            player.setUp(dataSource, 1, JZMediaAliyun::class.java)
        } else {
            player.setUp(dataSource, 0, JZMediaAliyun::class.java)
        }

        Jzvd.setVideoImageDisplayType(0)
        Glide.with(this).load(posterUrl).into(player.posterImageView)
        // A seek position of zero or less falls back to currentDurationTime. Example: playedTime 0
        // and currentDurationTime 30 gives a seek to 30000.
        player.seekToInAdvance = if (seekPosition <= 0) viewModel.currentDurationTime * 1000 else seekPosition
        player.clearSubtitleView()
        player.setFreeTime(viewModel.videoDuration * 1000L)
        player.setUnlockDiamond(viewModel.isPlayable())
        if (viewModel.canPlay()) {
            player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            // When hasFlag is true, the player only preloads and reportBill is sent, and the early
            // return skips startVideo. The favoriteData observer is the shown path that later
            // calls startVideoAfterPreloading.
            if (viewModel.hasFlag()) {
                player.startPreloading() //开始缓存，并在完成的回调里启动播放
                viewModel.reportBill()
                return
            }
            player.loadSubtitle(viewModel.playUrl, viewModel.time)
        } else {
            // Content that cannot be played gets no subtitle URL and a zero time.
            player.loadSubtitle(null, 0L)
            player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
        }
        player.startVideo()
    }

    /**
     * This is called only from renderRoamState when content cannot be played and isSingleEpisode
     * is true. Unlike startPlayback, it sets up a single URL in normal screen mode. It does not
     * set playbackStarted, start the active timer or touch the clarity state.
     */
    private fun startSingleVideo() {
        player.getNextRepeatLayout()?.visibility = View.GONE
        player.setShouldCompletedCallback(true)
        val videoUrl = viewModel.encodedTitle
        Jzvd.SAVE_PROGRESS = true
        player.newConfig(true, viewModel.canPlay(), viewModel.isCollected(), viewModel.getFlagMap())
        player.setUp(videoUrl, viewModel.subtitle, 0, JZMediaAliyun::class.java)

        Jzvd.setVideoImageDisplayType(0)
        Glide.with(this).load(viewModel.shareUrl).into(player.posterImageView)
        // The seek point comes only from currentDurationTime in seconds, scaled to milliseconds,
        // with no playedTime or clarity branch.
        player.seekToInAdvance = viewModel.currentDurationTime * 1000

        player.clearSubtitleView()
        player.setFreeTime(viewModel.videoDuration * 1000L)
        if (viewModel.canPlay()) {
            player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            if (viewModel.hasFlag()) {
                player.startPreloading() //开始缓存，并在完成的回调里启动播放
                viewModel.reportBill()
                return
            }
            player.loadSubtitle(viewModel.playUrl, viewModel.time)
        } else {
            player.loadSubtitle(null, 0L)
            player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
        }
        player.startVideo()
    }

    /**
     * This runs on every renderDetail. Each run builds a new TagAdapter whose click hands the tag
     * name to openTagSearch.
     */
    private fun renderTags() {
        tvType.text = AppBootstrap.getLocalizedString(60334)
        val detail = viewModel.course
        val adapter = TagAdapter { position, tagName -> openTagSearch(position, tagName) }
        // Tags are laid out in rows that wrap onto new lines as needed.
        val layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        adapter.submit(detail.tags)
        tagRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

        })
        tagRecyclerView.layoutManager = layoutManager
        tagRecyclerView.adapter = adapter
    }

    /**
     * There are three outcomes: play when canPlay is true, play the single video when it is a
     * single episode, otherwise show the trial tips with the repeat/next layout visible.
     */
    private fun renderRoamState() {
        player.setUnlockDiamond(viewModel.isPlayable())
        if (viewModel.canPlay()) {
            // A coreState of -1 means no core has been chosen yet, so 0 is used before playback
            // starts.
            coreState = if (coreState != -1) coreState else 0
            startPlayback(coreState)
        } else if (viewModel.isSingleEpisode) {
            startSingleVideo()
        } else {
            player.getNextRepeatLayout()?.visibility = View.VISIBLE
            roamTipsHelper.showTips(player, 2)
            roamTipsHelper.bindTrialInfo(player, viewModel.isVipOnly, viewModel.billTime)
        }
    }

    /**
     * The store button's text, icon and selected flag all follow viewModel.isCollected.
     */
    private fun renderViewInfo() {
        val detail = viewModel.course
        viewInfoView.setViewText(detail.browserText)
        val tipText = if (viewModel.isCollected()) {
            AppBootstrap.getLocalizedString(60351)
        } else {
            AppBootstrap.getLocalizedString(60322)
        }
        viewInfoView.setStoreState(
            tipText,
            if (viewModel.isCollected()) R.drawable.ic_favorite_checked else R.drawable.ic_favorite_normal,
            viewModel.isCollected()
        )
    }

    /**
     * The dialog is created with this Activity as its listener, so button presses arrive in
     * onDialogButton. onSimpleNavPopMenuItemSelected changes its style before each show.
     */
    private fun initDialogs() {
        shareDialog = BottomDialog.create(this, this)
        shareDialog!!.initStyle(10, 9)
        shareDialog!!.setTitle(AppBootstrap.getLocalizedString(60010))
        shareDialog!!.setButtonTexts(AppBootstrap.getLocalizedString(60071), AppBootstrap.getLocalizedString(60070))
        shareDialog!!.setMessage(AppBootstrap.getLocalizedString(60039), Gravity.START, 0.05f)
        shareDialog!!.setCancelOptions(true, true)
        shareDialog!!.setButtonsVisible(true)
    }

    /**
     * The adapter is created empty here and filled later by renderDetail through update.
     */
    private fun initEpisodeList() {
        tvEpisode.text = AppBootstrap.getLocalizedString(60333)
        episodeAdapter = VideoEpisodeAdapter()
        episodeLayoutManager = LinearLayoutManager(this)
        episodeRecyclerView.layoutManager = episodeLayoutManager
        episodeRecyclerView.adapter = episodeAdapter
    }

    private var pendingLoginReturn = false

    /**
     * A missing content id becomes an empty string, and a missing deeplink flag becomes false.
     */
    private fun readIntentExtras() {
        val videoId = intent.getStringExtra(AppBootstrap.getLocalizedString(30901)).orEmpty()
        val fromDeeplink = intent.getBooleanExtra(AppBootstrap.getLocalizedString(30372), false)
        viewModel.setVideo(videoId, fromDeeplink)
    }

    private fun observeViewModel() {
        // Each observer in this method dereferences the value with !!, so a null posted value
        // throws.
        viewModel.vipData.observe(this) { isReported ->
            requestDialog.dismiss()
            val text = if (isReported!!) {
                AppBootstrap.getLocalizedString(60346)
            } else {
                AppBootstrap.getLocalizedString(60344)
            }
            ToastHelper.show(this, text)
        }

        // If the content can be played, playedTime is reset to 0, so startPlayback falls back to
        // currentDurationTime for the newly selected episode. VIP-only content gets the trial
        // overlay. Any other content plays directly.
        viewModel.episodeSelectData.observe(this) {
            val vipFree = viewModel.isBillFree
            if (viewModel.canPlay()) {
                player.getNextRepeatLayout()?.visibility = View.GONE
                viewModel.setPlayedTime(0)
                coreState = if (coreState != -1) coreState else 0
                startPlayback(coreState)
            } else if (viewModel.isVipOnly) {   //试看
                player.getNextRepeatLayout()?.visibility = View.VISIBLE
                roamTipsHelper.showTips(player, 2)
                roamTipsHelper.bindTrialInfo(player, viewModel.isVipOnly, viewModel.billTime)
                // If expired and not bill-free, the episode is loaded with the loading dialog
                // shown. If not expired, the bill info is refreshed. If expired and bill-free,
                // only the tips are shown.
                when {
                    viewModel.isExpired && !vipFree -> {
                        requestDialog.show()
                        viewModel.loadEpisode(viewModel.getVid(), viewModel.episodeId)  //有钻石且不免费时扣钻石
                    }
                    !viewModel.isExpired -> {
                        requestDialog.show()
                        viewModel.updateBillInfo(false)
                    }
                }
            } else {   //不试看
                player.getNextRepeatLayout()?.visibility = View.GONE
                coreState = if (coreState != -1) coreState else 0
                startPlayback(coreState)
            }
        }

        // On success the detail is rendered before the content is revealed. On failure the error
        // view's retry calls retryLoad.
        viewModel.resultData.observe(this) { success ->
            if (success!!) {
                renderDetail()
                rbLoadingView.showContent()
            } else {
                rbLoadingView.showError()
            }
        }

        viewInfoView.setOnStoreClickListener { isFavorite -> setFavorite(isFavorite) }

        titleBar.getNavBack().setOnClickListener { onNavBackClick() }

        // This continues a start that was held back for preloading in startPlayback or
        // startSingleVideo, after loading the subtitle from playUrl and time.
        viewModel.favoriteData.observe(this) {
            player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60340))
            player.loadSubtitle(viewModel.playUrl, viewModel.time)
            player.startVideoAfterPreloading()
        }

        // The dialog shown for loadEpisode or updateBillInfo is dismissed here. A successful
        // result may advance to the next episode before playback restarts.
        viewModel.billData.observe(this) { gotDiamond ->
            requestDialog.dismiss()
            player.setUnlockDiamond(gotDiamond!!)
            if (gotDiamond) {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60204))
                if (viewModel.isNeedRefresh()) { //下一集需要播放
                    // Progress is reported for the current episodeId before playNextEpisode
                    // replaces it.
                    viewModel.reportProgress(viewModel.getVid(), viewModel.episodeId, viewModel.playedTime)
                    viewModel.playNextEpisode()
                    viewModel.reportPlay()
                    episodeAdapter.refresh()
                } else {
                    episodeAdapter.notifyDataSetChanged()
                }
                coreState = if (coreState != -1) coreState else 0
                startPlayback(coreState)
                player.getNextRepeatLayout()?.visibility = View.GONE
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60345))
            }
        }

        defaultCoreBtn.setOnClickListener { onDefaultCoreClick() }

        // The result of loadBookInfo from onDialogButton arrives here, so the dialog shown there
        // is dismissed.
        viewModel.bookData.observe(this) { isCollected ->
            requestDialog.dismiss()
            if (isCollected!!) {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60037))
            } else {
                ToastHelper.show(this, AppBootstrap.getLocalizedString(60038))
            }
        }

        // Player callbacks are routed back into this Activity. A free-time click uses the same
        // handling as onReachFreeTime.
        player.setOnBackPressListener { onBack() }
        player.setOnCustomUiClickListener(this)
        player.setOnReachFreeTimeListener { onReachFreeTimeClick() }
    }

    private fun onNavBackClick() {
        onBack()
    }

    /**
     * The current position is stored in seconds before the restart so startPlayback resumes there.
     * Example: 95400 ms becomes 95 s, and the seek goes to 95000.
     */
    private fun onDefaultCoreClick() {
        if (isPlaybackAllowed() && playbackStarted) {
            coreState = 0
            viewModel.setPlayedTime(player.getCurrentPositionWhenPlaying() / 1000)
            startPlayback(coreState)  //切换到普通方案
        } else {
            ToastHelper.show(this, AppBootstrap.getLocalizedString(60350))
        }
    }

    private fun onReachFreeTimeClick() {
        onFreeTimeReached()
    }

    /**
     * The padding view is fitted to the status bar so the player sits below it.
     */
    private fun setupVideoPadding() {
        getStatusBarHelper().setup(this)
        videoPaddingView.fitStatusBar()
    }

    private fun openLogin() {
        ServiceLocator.getInstance().getService(LoginEntry::class.java).open(this, this, 103)
    }

    /**
     * The UI is updated first, then the toast is shown and the new state is reported through
     * reportFavorite.
     */
    private fun setFavorite(isFavorite: Boolean) {
        updateFavoriteUi(isFavorite)
        val toastText = if (isFavorite) {
            AppBootstrap.getLocalizedString(60317)
        } else {
            AppBootstrap.getLocalizedString(60318)
        }
        ToastHelper.show(this, toastText)
        viewModel.reportFavorite(isFavorite)
    }

    private fun onAudioFocusChange(change: Int) {
    }

    /**
     * renderRoamState runs last because it may start playback, which needs the episode list and
     * the other views filled in first.
     */
    private fun renderDetail() {
        episodeAdapter.update(viewModel.getVid(), viewModel.episodeList, viewModel.seriesPosition)
        roamTipsHelper.setEpisodeEnabled(viewModel.hasNextEpisode())
        tvDes.text = viewModel.course.description.toString()
        renderTags()
        renderViewInfo()
        renderCreatorInfo()
        renderRoamState()
    }

    private fun renderCreatorInfo() {
        val detail = viewModel.course
        creatorView.setCreator(detail.creatorTag + detail.creatorName, detail.creatorAvatar)
    }

    /**
     * 页面恢复时继续播放，或在没有当前播放器时重新准备播放。
     */
    override fun onResumePage() {
        super.onResumePage()
        // Nothing is resumed until the detail load has succeeded.
        if (!viewModel.isSucceeded) {
            return
        }
        // With no current Jzvd, playback is rebuilt unless the player still holds a data source
        // with a current URL. In that case only the loading tips are shown.
        if (Jzvd.CURRENT_JZVD == null) {
            if (player.jzDataSource == null || player.jzDataSource.urlsMap.isEmpty()) {
                onRefreshPlay()
            } else {
                val currentUrl = player.jzDataSource.getCurrentUrl()
                if (currentUrl == null) {
                    onRefreshPlay()
                } else {
                    player.updateCenterLoadingTips(true, AppBootstrap.getLocalizedString(60343))
                }
            }
        } else {
            player.goOnPlayOnResume2()
        }
        // The active timer restarts and the favorite state is read back from the ViewModel, which
        // may have changed while the page was paused.
        startActiveTimer()
        updateFavoriteUi(viewModel.isCollected())
    }

    /**
     * Play is reported even if restartIfStopped then returns without starting anything.
     */
    fun onRefreshPlay() {
        viewModel.reportPlay()
        restartIfStopped()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from the login (10001) and recharge (20000) screens lead to a restart only on
        // RESULT_OK and when not expired.
        if (requestCode == 10001 || requestCode == 20000) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (viewModel.isExpired) {
                return
            }
            restartIfStopped()
        }
    }

    /**
     * 可播放且播放器不处于状态 4、5、6 时重新开始播放。
     */
    private fun restartIfStopped() {
        // Nothing restarts once the free time is used up or while the content cannot be played.
        if (viewModel.isFreeTimeUsedUp() || !viewModel.canPlay()) {
            return
        }
        val state = player.state
        if (state != 5 && state != 6 && state != 4) {
            if (coreState == -1) coreState = 0
            startPlayback(coreState)
        }
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    /**
     * Each active-time report is also forwarded to viewModel.trackPlay.
     */
    override fun onActiveTimeReport(start: Long, end: Long, thisTimeActiveCost: Long) {
        super.onActiveTimeReport(start, end, thisTimeActiveCost)
        viewModel.trackPlay(start, end, thisTimeActiveCost)
    }

    /**
     * Status bar setup is skipped in full screen so the full screen window layout is left as it
     * is.
     */
    override fun onResume() {
        super.onResume()
        if (!isActive()) {
            return
        }
        if (!player.isFullScreen()) {
            getStatusBarHelper().setup(this)
        }
    }

    /**
     * The first back press in full screen only leaves full screen, resets the system UI flags to 0
     * and sets up the status bar again. A back press in normal screen reports play and closes the
     * page.
     */
    override fun onBack() {
        if (player.isFullScreen()) {
            player.fullScreenChange()
            JZUtils.getWindow(this).decorView.systemUiVisibility = 0
            getStatusBarHelper().setup(this)
            return
        }
        viewModel.reportPlay()
        super.onBack()
        finish()
    }

    /**
     * All Jzvd players are released, and audio focus is abandoned with the same listener that
     * requested it.
     */
    override fun onDestroyPage() {
        super.onDestroyPage()
        Jzvd.releaseAllVideos()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(audioFocusListener)
    }

    /**
     * Transient audio focus is requested, then saveProgress reads the player position before
     * goOnPlayOnPause2 runs.
     */
    override fun onPausePage() {
        super.onPausePage()
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        saveProgress()
        player.goOnPlayOnPause2()
    }

    /**
     * When isPreview is true, the trial overlay is shown and no progress is saved. A normal
     * completion saves progress and shows the repeat/next layout with tips code 3.
     */
    override fun onCompletion(isPreview: Boolean) {
        if (isPreview) {  //视频流试看
            player.getNextRepeatLayout()?.visibility = View.VISIBLE
            roamTipsHelper.showTips(player, 2)
            roamTipsHelper.bindTrialInfo(player, viewModel.isVipOnly, viewModel.billTime)
            return
        }
        saveProgress()
        player.getNextRepeatLayout()?.visibility = View.VISIBLE
        roamTipsHelper.showTips(player, 3)
    }

    override fun onPlayError() {
        roamTipsHelper.showTips(player, 1)
    }

    override fun onReachFreeTime() {
        onFreeTimeReached()
    }

    /**
     * onReachFreeTime, onReachFreeTimeClick and e share this handling: log, markStarted, then the
     * trial overlay.
     */
    private fun onFreeTimeReached() {
        AppLogger.info(AppBootstrap.getLocalizedString(30902))
        viewModel.markStarted()
        player.getNextRepeatLayout()?.visibility = View.VISIBLE
        roamTipsHelper.showTips(player, 2)
        roamTipsHelper.bindTrialInfo(player, viewModel.isVipOnly, viewModel.billTime)
    }

    /**
     * The login result comes back under request code 10001, which onActivityResult checks.
     */
    override fun onLoginRequest(bizTrackerType: Int) {
        player.setShouldCompletedCallback(false)
        pendingLoginReturn = true
        ServiceLocator.getInstance().getService(LoginRequest::class.java)
            .open(
                this,
                0,
                10001,
                AppBootstrap.getLocalizedString(30896),
                viewModel.getVid(),
                bizTrackerType
            )
    }

    /**
     * Every button except type 3 closes the dialog. Type 0 shows the loading dialog and requests
     * book info, and bookData dismisses it.
     */
    override fun onDialogButton(btnType: Int, extraArgs: Int, dialog: BottomDialog) {
        if (btnType != 3) {
            dialog.dismiss()
        }
        if (btnType == 0) {
            requestDialog.show()
            viewModel.loadBookInfo(viewModel.getVid())
        }
    }

    /**
     * The pending clarity state is stored first, and playedTime is set in seconds. Example: 61000
     * ms gives 61.
     */
    override fun changedClarity(
        layout: LinearLayout,
        jzDataSource: JZDataSource,
        index: Int,
        currentPositionWhenPlaying: Long
    ) {
        clarityLayout = layout
        claritySource = jzDataSource
        dataSourceIndex = index
        savedPosition = currentPositionWhenPlaying
        viewModel.setPlayedTime(savedPosition / 1000)

        val clickedDefinition = jzDataSource.getKeyFromDataSource(index)
        val matchesClarityKey = TextUtils.equals(clickedDefinition, AppBootstrap.getLocalizedString(30390))
        // If the chosen key matches that localized value and the content cannot be played, the
        // player switches clarity and the stored state is kept. If expired, it switches and clears
        // the state. Otherwise the popup closes, full screen is left and login opens.
        if (matchesClarityKey && !viewModel.canPlay()) {
            player.changedClarity(layout, index)
        } else if (viewModel.isExpired) {
            player.changedClarity(layout, index)
            resetClarity()
        } else {
            player.dismissClarityPopWindow()
            resetClarity()
            if (player.isFullScreen()) {
                player.gotoNormalScreen()
            }
            // Login opens 200 ms later, after the popup dismissal and screen change above have
            // been queued.
            player.postDelayed({ openLogin() }, 200)
        }
    }

    /**
     * This uses the same handling as onReachFreeTime.
     */
    fun e() {
        onFreeTimeReached()
    }

    /**
     * Clicks on the player's custom views are dispatched by view id, and unknown ids are ignored.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.custom_action -> {
                if (!player.isFullScreen()) {
                    viewModel.reportPlay()
                }
            }
            R.id.custom_panel_fav -> {
                // The view's current selected flag is passed on as the new favorite state.
                setFavorite(view.isSelected)
            }
            R.id.repeat_custom -> {
                player.getNextRepeatLayout()?.visibility = View.GONE
                player.tapStart()
            }
            // If the next episode is unlocked, progress is saved and the next episode plays at
            // once. If it is locked, only progress is reported and the adapter selection changes.
            // If there is no next episode, a toast is shown.
            R.id.next_custom -> {
                if (viewModel.hasNextEpisode()) {
                    if (viewModel.hasNextUnlocked) {
                        player.getNextRepeatLayout()?.visibility = View.GONE
                        viewModel.reportProgress(viewModel.getVid(), viewModel.episodeId, viewModel.playedTime)
                        viewModel.playNextEpisode()
                        episodeAdapter.refresh()
                        coreState = if (coreState != -1) coreState else 0
                        startPlayback(coreState)
                    } else {
                        viewModel.reportProgress(viewModel.getVid(), viewModel.episodeId, viewModel.playedTime)
                        episodeAdapter.updateSelection(true)
                    }
                } else {
                    Toast.makeText(this, AppBootstrap.getLocalizedString(60336), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.buy_custom -> {   //登录
                ServiceLocator.getInstance().getService(LoginEntry::class.java).open(this, this, 103)
            }
            // When expired, the episode is loaded through viewModel.loadEpisode. Otherwise
            // recharge opens under request code 20000, handled in onActivityResult.
            R.id.diamond_layout -> {
                if (viewModel.isExpired) {   //有钻石时直接扣钻石解锁
                    requestDialog.show()
                    viewModel.loadEpisode(viewModel.getVid(), viewModel.episodeId)
                } else {
                    ToastHelper.show(this, AppBootstrap.getLocalizedString(60344))
                    pendingLoginReturn = true
                    player.setShouldCompletedCallback(false)
                    ServiceLocator.getInstance().getService(PayRequest::class.java)
                            .startRecharge(this, 0, 20000, AppBootstrap.getLocalizedString(30916), viewModel.getVid(), 101)
                }
            }
        }
    }

    override fun onSimpleNavPopMenuItemSelected(action: Int) {
        // Action 1 shares this video through the share service. Action 2 shows the share dialog, with a
        // different layout in full screen.
        if (action == 1) {
            val vodId = viewModel.getVid()
            ServiceLocator.getInstance().getService(ShareService::class.java).share(this, vodId, 2)
        } else if (action == 2) {
            if (player.isFullScreen()) {
                shareDialog?.updateStyle(5, 2, true)
            } else {
                shareDialog?.updateStyle(1, 1, true)
            }
            shareDialog?.show()
        }
    }

    /**
     * A tag id of 0 means the tag name did not resolve, so a toast with the name appended is shown
     * instead of navigating.
     */
    private fun openTagSearch(position: Int, tagName: String) {
        val tagId = viewModel.getTagValue(tagName)
        if (tagId == 0) {
            ToastHelper.show(this, AppBootstrap.getLocalizedString(30478) + tagName)
            return
        }
        VIPZVideoTagSearchActivity.start(this, viewModel.getVid(), tagId, tagName)
    }

    /**
     * The retry runs the same observeBillUpdates call that started the first load, and the loading
     * view is shown again.
     */
    private fun retryLoad() {
        viewModel.observeBillUpdates()
        rbLoadingView.showLoading()
    }

    /**
     * The new state goes to three places: the store button, the player's favorite control and the
     * ViewModel.
     */
    private fun updateFavoriteUi(isFavorite: Boolean) {
        val text = if (isFavorite) {
            AppBootstrap.getLocalizedString(60351)
        } else {
            AppBootstrap.getLocalizedString(60322)
        }
        viewInfoView.setStoreState(
            text,
            if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_normal,
            isFavorite
        )
        player.onUserTapFav(isFavorite)
        viewModel.setFavorite(isFavorite)
    }

    /**
     * Clearing claritySource is what makes startPlayback leave the clarity branch.
     */
    private fun resetClarity() {
        clarityLayout = null
        claritySource = null
        dataSourceIndex = 0
        savedPosition = 0
    }

    /**
     * The position is stored in seconds. Example: 125700 ms gives 125. On completion, saving is
     * skipped when isSameEpisode is true; otherwise viewModel.time is used instead. Any exception
     * is logged, not thrown.
     */
    fun saveProgress(isCompleted: Boolean = false) {
        try {
            if (!viewModel.isSucceeded) {
                return
            }
            var currentPosition = 0L
            // A player position of 0 leaves currentPosition at 0.
            if (player.getCurrentPositionWhenPlaying() != 0L) {
                currentPosition = player.getCurrentPositionWhenPlaying() / 1000
            }
            if (isCompleted) {
                val skipSave = viewModel.isSameEpisode()
                if (skipSave) {
                    return
                } else {
                    currentPosition = viewModel.time
                }
            }
            viewModel.setPlayedTime(currentPosition)
            viewModel.reportProgress(viewModel.getVid(), viewModel.episodeId, currentPosition)
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }


}
