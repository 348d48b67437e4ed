package catalog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.recycler.RecyclerHolder
import bean.MangaBookCatalogInfo

/**
 * The chapters of a book's catalog: each row shows the title, marks the chapter being read, and in
 * the reader's mode ([catalogMode] 1) shows a lock and the price on paid chapters that are not unlocked. A tap
 * hands the row to [onTap].
 */
class MangaBookCatalogRVAdapter(
    private val bookId: String,
    private val catalogMode: Int,
    private val onTap: (Int, MangaBookCatalogInfo) -> Unit
) : RecyclerView.Adapter<RecyclerHolder>() {

    private var list: List<MangaBookCatalogInfo> = listOf()
    private var selectedChapterId = ""
    private var unlockedChapterIds: Set<String> = setOf()

    fun setSelectedChapterId(chapterId: String) {
        selectedChapterId = chapterId
    }

    fun setUnlockedChapterIds(ids: Collection<String>) {
        unlockedChapterIds = ids.toSet()
    }

    /** Replaces the rows; the caller tells the adapter to redraw. */
    fun setList(list: List<MangaBookCatalogInfo>, keepPosition: Boolean = true) {
        this.list = list.toList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manga_catalog, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = list[position]
        val title = holder.itemView.findViewById<TextView>(R.id.catalog_title)
        val lock = holder.itemView.findViewById<ImageView>(R.id.catalog_lock)
        title.text = item.title
        title.setTextColor(if (item.chapterId == selectedChapterId) Color.rgb(230, 81, 0) else Color.BLACK)
        val locked = catalogMode == 1 && !item.isFree && !unlockedChapterIds.contains(item.chapterId)
        lock.visibility = if (locked) View.VISIBLE else View.GONE
        val price = holder.itemView.findViewById<TextView>(R.id.catalog_price)
        price.text = item.price.toString()
        price.visibility = lock.visibility
        holder.itemView.setOnClickListener { onTap(holder.bindingAdapterPosition, item) }
    }

    override fun getItemCount(): Int = list.size
}
