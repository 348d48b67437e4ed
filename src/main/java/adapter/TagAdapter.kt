package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.recycler.RecyclerHolder
import bean.TagItem

/** A video's tags as chips; a tap hands on the tag's position and name. */
class TagAdapter(private val onTagClick: (Int, String) -> Unit) : RecyclerView.Adapter<RecyclerHolder>() {
    private var tags: List<TagItem> = emptyList()

    fun submit(tags: List<TagItem>) {
        this.tags = tags.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_tag, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val tag = tags[position]
        (holder.itemView as TextView).text = tag.tagName
        holder.itemView.setOnClickListener { onTagClick(holder.bindingAdapterPosition, tag.tagName) }
    }
}
