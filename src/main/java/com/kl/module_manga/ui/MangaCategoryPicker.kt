package com.kl.module_manga.ui

import android.app.Activity
import android.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.callback.MangaRepository
import app.list.ListPageLoader
import app.manga.model.MangaQueryItem
import bean.MangaContentItem
import category.CategoryManager
import config.AppConfig

/**
 * The manga tab's category picker: the filter choices of the category answer, then the first page
 * of comics of the choice picked; a comic opens in the content launcher.
 */
object MangaCategoryPicker : CategoryManager {
    private val loader = ListPageLoader()

    override fun showPicker(activity: Activity, currentCategoryId: Int) {
        loader.checkSyncState { ok ->
            if (ok) activity.runOnUiThread { show(activity) }
        }
    }

    override fun reset(activity: Activity) {}

    private fun show(activity: Activity) {
        val comics = MangaCellsAdapter<MangaContentItem>(R.layout.item_video_grid) { view, item, position ->
            if (item.itemType == 1) bindCell(view, item, position)
        }
        val filters = MangaCellsAdapter<MangaQueryItem>(R.layout.item_video_category) { view, choice, _ ->
            view.findViewById<TextView>(R.id.category_title).text = choice.name
            view.setOnClickListener {
                val onPicked = { _: Int, item: MangaContentItem -> openContent(activity, item.contentId) }
                loader.loadPagedList(1, AppConfig.instance.pageSize, listOf(choice), false, onPicked) { result ->
                    activity.runOnUiThread { comics.items = result.second.data }
                }
            }
        }
        filters.items = MangaRepository.getInstance().getSections().flatMap { it.items }
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = ConcatAdapter(filters, comics)
        }
        AlertDialog.Builder(activity).setView(list).show()
    }
}
