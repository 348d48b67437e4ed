/*
 * Flattens a list of MenuGroupItem groups into one row list, where each group is followed by its
 * children only while it is expanded, and renders groups and children as two view types. setData
 * rebuilds the whole flat list. addChildren and removeChildren splice child rows in or out at an
 * index the caller supplies, and send range notifications. Taps on either row type pass through
 * ClickThrottle and reach the optional listener with the holder's current adapter position, which
 * is an index into items.
 */
package app.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.click.ClickThrottle
import app.model.MenuGroupItem
import app.ui.recycler.ExpandableRecyclerAdapter
import app.ui.recycler.RecyclerHolder

class ExpandableMenuAdapter : ExpandableRecyclerAdapter<RecyclerHolder>() {
    /**
     * The flat row list; getItemCount and getItemViewType read it directly, so its indices are the
     * adapter positions.
     */
    val items: MutableList<MenuGroupItem> = mutableListOf()

    interface OnItemClickListener {
        fun onItemClick(adapter: ExpandableRecyclerAdapter<RecyclerHolder>, itemView: View, position: Int)
    }

    /**
     * This is lateinit, but both click handlers check isInitialized, so taps made before
     * setOnItemClickListener are ignored.
     */
    lateinit var itemClickListener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<MenuGroupItem>) {
        items.clear()
        dataList.forEach { group ->
            items.add(group)
            if (group.isExpanded) {
                items.addAll(group.children)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each item's viewType must equal MENU_GROUP or MENU_CHILD; any other value makes
        // onCreateViewHolder throw IllegalStateException.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        (holder as? GroupHolder)?.bind(items[position])
        (holder as? ChildHolder)?.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            MENU_GROUP -> {
                val groupView = inflater.inflate(R.layout.item_expandable_group, parent, false)
                GroupHolder(groupView).also { holder ->
                    holder.itemView.setOnClickListener { view ->
                        if (ClickThrottle.isDoubleClick(view)) {
                            return@setOnClickListener
                        }
                        if (::itemClickListener.isInitialized) {
                            // adapterPosition is read at click time, so it reflects rows inserted
                            // or removed since the bind. The view passed is the same one as
                            // holder.itemView.
                            itemClickListener.onItemClick(this, groupView, holder.adapterPosition)
                        }
                    }
                }
            }
            MENU_CHILD -> {
                val childView = inflater.inflate(R.layout.item_expandable_child, parent, false)
                ChildHolder(childView).also { holder ->
                    holder.itemView.setOnClickListener { view ->
                        if (ClickThrottle.isDoubleClick(view)) {
                            return@setOnClickListener
                        }
                        if (::itemClickListener.isInitialized) {
                            itemClickListener.onItemClick(this, childView, holder.adapterPosition)
                        }
                    }
                }
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * The first child lands at position. To show children under a group at index g, the caller
     * passes g + 1.
     */
    fun addChildren(position: Int, childItem: MutableList<MenuGroupItem>) {
        items.addAll(position, childItem)
        notifyItemRangeInserted(position, childItem.size)
    }

    /**
     * Only the count of childItems matters; their contents are never compared. The code removes at
     * the same index once per child, because each removal shifts the next row down. For example,
     * position 3 with two children removes the row at 3 twice, then notifies the range (3, 2). If
     * too few rows remain, removeAt throws IndexOutOfBoundsException.
     */
    fun removeChildren(position: Int, childItems: MutableList<MenuGroupItem>) {
        childItems.forEachIndexed { index, menuGroupItem ->
            items.removeAt(position)
        }
        notifyItemRangeRemoved(position, childItems.size)
    }

    /**
     * 父列表view holder
     */
    class GroupHolder(itemView: View) : RecyclerHolder(itemView) {
        val titleView: TextView by lazy { itemView.findViewById(R.id.item_title) }
        val arrowView: ImageView by lazy { itemView.findViewById(R.id.item_arrow) }

        fun bind(data: MenuGroupItem) {
            titleView.text = data.title
            // The arrow's selected state mirrors isExpanded. INVISIBLE, unlike GONE, keeps the
            // arrow's layout space for groups that have no children.
            arrowView.isSelected = data.isExpanded
            arrowView.visibility = if (data.children.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    class ChildHolder(itemView: View) : RecyclerHolder(itemView) {
        private val titleView: TextView by lazy { itemView.findViewById(R.id.item_title) }

        fun bind(data: MenuGroupItem) {
            titleView.text = data.title
        }
    }

    companion object {
        /**
         * These values must match the viewType stored in each MenuGroupItem.
         */
        const val MENU_GROUP = 1
        const val MENU_CHILD = 2
    }
}
