package app.paging

/** One loaded page of a list: whether more pages follow, and the page's data. */
class PagedState {
    open class PagedStateData<out T>(val hasMore: Boolean, val data: T)

    class Data<T>(hasMore: Boolean, data: T) : PagedStateData<T>(hasMore, data)
}
