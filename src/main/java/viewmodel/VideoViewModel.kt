package viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.ModuleConfig
import source.VideoDataSource
import tabmodel.BaseTabViewModel
import app.banner.TabData as TabItem

/**
 * The video tab: its channels from [VideoDataSource] and whether they are ready ([loadState]: true
 * to build the tabs, false when there are none). A refresh tells the page only when the channels
 * changed, or when a reload is forced.
 */
class VideoViewModel : BaseTabViewModel() {
    private var dataSource: VideoDataSource? = null
    private val state = MutableLiveData<Boolean>()
    private var tabs: List<TabItem> = emptyList()
    private var restored = false
    private var forceRefresh = false
    private var lastFailed = false
    private val main = Handler(Looper.getMainLooper())

    fun setDataSource(source: VideoDataSource) {
        dataSource = source
    }

    fun setRestored(restored: Boolean) {
        this.restored = restored
    }

    fun setForceRefresh(force: Boolean) {
        forceRefresh = force
    }

    fun loadState(): LiveData<Boolean> = state

    /** Asks for the video home summary, then builds the tabs from it on the main thread. */
    fun refresh() {
        val source = dataSource ?: return showTabs(emptyList())
        source.refresh { loaded -> main.post { showTabs(loaded) } }
    }

    private fun showTabs(loaded: List<TabItem>) {
        val changed = loaded.map { it.id to it.title() } != tabs.map { it.id to it.title() }
        if (!changed && !forceRefresh && state.value != null) return
        tabs = loaded
        lastFailed = loaded.isEmpty()
        state.value = loaded.isNotEmpty()
    }

    /** Builds the tabs again (after the restored pages were removed). */
    fun reloadTabs() {
        state.postValue(tabs.isNotEmpty())
    }

    fun tabItems(): List<TabItem> = tabs

    fun categories(): List<TabItem> = tabs

    fun hasTabs(): Boolean = items.isNotEmpty()

    fun clearTabs() = clear()

    /** The page came back from saved state, with pages the system restored: they must go first. */
    fun shouldClearFragments(): Boolean = restored

    fun isBarVisible(): Boolean = ModuleConfig.getInstance().config.barVisible

    fun isDarkStyle(): Boolean = ModuleConfig.getInstance().config.darkStyle

    fun onResumed() {}

    /** A failed load is tried again when the page is left. */
    fun shouldRefresh(): Boolean = lastFailed
}
