package stringtable

import android.content.Context

/**
 * Loads a [StringTable] from an asset by name.
 */
class ConfigProvider private constructor() {

    /**
     * The table assets are not shipped and none is decoded, so no table is found: always null,
     * and every lookup of the caller yields "".
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(context: Context, assetName: String): StringTable? = null

    companion object {
        private val instance = ConfigProvider()

        @JvmStatic
        fun getInstance(): ConfigProvider = instance
    }
}
