package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ui.recycler.RecyclerHolder
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import tabs.TabItem

/** The video tab's category panel: one cell per channel; a tap opens its tab. */
class VideoCategoriesAdapter(
    categories: List<TabItem>,
    private val onClick: (Int, TabItem) -> Unit
) : BaseCategoriesAdapter() {

    private val items = categories.toMutableList()

    override fun clearCategories() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_category, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.category_title).text = item.title()
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, item) }
    }
}
