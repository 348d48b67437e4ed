/*
 * Adapter base that holds a list, a layout resource id, a context and a click listener, with the
 * item count taken from the list size. Each ItemClickListener captures one position and passes
 * clicks that get through ClickThrottle to the shared listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import app.click.ClickThrottle
import app.ui.recycler.ExpandableRecyclerAdapter
import app.ui.recycler.RecyclerHolder

/**
 * Base adapter for lists.
 */
abstract class BaseListAdapter<T>(
    mContext: Context,
    layoutResId: Int,
    data: List<T>?
) : ExpandableRecyclerAdapter<RecyclerHolder>() {

    /**
     * JvmName renames the generated setters so they don't clash on the JVM with the explicit setX
     * methods below.
     */
    var layoutResId: Int = layoutResId
        @JvmName("assignLayoutResId") set

    var onItemClickListener: OnItemClickListener? = null
        @JvmName("assignOnItemClickListener") set

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * A null constructor list becomes an empty ArrayList, so data is never null.
     */
    var data: List<T> = data ?: ArrayList()
        @JvmName("assignData") set

    var context: Context? = mContext
        @JvmName("assignContext") set

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setLayoutResId(layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    fun setData(data: List<T>) {
        this.data = data
    }

    /**
     * A null argument keeps the current list.
     */
    fun updateData(data: List<T>?) {
        data?.let {
            this@BaseListAdapter.data = it
        }
    }

    override fun getItemCount(): Int = data.size

    /** Default click listener wrapping index. */
    internal inner class ItemClickListener(
        val position: Int
    ) : View.OnClickListener {
        /**
         * ClickThrottle state is global, so a second click on the same view within 1000 ms is
         * dropped, while a click on another view passes at once.
         */
        override fun onClick(v: View) {
            // Consume rapid (bounce) clicks
            if (!ClickThrottle.isDoubleClick(v)) {
                // The listener must be set before a click gets here, since !! throws on null.
                onItemClickListener!!.onItemClick(v, position)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
