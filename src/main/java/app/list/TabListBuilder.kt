/*
 * Fetches the home summary, pushes its host, banners, ad list and columns into MangaRepository,
 * and rebuilds the tabs list. loadTabs requests the data, and saveTabs clears the repository cache
 * and fills it again. createTab wraps tab settings into TabData. tabs is a plain mutable list that
 * saveTabs empties and refills on each successful load.
 */
package app.list

import android.graphics.Color
import android.text.TextUtils
import app.api.ApiService
import app.banner.BannerAction
import app.banner.BannerData
import app.banner.TabData
import app.callback.MangaRepository
import app.data.json.BaseRecord
import app.data.json.ChannelData
import app.data.json.Item
import app.data.json.Meta
import app.data.json.Size
import app.model.message.MessageSummary as HomeResponse
import app.log.AppLogger
import app.net.SessionHelper
import app.resources2.TabResources
import app.strings.AppBootstrap

class TabListBuilder {
    val tabs = mutableListOf<TabData>()

    private fun saveTabs(
        orgHost: String,
        orgBannerList: MutableList<Meta>,
        orgAdList: List<Item>,
        orgComicColumnList: MutableList<ChannelData>
    ): Boolean {
        // An empty host fails before the repository cache is cleared, so the earlier cached data
        // stays.
        if (TextUtils.isEmpty(orgHost)) return false

        val repository = MangaRepository.getInstance()
        repository.clearCache()
        val displayOrigin = SessionHelper.resolveOriginHost(orgHost)

        val banners = orgBannerList.map { meta ->
            val size = meta.info as? Size
            val width = size?.width ?: 0
            val height = size?.height ?: 0
            BannerData(
                name = meta.getTitle() ?: "",
                imageUrl = (meta.getInfo() as? BaseRecord)?.name?.let { displayOrigin + it } ?: "",
                status = meta.getPosition(),
                id = meta.getImage() ?: "",
                type = meta.getType(),
                size = Pair<Int?, Int?>(width, height),
                extra = meta.getAction() ?: "",
                link = meta.getClickUrl() ?: "",
                action = BannerAction(meta.entry?.id ?: -1, meta.entry?.name ?: "")
            )
        }

        // When any column has type 0, only those columns are kept and the banners are dropped. For
        // types 0, 1, 0, two columns remain and bannerList is empty. With no type-0 column, all
        // columns and the banners are stored.
        val videoColumns = orgComicColumnList.filter { it.type == 0 }
        if (videoColumns.isEmpty()) {
            repository.bannerList = banners
            repository.comicColumns = orgComicColumnList
        } else {
            repository.comicColumns = videoColumns
            repository.bannerList = ArrayList<BannerData>()
        }

        // The dark theme gives a white banner background with text color 0, and the light theme
        // gives a black background with white text.
        if (repository.isDarkTheme) {
            AppLogger.info(AppBootstrap.getLocalizedString(30884))
            repository.bannerBgColor = Color.WHITE
            repository.bannerTextColor = 0
        } else {
            AppLogger.info(AppBootstrap.getLocalizedString(30885))
            repository.bannerBgColor = Color.BLACK
            repository.bannerTextColor = Color.WHITE
        }

        repository.setHost(displayOrigin)
        repository.adList = orgAdList
        this.clearTabs()
        AppLogger.info(AppBootstrap.getLocalizedString(30886))

        // tabs was cleared just above, so this check passes and both tabs are added again on each
        // call.
        if (this.tabs.isEmpty()) {
            this.tabs.add(
                createTab(
                    0,
                    AppBootstrap.getLocalizedString(30107),
                    AppBootstrap.getLocalizedString(60313),
                    0,
                    repository.tabBgColor,
                    repository.tabTextColor,
                    Color.WHITE,
                    Color.BLACK
                )
            )
            // Unlike the first tab, this one uses fixed white and black instead of the
            // repository's tab colors.
            this.tabs.add(
                createTab(
                    1,
                    AppBootstrap.getLocalizedString(30108),
                    AppBootstrap.getLocalizedString(60314),
                    1,
                    Color.WHITE,
                    Color.BLACK,
                    Color.WHITE,
                    Color.BLACK
                )
            )
        }
        return true
    }

    private fun clearTabs() = tabs.clear()

    fun loadTabs(onResult: (Boolean) -> Unit) {
        ApiService.getMessageSummary { result ->
            if (result.isSuccess && result.data != null) {
                val response: HomeResponse = result.data!!
                onResult(
                    saveTabs(
                        response.host,
                        response.bannerList,
                        response.adList,
                        response.comicColumns
                    )
                )
            } else {
                onResult(false)
            }
        }
    }

    fun createTab(
        itemIndex: Int,
        itemId: String,
        tabTitle: String,
        fragType: Int,
        bgColor: Int,
        textColor: Int,
        scrollBgColor: Int,
        scrollTextColor: Int
    ): TabData {
        // Each tab is built with the flag set to true and with TabResources.defaultIcon.
        return TabData(
            itemIndex,
            itemId,
            tabTitle,
            fragType,
            bgColor,
            textColor,
            scrollBgColor,
            scrollTextColor,
            true,
            TabResources.defaultIcon
        )
    }
}
