/*
 * Builds manga home-screen sections from MangaRepository data and reports results to the UI
 * through MutableEvent fields. requestMainPageData runs on the IO dispatcher. It turns type-1
 * config channels into a game block and content channels into section groups, stores them back in
 * the repository, then posts loadingLive. checkSingleChannel reads those stored groups, so it
 * gives meaningful results only after that request has finished. Item taps reach onContentPicked,
 * which records the item and arms a pending-play flag; playIfReady consumes that flag once and
 * logs an analytics event.
 */
package manga.recommend.viewmodel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.banner.BannerData
import app.base.BaseViewModel
import app.callback.MangaRepository
import app.config.AppConfig
import app.data.json.ChannelData
import app.data.json.ContentEntry
import app.data.json.ContentItemData
import event.MutableEvent
import app.manga.model.MangaContentRVItemInfo
import app.manga.model.MangaGameInfo
import app.manga.model.MangaSectionBlock
import app.manga.model.MangaSectionGroup
import app.paging.PagedState
import app.strings.AppBootstrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Manga4MainViewModel : BaseViewModel() {
    /**
     * Carries the tapped item's list position and its contentId, posted by onContentPicked.
     */
    val positionLive = MutableEvent<Pair<Int, String>>()
    val gameResultLive = MutableEvent<MangaGameInfo>()
    val loadingLive = MutableEvent<Boolean>()
    val contentReadyLive = MutableEvent<Boolean>()
    val listResultLive = MutableEvent<Pair<Boolean, PagedState.Data<List<app.manga.model.MangaContentRVItemInfo>>>>()

    /**
     * currentItem and pendingPlay are both set in onContentPicked; pendingPlay is cleared only by
     * playIfReady, currentItem only by detachObservers.
     */
    private var currentItem: app.manga.model.MangaContentRVItemInfo? = null
    private var pendingPlay: Boolean = false
    private var isLoadingMore: Boolean = false

    fun checkSingleChannel() {
        val repository = MangaRepository.getInstance()
        val channels = repository.getSectionGroups()

        // With groups [A(type 0)] this loads the first page of A; with two groups, or one group of
        // another type, it only signals that content is ready.
        if (channels.size == 1 && channels[0].type == 0) {
            val id = channels[0].id
            val pageSize = AppConfig.getInstance().getPageSize()

            loadPage(id, 1, pageSize)
        } else {
            contentReadyLive.postValue(true)
        }
    }

    fun requestMainPageData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The outer coroutine awaits this block before posting loadingLive, so observers get
            // true only after the repository has been updated.
            val deferred = async(Dispatchers.IO) {
                val homePath = MangaRepository.getInstance().getHomePath()
                val cfgChannels = MangaRepository.getInstance().getConfigChannels()
                val bannerChannels = MangaRepository.getInstance().getContentChannels()

                for (cfg in cfgChannels) {
                    val gameItems = ArrayList<MangaGameInfo>()
                    // Each type-1 config channel writes its block into slot 1, so with several
                    // such channels the last one wins.
                    if (cfg.type == 1) {
                        (cfg.values ?: ArrayList()).forEach { item ->
                            if (item !is ContentItemData) return@forEach

                            // The icon URL is homePath concatenated with the icon path; values
                            // that are not ContentItemData were skipped just above.
                            gameItems.add(MangaGameInfo(
                                    item.title,
                                    item.subtitle,
                                    homePath + item.icon.path,
                                    item.id,
                                    item.link,
                                    item.category, item.width,
                                    item.height, item.rank,
                                    this@Manga4MainViewModel::onGameContentRV))
                        }

                        val section = MangaSectionBlock(cfg.type, cfg.order, cfg.label, gameItems, AppBootstrap.getLocalizedString(60034))
                        MangaRepository.getInstance().setSectionBlock(1, section)
                    }
                }
                // Every section built here gets index 0, but only the first is kept in the branch
                // below.
                val rootChannels = bannerChannels.filter { it.type == 0 }
                val rootGroups = rootChannels.map { channel ->
                    createSection(0, homePath, channel, this@Manga4MainViewModel::onContentPicked)
                }

                // Example: channel types [1, 2] give groups with indices 0 and 1, while types [1,
                // 0, 2] store just the type-0 group.
                if (rootGroups.isEmpty()) {
                    // channels of type 0 are skipped, the others keep their position as index
                    val sections = bannerChannels.mapIndexedNotNull { index, channel ->
                        if (channel.type == 0) {
                            null
                        } else {
                            createSection(index, homePath, channel, this@Manga4MainViewModel::onContentPicked)
                        }
                    }

                    MangaRepository.getInstance().setSectionGroups(sections)
                } else {
                    MangaRepository.getInstance().setSectionGroups(mutableListOf(rootGroups[0]))
                    // Clearing slot 1 also drops any game block stored by the loop above, since
                    // this runs afterwards.
                    MangaRepository.getInstance().setSectionBlock(1, null)
                }
            }
            deferred.await()

            loadingLive.postValue(true)
        }
    }

    fun loadPage(id: Long, pageIndex: Int, pageSize: Int) {
        isLoadingMore = pageIndex > 1

        val homePath = MangaRepository.getInstance().getHomePath()
        val contentGroup = MangaRepository.getInstance().getContentChannels()
        // Requires at least one content channel, because an empty list throws
        // IndexOutOfBoundsException here; entries always come from the first channel.
        val contentChannel = contentGroup[0].contents
        val results = convertContents(homePath, contentChannel, this::onContentPicked)

        if (results.size > 0) {
            contentReadyLive.postValue(true)
            listResultLive.postValue(Pair(true, PagedState.Data(false, results)))
        } else {
            contentReadyLive.postValue(false)
        }
    }

    fun getChannels(): List<BannerData> {
        return MangaRepository.getInstance().getBanners()
    }

    /**
     * Maps each entry the same way createSection does. A missing category gives an empty label and
     * size (0, 0), and null text fields become empty strings.
     */
    fun convertContents(convertedHost: String, dataList: List<ContentEntry>, onItemTap: (Int, app.manga.model.MangaContentRVItemInfo) -> Unit): List<app.manga.model.MangaContentRVItemInfo> {
        return dataList.map { channelContent ->
            val label = channelContent.category?.label ?: ""
            val width = channelContent.category?.width ?: 0
            val height = channelContent.category?.height ?: 0
            val size = Pair(width, height)
            val isFreeContent = channelContent.isFreeContent
            val topSafeMargin = channelContent.topSafeMargin ?: ""
            val renderedSize = channelContent.renderedSize ?: ""
            val pictureDebuffList = channelContent.pictureDebuffList ?: ""
            val updateIndex = channelContent.updateIndex
            // pageNo is passed on as text.
            val pageNo = channelContent.pageNo.toString()

            app.manga.model.MangaContentRVItemInfo(renderedSize, pictureDebuffList, convertedHost, label, topSafeMargin, pageNo, size, isFreeContent, updateIndex, onItemTap, 1)
        }.toList()
    }

    fun hasPermission(): Boolean {
        return MangaRepository.getInstance().hasPermission()
    }

    /**
     * Returns true for any activity and id.
     */
    fun isContentAllowed(context: FragmentActivity, contentId: String): Boolean = true

    /**
     * Empty when nothing has been picked yet or after detachObservers cleared the selection.
     */
    fun getSelectedContentId(): String = currentItem?.contentId ?: ""

    /**
     * Returns true at most once per pick: after the first true call the flag is cleared, so a
     * second call returns false until onContentPicked runs again.
     */
    fun playIfReady(context: FragmentActivity, contentId: String): Boolean {
        val result: Boolean = pendingPlay
        if (result) {
            navigateToContent(context, contentId)
            pendingPlay = false
        }

        return result
    }

    private fun navigateToContent(context: Context, id: String) {
        // Nothing is logged for an empty id or for an id equal to the localized string below.
        if (TextUtils.isEmpty(id)) return
        if (TextUtils.equals(AppBootstrap.getLocalizedString(30480), id)) return

        val args = Bundle()
        args.putString(AppBootstrap.getLocalizedString(30357), id)
        Analytics.logEvent(context, AppBootstrap.getLocalizedString(30223), args)
    }

    /**
     * Bound as the tap callback of every game item built in requestMainPageData.
     */
    fun onGameContentRV(data: MangaGameInfo) {
        gameResultLive.postValue(data)
    }

    /**
     * Passed as the tap callback into every content item, so any tap replaces the previous
     * selection.
     */
    private fun onContentPicked(position: Int, data: app.manga.model.MangaContentRVItemInfo) {
        currentItem = data
        pendingPlay = true
        positionLive.postValue(Pair(position, data.contentId))
    }

    /**
     * index becomes the group's position; null contents produce an empty item list rather than
     * null.
     */
    fun createSection(index: Int, host: String, item: ChannelData, onPicked: (Int, app.manga.model.MangaContentRVItemInfo) -> Unit): MangaSectionGroup {
        val rawContents = item.contents
        val mappedContents = rawContents?.map { content ->
            val label = content.category?.label ?: ""
            val width = content.category?.width ?: 0
            val height = content.category?.height ?: 0
            val size = Pair<Int, Int>(width, height)
            val isFreeContent = content.isFreeContent
            val topSafeMargin = content.topSafeMargin ?: ""
            val renderedSize = content.renderedSize ?: ""
            val pictureDebuffList = content.pictureDebuffList ?: ""
            val updateIndex = content.updateIndex
            val pageNo = content.pageNo.toString()

            app.manga.model.MangaContentRVItemInfo(renderedSize, pictureDebuffList, host, label, topSafeMargin, pageNo, size, isFreeContent, updateIndex, onPicked, 1)
        }?.toList() ?: ArrayList()

        return MangaSectionGroup(index, item.id, item.name, item.type, mappedContents, AppBootstrap.getLocalizedString(60034))
    }

    fun reset() {

    }

    /**
     * Only currentItem is reset here, so a pick made before detaching still lets playIfReady fire
     * once afterwards.
     */
    fun detachObservers(owner: LifecycleOwner) {
        currentItem = null

        contentReadyLive.removeObservers(owner)
        positionLive.removeObservers(owner)
        gameResultLive.removeObservers(owner)
        listResultLive.removeObservers(owner)
        loadingLive.removeObservers(owner)
    }
}
