package source

import app.account.AccountRepository
import app.core.model.SummaryResponse
import app.db.manager.DatabaseConfig
import app.db.manager.DatabaseManager
import android.graphics.Color
import app.loader2.CacheManager
import app.loader3.SummaryRequest
import app.log.AppLogger
import app.request.ApiRequest
import app.banner.TabData as TabItem

/**
 * The video tab's channels: the featured grid first, then one tab per video column that the video
 * home summary stored for the user (or for the app when no one is logged in).
 */
class VideoDataSource {
    /**
     * Asks the server for the video home summary (request 113), whose loader stores its columns and
     * banners, then hands [onLoaded] the tabs of what is stored, whether or not the request succeeded.
     */
    fun refresh(onLoaded: (List<TabItem>) -> Unit) {
        val request = SummaryRequest().apply { dbName = databaseName() }
        CacheManager.getInstance().evict(ApiRequest<SummaryRequest, SummaryResponse>("113", request) { onLoaded(load()) }, true)
    }

    fun load(): List<TabItem> {
        val tabs = mutableListOf(tab(0, FEATURED_ID, "", 0))
        try {
            // A stored column keeps the server's column id as its name and its title as its label.
            DatabaseManager.getInstance().loadColumns(databaseName(), DatabaseConfig.getVideoType())?.forEach { column ->
                val id = column?.name ?: return@forEach
                tabs.add(tab(tabs.size, id, column.label ?: "", 1))
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        return tabs
    }

    private fun databaseName(): String = AccountRepository.getInstance().getUserId().takeUnless { it.isNullOrEmpty() }
        ?: DatabaseConfig.getDefaultDatabaseName()

    /** A channel tab: dark text on a light bar, expanded or not. */
    private fun tab(index: Int, id: String, title: String, type: Int) =
        TabItem(index, id, title, type, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK)

    companion object {
        /** The featured grid's tab id. */
        const val FEATURED_ID = ""
    }
}
