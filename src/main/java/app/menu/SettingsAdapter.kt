/*
 * Shows settings rows in one of two layouts, chosen by each item's viewType. Type 2 uses the
 * switch layout; type 1 and any other value use the layout passed to the constructor, which shows
 * a title, a subtitle and an icon. Both kinds report through the base class's ItemClickListener
 * for the row's position: text rows when the row is tapped, switch rows when the toggle's checked
 * state changes.
 */
package app.menu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import app.R
import app.model.SettingItem
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder

class SettingsAdapter(context: Context, @LayoutRes resId: Int, data: List<SettingItem>) :
    BaseListAdapter<SettingItem>(context, resId, data) {
    init {
        layoutResId = resId
        updateData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return when (viewType) {
            1 -> {
                TextItemHolder(inflate(parent, layoutResId))
            }

            2 -> {
                SwitchItemHolder(inflate(parent, R.layout.fragment_settings_switch_item))
            }

            else -> TextItemHolder(inflate(parent, layoutResId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        when (holder) {
            is TextItemHolder -> {
                holder.bind(data[position])
                holder.itemView.setOnClickListener(ItemClickListener(position))
            }

            is SwitchItemHolder -> {
                // Switch rows get no row-level click listener; only toggle changes are reported.
                holder.bind(data[position], ItemClickListener(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With an empty list, this falls back to the base view type instead of indexing data.
        // onCreateViewHolder maps any unknown type to a text row.
        if (data.isEmpty()) return super.getItemViewType(position)
        return data[position].viewType
    }

    class TextItemHolder(itemView: View) : RecyclerHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.setting_title)
        private val subtitle = itemView.findViewById<TextView>(R.id.setting_subtitle)
        private val icon = itemView.findViewById<ImageView>(R.id.setting_icon)

        fun bind(data: SettingItem) {
            title.text = data.title
            subtitle.text = data.subtitle
            icon.setImageResource(data.iconRes)
        }
    }

    class SwitchItemHolder(itemView: View) : RecyclerHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.setting_title)
        private val subtitle = itemView.findViewById<TextView>(R.id.setting_subtitle)
        private val toggle = itemView.findViewById<SwitchCompat>(R.id.setting_switch)

        fun bind(data: SettingItem, clickCallBack: View.OnClickListener) {
            title.text = data.title
            subtitle.text = data.subtitle
            // Detaching the old listener before setting isChecked stops a recycled switch from
            // reporting a change for the row it was previously bound to.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = data.checked
            // The callback receives the switch view, not the row, and is not given the new checked
            // value. data.checked is not updated here either, so the listener must read the state
            // from the view.
            toggle.setOnCheckedChangeListener { button, isChecked ->
                clickCallBack.onClick(toggle)
            }
        }
    }

}
