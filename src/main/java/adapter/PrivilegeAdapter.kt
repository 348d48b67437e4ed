package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.recycler.RecyclerHolder

/**
 * The VIP privileges of the VIP pages, one text row each, inflated from the page's row layout.
 */
class PrivilegeAdapter(
    private val context: Context,
    private val layoutId: Int,
    private val privileges: List<String>
) : RecyclerView.Adapter<RecyclerHolder>() {

    override fun getItemCount(): Int = privileges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.privilege_text).text = privileges[position]
    }
}
