package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.ui.recycler.RecyclerHolder
import bean.VideoContentRVItemInfo
import glide.ImageLoader

/** A paged grid of video cells: cover, title and the VIP mark; a tap goes to the cell's handler. */
open class VideoPagingAdapter : PagingDataAdapter<VideoContentRVItemInfo, RecyclerHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_grid, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = getItem(position) ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.video_title).text = item.name
        view.findViewById<View>(R.id.video_vip).visibility = if (item.duration) View.VISIBLE else View.GONE
        ImageLoader.loadUrl(view.findViewById<ImageView>(R.id.video_cover), item.url + item.videoUrl)
        view.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != androidx.recyclerview.widget.RecyclerView.NO_POSITION) item.onTap(at, item)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<VideoContentRVItemInfo>() {
            override fun areItemsTheSame(old: VideoContentRVItemInfo, new: VideoContentRVItemInfo) = old.uri == new.uri

            override fun areContentsTheSame(old: VideoContentRVItemInfo, new: VideoContentRVItemInfo) =
                old.name == new.name && old.url + old.videoUrl == new.url + new.videoUrl && old.duration == new.duration
        }
    }
}
