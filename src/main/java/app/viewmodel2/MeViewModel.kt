/*
 * Backs the Me screen: builds its menu, loads history, feedback and startup update info, and
 * caches account flags so callers can tell when to redraw. Load results are posted as follows:
 * loadFeedback posts to historyResult, loadRecentHistory to vipResult, and loadVipInfo to
 * feedbackResult. syncCacheState seeds the four cached flags. refreshIfChanged and
 * refreshCacheIfChanged then compare fresh values against those flags and return true only when
 * something changed. tryToUpdateDelayUi polls the check-in state into loggedInCache and reports it
 * through refreshStatus.
 */
package app.viewmodel2

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiService
import app.data.json.ContentItem
import app.data.json.UpdateInfo
import app.strings.AppBootstrap
import checkin.view.CheckInPresenter
import config.AppConfig
import event.MutableEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.R
import app.model.MeMenuItem
import repository.FeedbackRepository
import repository.HistoryRepository
import repository.PrivilegeRepository
import loginapi.PermissionRoute
import app.service.ServiceLocator

class MeViewModel : ViewModel() {

    /**
     * loggedInCache and vipCache both start false and are overwritten by syncCacheState,
     * refreshCacheIfChanged and tryToUpdateDelayUi.
     */
    private var loggedInCache = false
    private var vipCache = false
    private val historyRepo: HistoryRepository
    private val feedbackRepo: FeedbackRepository
    /**
     * feedbackEnabled mirrors AccountRepository.isVipEnable and vipEnabled mirrors
     * AppConfig.isVipEnabled; both start true, so the first refreshIfChanged rebuilds the menu
     * unless both sources report true.
     */
    private var feedbackEnabled = true
    private var vipEnabled = true
    private var menuItems: MutableList<MeMenuItem> = ArrayList()

    private val feedbackResult = MutableLiveData<Boolean>()
    fun getFeedbackResultLive(): MutableLiveData<Boolean> = feedbackResult

    private val historyResult = MutableLiveData<Boolean>()
    fun getHistoryResultLive(): MutableLiveData<Boolean> = historyResult

    private fun onFeedbackResult(result: Boolean) { historyResult.postValue(result) }
    private val vipResult = MutableLiveData<Boolean>()
    fun getVipResultLive(): MutableLiveData<Boolean> = vipResult

    fun onRecentHistoryResult(result: Boolean) { vipResult.postValue(result) }
    private val refreshStatus = MutableEvent<Boolean>()
    fun getRefreshStatusLive(): MutableEvent<Boolean> = refreshStatus

    var userInfo: UpdateInfo? = null
        private set

    init {
        historyRepo = HistoryRepository()
        feedbackRepo = FeedbackRepository.getShared()
    }

    // 检测绑定状态
    fun checkBindState(): Boolean {
        return ServiceLocator.registry.get().getService(PermissionRoute::class.java).isAccountActive()
    }

    // 会员状态变化时重新构建菜单
    fun refreshIfChanged(context: Context): Boolean {
        val vip = AccountRepository.getInstance().isVipEnable()
        val config = AppConfig.getShared().isVipEnabled
        // Example: with both fields true and isVipEnable now false, the fields update, the menu is
        // rebuilt and true is returned; a repeat call with no change returns false.
        if (vip == feedbackEnabled && config == vipEnabled) return false
        feedbackEnabled = vip
        vipEnabled = config
        buildMenu(context)
        return true
    }

    // 权限或反馈状态变化时返回 true
    fun refreshCacheIfChanged(): Boolean {
        // Here loggedInCache receives hasMemberPrivilege, while syncCacheState and
        // tryToUpdateDelayUi store canCheckIn in the same field.
        val loggedIn = hasMemberPrivilege()
        val vip = hasFeedbackRecord()
        if (loggedIn == loggedInCache && vip == vipCache) return false
        loggedInCache = loggedIn
        vipCache = vip
        return true
    }

    // 加载最近浏览记录
    fun loadRecentHistory() { historyRepo.load { r -> onRecentHistoryResult(r) } }

    // 请求获取会员信息
    fun loadVipInfo() {
        ApiService.getStartupInfo { ui ->
            val must = ui.isSuccess && ui.data != null
            var r = false
            if (must) {
                val code = AppConfig.getShared().versionCode
                val detail = ui.data
                if (detail != null && detail.isAvailable) {
                    val update = ui.data?.updateInfo!!
                    if (code < update.versionCode) {
                        userInfo = ui.data!!.updateInfo
                        r = true
                    }
                }
            }
            feedbackResult.postValue(r)
        }
    }

    // 加载反馈状态
    fun loadFeedback() { feedbackRepo.load { r -> onFeedbackResult(r) } }

    fun hasFeedbackRecord(): Boolean { return feedbackRepo.hasRecord() }
    fun hasMemberPrivilege(): Boolean { return PrivilegeRepository.getShared().hasPrivilege() }

