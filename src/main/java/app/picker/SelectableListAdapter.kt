/*
 * Shows countries with a check mark on the selected one, keeping the selection as the isSelected
 * flag on each Country item rather than in the adapter. A tap first reports the country to
 * itemSelectedListener, then makes the tapped item the only selected one and redraws all rows.
 * selectCountry and findSelectedIndex write and read those same flags.
 */
package app.picker

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseListAdapter
import res.Id as DrawableRes
import country.Country
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder

class SelectableListAdapter(
    context: Context,
    layoutId: Int,
    data: MutableList<Country>?
) : BaseListAdapter<Country, SelectableListAdapter.SelectableHolder>(
    context,
    layoutId,
    data
) {
    /**
     * Only caches the last findSelectedIndex result; each call recomputes it from the items.
     */
    private var selectedIndex = -1
    private var itemSelectedListener: ((Country) -> Unit)? = null
    fun setOnItemSelectedListener(listener: (Country) -> Unit) {
        this.itemSelectedListener = listener
    }

    /**
     * 获取已选中的索引
     */
    fun findSelectedIndex(): Int {
        // The whole list is scanned and the last selected item wins. If none is selected, -1 is
        // returned.
        selectedIndex = -1
        for (i in 0 until items.size) {
            val item = items[i]
            if (item.isSelected) {
                selectedIndex = i
            }
        }
        return selectedIndex
    }

    override fun onBindViewHolder(holder: SelectableHolder, position: Int) {
        val entity = items[position]
        holder.bind(entity)
        holder.itemView.setOnClickListener {
            if (it.isSelected) return@setOnClickListener
            // Runs before the flags change, so the listener still sees the previous selection.
            itemSelectedListener?.invoke(entity)
            // Tapping the row that findSelectedIndex reports changes nothing; otherwise the toggle
            // and the loop leave at most the tapped item selected, and notifyDataSetChanged
            // redraws every check icon.
            if (findSelectedIndex() != position) {
                items[position].isSelected = !items[position].isSelected
                for (itemIndex in items.indices) {
                    if (itemIndex != position) {
                        items[itemIndex].isSelected = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableHolder {
        val view = inflate(parent, layoutId)
        return SelectableHolder(view)
    }

    /**
     * 按国家设置选中项
     */
    fun selectCountry(country: Country?) {
        // Overwrites every item's flag, so each item whose name differs is cleared; no notify call
        // is made, so the caller must refresh the rows.
        items.forEach { entity ->
            entity.isSelected = TextUtils.equals(entity.name, country?.name)
        }
    }

    inner class SelectableHolder(itemView: View) : RecyclerHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(DrawableRes.listIcon)
        val title = itemView.findViewById<TextView>(DrawableRes.listTitle)
        private val checkIcon = itemView.findViewById<ImageView>(DrawableRes.checkIcon)
        fun bind(country: Country) {
            if (country.iconUrl.isNullOrEmpty()) {
                icon.setImageResource(country.iconRes)
            } else {
                country.iconUrl.let { ImageLoader.loadUrl(icon, it) }
            }

            title.text = country.name
            // The check icon is the only view in the row that reflects the selection.
            checkIcon.visibility =
                if (country.isSelected) View.VISIBLE else View.GONE
        }
    }
}
