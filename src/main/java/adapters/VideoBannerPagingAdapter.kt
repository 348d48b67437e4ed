package adapters

import bannerstate.BannerHeaderState

/** The featured grid's cells; its first cell spans the row while it is the inserted entry. */
class VideoBannerPagingAdapter : VideoPagingAdapter() {

    /** The page is released: its cells drop their handlers with the data. */
    fun release() {
        refresh()
    }

    companion object {
        fun avengersEnabled(): Boolean = BannerHeaderState.isInserted()
    }
}
