/*
 * Caches two string tables loaded by file name and picks one per lookup: indices of 60000 and
 * above read the secondary table, all others the primary. The shared instance is the one
 * AppBootstrap fills at startup.
 */
package app.strings

import android.content.Context
import app.log.AppLogger
import stringtable.ConfigProvider
import stringtable.StringTable

/**
 * @Description: 字符串库缓存
 */
class StringCache {

    companion object Instances {
        @JvmStatic
        val instance = StringCache()
    }

    // 主字符串库
    private var primaryStore: StringTable? = null

    // 辅字符串库(索引>=60000)
    private var secondaryStore: StringTable? = null

    // 加载主字符串库
    fun loadPrimaryStore(context: Context, fileName: String){
        primaryStore = ConfigProvider.getInstance().load(context, fileName)
        // An invalid table stays assigned and is only logged.
        if (null != primaryStore && !primaryStore!!.isValid()){
            AppLogger.info(AppBootstrap.getLocalizedString(30001))
        }
    }

    // 加载辅字符串库
    fun loadSecondaryStore(context: Context, fileName: String){
        secondaryStore = ConfigProvider.getInstance().load(context, fileName)
        if (null != secondaryStore && !secondaryStore!!.isValid()){
            AppLogger.info(AppBootstrap.getLocalizedString(60001))
        }
    }

    fun getText(index: Int): String{
        return if (index >= 60000) {
            // For example, 60001 reads the secondary table and 59999 the primary; a missing table
            // or entry gives "".
            secondaryStore?.getString(index) ?: ""
        } else {
            primaryStore?.getString(index) ?: ""
        }
    }
}
