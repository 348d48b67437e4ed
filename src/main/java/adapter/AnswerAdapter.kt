package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.ui.recycler.RecyclerHolder

/** The paragraphs of a help answer. */
class AnswerAdapter : ListAdapter<String, RecyclerHolder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_answer).text = getItem(position)
    }
}
