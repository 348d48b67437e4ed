package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.bean.FavorRecordEntity
import app.bean.ListItemBean
import app.ui.recycler.RecyclerHolder
import glide.ImageLoader

/**
 * A favourites page: date headers and favourite rows (cover, title, view count). A tap on a row
 * goes to the page's [Listener].
 */
class FavorListAdapter(private val context: Context, private var listener: Listener) :
    PagingDataAdapter<ListItemBean, RecyclerHolder>(DIFF) {

    /** What a favourites page hears from its list. */
    interface Listener {
        fun onItemClick(item: FavorRecordEntity) {}
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val layout = if (viewType == 0) R.layout.item_browse_record_title else R.layout.item_browse_record
        return RecyclerHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = getItem(position) ?: return
        val entity = item.entity
        if (item.viewType == 0 || entity == null) {
            holder.itemView.findViewById<TextView>(R.id.tv_group_title).text = item.date
            return
        }
        ImageLoader.loadUrl(holder.itemView.findViewById<ImageView>(R.id.iv_cover), entity.coverUrl())
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = entity.title
        holder.itemView.findViewById<TextView>(R.id.tv_info).text = entity.totalBrowse
        holder.itemView.setOnClickListener { listener.onItemClick(entity) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ListItemBean>() {
            override fun areItemsTheSame(oldItem: ListItemBean, newItem: ListItemBean) =
                oldItem.viewType == newItem.viewType && oldItem.date == newItem.date && oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListItemBean, newItem: ListItemBean) = oldItem == newItem
        }
    }
}
