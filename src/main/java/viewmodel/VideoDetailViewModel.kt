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
import com.kl.module_video.ui.fragments.banner.VideoBannerItemFragment.VideoBannerData
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import model.BannerData
import video.banner.TapCallback
import video.banner.VideoBannerFragDataSource2
import video.banner.VideoNormalFragDataSource2

/**
 * A video grid page (the featured grid or a column): its pages from the server, its load state
 * (1 content, 0 nothing, -1 failed) and the video a tap asks to open (position, id), with the
 * checks made before opening it.
 */
class VideoDetailViewModel : ViewModel(), TapCallback {

    private val state = MutableLiveData<Int>()
    private val tapped = MutableLiveData<Pair<Int, String>>()

    fun loadState(): LiveData<Int> = state

    fun refreshStatus(): LiveData<Int> = state

    fun navigation(): LiveData<Pair<Int, String>> = tapped

    fun playRequest(): LiveData<Pair<Int, String>> = tapped

    /** The featured grid's pages. */
    fun pagingFlow(): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(PagingConfig(AppConfig.instance.pageSize)) { VideoBannerFragDataSource2(this) }
            .flow.cachedIn(viewModelScope)

    /** The pages of column [pageId]. */
    fun pagingFlow(pageId: String): Flow<PagingData<VideoContentRVItemInfo>> =
        Pager(PagingConfig(AppConfig.instance.pageSize)) { VideoNormalFragDataSource2(this, pageId) }
            .flow.cachedIn(viewModelScope)

    override fun onLoadFinished(result: Boolean, state: Int) {
        this.state.postValue(state)
    }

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
            VideoBannerData(it.id?.toString() ?: "", it.imageUrl ?: "", it.linkUrl ?: "")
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
}
