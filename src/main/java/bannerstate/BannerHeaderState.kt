package bannerstate

/**
 * Whether the featured grid's first cell is the inserted joke entry, which then spans the whole
 * row. The rank data source sets it with each first page.
 */
object BannerHeaderState {
    @Volatile
    private var inserted = false

    fun setInserted(value: Boolean) {
        inserted = value
    }

    fun isInserted(): Boolean = inserted
}
