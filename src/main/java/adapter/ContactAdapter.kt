package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder

/** The about page's contacts: a label and its address per row. */
class ContactAdapter(context: Context, layoutId: Int, data: List<Pair<String, String>>) :
    BaseListAdapter<Pair<String, String>>(context, layoutId, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder = ContactHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        holder as ContactHolder
        holder.name.text = data[position].first
        holder.value.text = data[position].second
    }

    class ContactHolder(itemView: View) : RecyclerHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.contact_name)
        val value: TextView = itemView.findViewById(R.id.contact_value)
    }
}
