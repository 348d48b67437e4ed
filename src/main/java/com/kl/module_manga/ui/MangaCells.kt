package com.kl.module_manga.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.navigation2.ContentLauncher
import app.service.ServiceLocator
import app.ui.recycler.RecyclerHolder
import bean.MangaContentItem
import glide.ImageLoader

/** A list of cells on one of the video module's item layouts, each bound by [bind] with its position. */
class MangaCellsAdapter<T : Any>(private val layout: Int, private val bind: (View, T, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerHolder>() {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) = bind(holder.itemView, items[position], position)
}

/** The paged rank and column lists, on the video grid's cell. */
class MangaPagingAdapter : PagingDataAdapter<MangaContentItem, RecyclerHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_grid, parent, false))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        getItem(position)?.let { bindCell(holder.itemView, it, position) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MangaContentItem>() {
            override fun areItemsTheSame(old: MangaContentItem, new: MangaContentItem) = old.contentId == new.contentId

            override fun areContentsTheSame(old: MangaContentItem, new: MangaContentItem) =
                old.title == new.title && old.host + old.cover == new.host + new.cover
        }
    }
}

/** A comic cell: its cover under the list's host and its title; a tap hands it to the cell's handler. */
fun bindCell(view: View, item: MangaContentItem, position: Int) {
    view.findViewById<TextView>(R.id.video_title).text = item.title
    ImageLoader.loadUrl(view.findViewById<ImageView>(R.id.video_cover), item.host + item.cover)
    view.setOnClickListener { item.onItemPicked(position, item) }
}

/** A comic opens where the app's content launcher takes it; an empty id opens nothing. */
fun openContent(activity: Activity, contentId: String) {
    if (contentId.isEmpty()) return
    ServiceLocator.instance.get(ContentLauncher::class.java).launchContent(activity, 0, contentId, 0)
}
