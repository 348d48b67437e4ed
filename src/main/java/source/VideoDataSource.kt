package source

import app.account.AccountRepository
import app.db.manager.DatabaseConfig
import app.db.manager.DatabaseManager
import app.log.AppLogger
import tabs.TabItem

/**
 * The video tab's channels: the featured grid first, then one tab per video column that the video
 * home summary stored for the user (or for the app when no one is logged in).
 */
class VideoDataSource {
    fun load(): List<TabItem> {
        val tabs = mutableListOf(TabItem(FEATURED_ID, "", 0))
        try {
            val uid = AccountRepository.getInstance().getUserId().takeUnless { it.isNullOrEmpty() }
                ?: DatabaseConfig.getDefaultDatabaseName()
            DatabaseManager.getInstance().loadColumns(uid, DatabaseConfig.getVideoType())?.forEach { column ->
                val id = column?.id ?: return@forEach
                tabs.add(TabItem(id.toString(), column.name ?: "", 1))
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        return tabs
    }

    companion object {
        /** The featured grid's tab id. */
        const val FEATURED_ID = ""
    }
}