    // 构建菜单项列表
    fun buildMenu(context: Context): List<MeMenuItem> {
        // The returned list is this ViewModel's own list, so each call clears and refills what
        // earlier callers hold.
        menuItems.clear()
        val labelPrefix = AppBootstrap.getLocalizedString(30434)
        val label = labelPrefix + AppConfig.getShared().getHost()
        val vipOff = !AccountRepository.getInstance().isVipEnable() || !AppConfig.getShared().isVipEnabled
        // When either VIP switch is off, types 1 and 5 are added as well.
        if (vipOff) {
            menuItems.add(MeMenuItem(1, R.drawable.ic_menu_type_1, AppBootstrap.getLocalizedString(60455), null, 0, getMenuIconRes()))
            menuItems.add(MeMenuItem(5, R.drawable.ic_menu_type_5, AppBootstrap.getLocalizedString(60456), null, 0, getMenuIconRes()))
        }
        menuItems.add(MeMenuItem(0, R.mipmap.ic_menu_type_0, AppBootstrap.getLocalizedString(60457), null, 0, getMenuIconRes()))
        menuItems.add(MeMenuItem(2, R.mipmap.ic_menu_type_2, AppBootstrap.getLocalizedString(60458), null, 0, getMenuIconRes()))
        menuItems.add(MeMenuItem(6, R.drawable.ic_menu_type_6, AppBootstrap.getLocalizedString(60372), null, 0, getMenuIconRes()))
        menuItems.add(MeMenuItem(7, R.drawable.ic_menu_type_7, AppBootstrap.getLocalizedString(60382), null, 0, getMenuIconRes()))
        // Only type 8 carries a label, built from a localized prefix plus the configured host, and
        // a text color resolved from the context.
        menuItems.add(MeMenuItem(8, R.drawable.ic_menu_type_8, AppBootstrap.getLocalizedString(60423), label, ContextCompat.getColor(context, R.color.menu_label_text), getMenuIconRes()))
        menuItems.add(MeMenuItem(9, R.drawable.ic_menu_type_9, AppBootstrap.getLocalizedString(60398), null, 0, getMenuIconRes()))
        // 排序菜单项
        if (menuItems.size > 1) {
            // Sorting by type places the optional entries in order, giving 0,1,2,5,6,7,8,9 when
            // VIP is off and 0,2,6,7,8,9 otherwise.
            menuItems.sortWith(Comparator { a, b -> compareValues(a.type, b.type) })
        }
        return menuItems
    }

    fun getMenuIconRes(): Int {
        return if (isSimpleMode) R.mipmap.menu_end_icon_simple else R.mipmap.menu_end_icon
    }

    // 获取最近浏览记录
    fun getRecentHistory(): List<ContentItem> { return historyRepo.getRecent() }

    // 构建设置状态映射
    fun buildStatusMap(): Map<Int, Boolean> {
        // LinkedHashMap keeps insertion order, so iteration yields key 7 before key 1.
        val map = LinkedHashMap<Int, Boolean>()
        map.put(7, hasFeedbackRecord())
        map.put(1, hasMemberPrivilege())
        return map
    }

    val isSimpleMode: Boolean get() = AppConfig.getShared().isSimpleMode
    val isPushEnabled: Boolean get() = AccountRepository.getInstance().isVipValid()

    // 同步刷新
    fun syncCacheState() {
        // Call this before the change checks so their first comparison runs against current values
        // rather than the field defaults.
        feedbackEnabled = AccountRepository.getInstance().isVipEnable()
        vipEnabled = AppConfig.getShared().isVipEnabled
        loggedInCache = ServiceLocator.registry.get().getService(CheckInPresenter::class.java).canCheckIn()
        vipCache = hasFeedbackRecord()
    }

    // 延时轮询签到状态，变化或次数用尽后通知更新
    fun tryToUpdateDelayUi() {
        // Runs on the main thread, like the other cache methods. It polls at most 10 times, 1 s
        // apart, and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val maxRetry = 10
            var retry = 0
            while (retry < maxRetry) {
                delay(1000L)
                val service = ServiceLocator.registry.get().getService(CheckInPresenter::class.java)
                val status = service.canCheckIn()
                // Stops on the first poll whose status differs from the cache, or at once if the
                // cache is already true. For example, a cached false with canCheckIn turning true
                // on the third poll posts true after about 3 s.
                if (status != loggedInCache || loggedInCache) {
                    loggedInCache = status
                    refreshStatus.postValue(loggedInCache)
                    return@launch
                }
                // This check returns on the tenth poll, so the while condition never ends the loop
                // by itself; a steady false posts false after about 10 s.
                if (++retry >= maxRetry) {
                    refreshStatus.postValue(loggedInCache)
                    return@launch
                }
            }
        }
    }

    companion object
}
