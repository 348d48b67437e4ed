package menu

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.RecyclerHolder

/** The reader's bottom menu: one icon per entry, a tap runs the entry's action. */
class MenuAdapter(private val items: List<MenuItem>) : RecyclerView.Adapter<RecyclerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val size = (48 * parent.resources.displayMetrics.density).toInt()
        val icon = ImageView(parent.context)
        icon.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size)
        icon.scaleType = ImageView.ScaleType.CENTER
        icon.foregroundGravity = Gravity.CENTER
        return RecyclerHolder(icon)
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = items[position]
        val icon = holder.itemView as ImageView
        icon.setImageResource(item.icon)
        icon.setOnClickListener { item.onTap(item) }
    }

    override fun getItemCount(): Int = items.size
}
