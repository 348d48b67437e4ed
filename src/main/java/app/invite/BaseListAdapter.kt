/*
 * Keeps the caller's row layout and item list for the invite list adapters; a null list becomes an
 * empty one, which gives zero items.
 */
package app.invite

import android.content.Context
import app.ui.recycler.ExpandableRecyclerAdapter
import app.ui.recycler.RecyclerHolder

abstract class BaseListAdapter<T, VH: RecyclerHolder>(
    var mContext: Context,
    val layoutResId: Int,
    data: List<T>?,
): ExpandableRecyclerAdapter<VH>() {
    var data: List<T> = data ?: mutableListOf()

    override fun getItemCount(): Int = data.size
}
