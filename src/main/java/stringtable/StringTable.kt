package stringtable

/**
 * A string table read from an asset, looked up by index. No table is shipped with the app, so
 * [ConfigProvider.load] never yields one.
 */
interface StringTable {

    /** False when the loaded table failed its check. */
    fun isValid(): Boolean

    /** The entry at [index]. */
    fun getString(index: Int): String
}
