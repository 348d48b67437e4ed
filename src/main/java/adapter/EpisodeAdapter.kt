package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.recycler.RecyclerHolder
import app.video.VideoCacheManager
import bean.VideoDetailEpisodeItem

/**
 * The detail page's episode list: the current episode is marked, locked ones carry the lock mark,
 * and a tap selects an episode through its own handler.
 */
class EpisodeAdapter : RecyclerView.Adapter<RecyclerHolder>() {
    private var videoId = ""
    private var episodes: List<VideoDetailEpisodeItem> = emptyList()
    private var selected = 0

    fun update(videoId: String, episodes: List<VideoDetailEpisodeItem>, selected: Int) {
        this.videoId = videoId
        this.episodes = episodes.toList()
        this.selected = selected
        notifyDataSetChanged()
    }

    /** Marks the episode the video is now on. */
    fun refresh() {
        val current = VideoCacheManager.instance().getEpisodeDetail(videoId)?.episodeId
        selected = episodes.indexOfFirst { it.episodeId == current }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    /** Selects the next episode ([next]) or the previous one, as a tap on it would. */
    fun updateSelection(next: Boolean) {
        val target = if (next) selected + 1 else selected - 1
        if (target !in episodes.indices) return
        selected = target
        notifyDataSetChanged()
        episodes[target].onSelected(target, episodes[target])
    }

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_episode, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = episodes[position]
        holder.itemView.findViewById<TextView>(R.id.episode_title).text = item.subtitle ?: item.episodeId
        holder.itemView.findViewById<View>(R.id.episode_lock).visibility =
            if (item.flags?.locked == true) View.VISIBLE else View.GONE
        holder.itemView.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            selected = at
            notifyDataSetChanged()
            item.onSelected(at, item)
        }
    }
}
