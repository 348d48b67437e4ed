/*
 * Renders menu rows with an icon, a trailing icon, a tag and a title, and draws a small red dot on
 * the tag for items whose id maps to true in redDots. setRedDots replaces the whole map but sends
 * no change notification, so rows show the new dots only after they are bound again. Row taps go
 * to the base class's ItemClickListener with the bound position.
 */
package app.menu

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.R
import app.model.MeMenuItem
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import app.util.DensityUtils
import com.kl.module_me.ui.reddot.TagTextView

class RedDotAdapter(
    context: Context,
    @LayoutRes resId: Int,
    data: List<MeMenuItem>,
) : BaseListAdapter<MeMenuItem>(context, resId, data) {
    init {
        this.context = context
        layoutResId = resId
        updateData(data)
    }

    /**
     * Keyed by MeMenuItem.id. A missing key and false both mean no dot.
     */
    val redDots = mutableMapOf<Int, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedDotHolder =
        RedDotHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        (holder as RedDotHolder).bind(data[position])
        holder.itemView.setOnClickListener(ItemClickListener(position))
    }

    fun setRedDots(newRedDotMap: Map<Int, Boolean>) {
        redDots.clear()
        redDots.putAll(newRedDotMap)
    }

    inner class RedDotHolder(itemView: View) : RecyclerHolder(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.menu_icon)
        private val trailingIcon = itemView.findViewById<ImageView>(R.id.menu_trailing_icon)
        private val tagView = itemView.findViewById<TagTextView>(R.id.menu_tag)
        private val titleView = itemView.findViewById<TextView>(R.id.menu_title)

        fun bind(itemData: MeMenuItem) {
            icon.setImageResource(itemData.iconRes)
            trailingIcon.setImageResource(itemData.trailingIconRes)
            tagView.text = itemData.tagText
            titleView.setTextColor(itemData.titleColor)
            titleView.text = itemData.title
            // Only an exact true shows the dot. The dot has a red background, red text color, "."
            // as its text, and 3dp converted to pixels as its text size. A null or false value
            // clears tagText instead.
            redDots[itemData.id].takeIf { it == true }?.let {
                tagView.tagBgColor = Color.RED
                tagView.tagText = "."
                // context is assigned in init, so it is already set by the time any row is bound.
                tagView.tagTextSize = DensityUtils.dp2px(context!!, 3f)
                tagView.tagTextColor = Color.RED
            } ?: run {
                tagView.tagText = ""
            }
        }
    }
}
