package viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import account.AccountManager
import app.account.AccountRepository
import app.db.manager.DatabaseConfig
import app.db.manager.DatabaseManager
import app.log.AppLogger
import bannerstate.BannerHeaderState
import bean.VideoContentRVItemInfo
import app.banner.BannerAction
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import app.banner.BannerData
import video.banner.TapCallback
import video.banner.VideoBannerFragDataSource2
import video.banner.VideoNormalFragDataSource2
import app.api.ApiService
import app.gardarix.datasource.BannerDataSource
import app.gardarix.datasource.NormalDataSource
import android.content.SharedPreferences

/**
 * A video grid page (the featured grid or a column): its pages from the server, its load state
 * (1 content, 0 nothing, -1 failed) and the video a tap asks to open (position, id), with the
 * checks made before opening it.
 */
class VideoDetailViewModel : ViewModel(), TapCallback, app.gardarix.datasource.TapCallback {

    private val state = MutableLiveData<Int>()
    private val tapped = MutableLiveData<Pair<Int, String>>()

    fun loadState(): LiveData<Int> = state

    fun refreshStatus(): LiveData<Int> = state

    fun navigation(): LiveData<Pair<Int, String>> = tapped

    fun playRequest(): LiveData<Pair<Int, String>> = tapped

    /** One page a load, the first too, so the sources' page number steps by one. */
    private fun pageConfig() = AppConfig.instance.pageSize.let { PagingConfig(it, initialLoadSize = it) }

    /** The featured grid's pages. */
    fun pagingFlow(): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(pageConfig()) { VideoBannerFragDataSource2(this) }
            .flow.cachedIn(viewModelScope)

    /** The pages of column [pageId]. */
    fun pagingFlow(pageId: String): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(pageConfig()) { VideoNormalFragDataSource2(this, pageId) }
            .flow.cachedIn(viewModelScope)

    override fun onLoadFinished(result: Boolean, state: Int) {
        this.state.postValue(state)
    }

    /** The VIP zone's grid of list [type]. */
    fun pagingFlow(type: Int): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(pageConfig()) { NormalDataSource(this, type.toString()) }
            .flow.cachedIn(viewModelScope)

    /** The VIP zone's banner page grid. */
    fun zoneBannerFlow(): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(pageConfig()) { BannerDataSource(this) }
            .flow.cachedIn(viewModelScope)

    override fun onLoadState(result: Boolean, state: Int) = onLoadFinished(result, state)

    override fun onItemTap(position: Int, data: VideoContentRVItemInfo) {
        tapped.postValue(position to data.uri)
    }

    /** Whether the user has the login that opening a video needs. */
    fun isLoginRequired(activity: Activity, id: String): Boolean = isLoggedIn(activity, id)

    fun isLoggedIn(activity: Activity, id: String): Boolean = AccountManager.getInstance().isFullyLoggedIn()

    /** Whether [id] names a video that can be opened. */
    fun canPlay(activity: Activity, id: String): Boolean = id.isNotEmpty()

    fun canWatch(activity: Activity, id: String): Boolean = canPlay(activity, id)

    /** The featured grid's banners, as the video home summary stored them. */
    fun getBanners(): List<BannerData> = try {
        val uid = AccountRepository.getInstance().getUserId().takeUnless { it.isNullOrEmpty() }
            ?: DatabaseConfig.getDefaultDatabaseName()
        DatabaseManager.getInstance().loadVideoBanners(uid).orEmpty().filterNotNull().map {
            BannerData(
                it.linkUrl ?: "", it.imageUrl ?: "", it.type, it.id?.toString() ?: "", it.status,
                (it.catalog?.width to it.catalog?.height), it.title ?: "", "",
                BannerAction(it.target?.id ?: -1, it.target?.name ?: "")
            )
        }
    } catch (e: Exception) {
        AppLogger.error(e)
        emptyList()
    }

    /** The referrer the VIP card is opened with from these grids: the user. */
    fun getTrackingKey(): String = AccountRepository.getInstance().getUserId() ?: ""

    fun vipSource(): String = getTrackingKey()

    /** The page's views went away: the grid no longer starts with an inserted entry. */
    fun reset() {
        BannerHeaderState.setInserted(false)
    }

    // ---- the VIP zone's content warning and its switch ----

    private val warning = MutableLiveData<Boolean>()
    private val dismissed = MutableLiveData<Boolean>()
    private var zoneConfig: SharedPreferences? = null

    fun warningState(): LiveData<Boolean> = warning

    /** Posted once the zone has been switched off: the page leaves it. */
    fun dismissState(): LiveData<Boolean> = dismissed

    fun isVipUser(): Boolean = AccountRepository.getInstance().isVipValid()

    /** The warning shows until the user has answered it once in [config]. */
    fun isWarningNeeded(config: SharedPreferences): Boolean {
        zoneConfig = config
        return !config.getBoolean(KEY_WARNING_ANSWERED, false)
    }

    /** The warning has been answered: [config] keeps that. */
    fun setConfig(config: SharedPreferences) {
        zoneConfig = config
        config.edit().putBoolean(KEY_WARNING_ANSWERED, true).apply()
        warning.postValue(false)
    }

    /** The zone switch as the page shows it. */
    fun setSwitchOn(on: Boolean) {
        zoneConfig?.edit()?.putBoolean(KEY_SWITCH_ON, on)?.apply()
    }

    /** Switches the zone [on] or off at the server; once off, the account drops it and the page leaves. */
    fun setNeedsRefresh(on: Boolean) {
        ApiService.updateVipZToggle(on) { result ->
            if (result.isSuccess) AccountRepository.getInstance().setGardaRixEnable(on)
            if (!on) dismissed.postValue(result.isSuccess)
        }
    }

    private companion object {
        const val KEY_WARNING_ANSWERED = "warning_answered"
        const val KEY_SWITCH_ON = "switch_on"
    }
}
