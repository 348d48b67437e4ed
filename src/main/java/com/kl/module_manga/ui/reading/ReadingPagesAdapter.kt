package com.kl.module_manga.ui.reading

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.model.comic.BookChapter
import app.ui.recycler.RecyclerHolder
import com.kl.module_manga.pcywbutil.ui.MosaicView
import glide.ImageLoader

/**
 * The pages of one chapter: each image (its translation in [language] while [translate] is on and
 * the page has one) with its mosaic areas over it. In [fitWidth] mode a page is as high as its
 * image at the list's width; otherwise it fills the page.
 */
class ReadingPagesAdapter(private val fitWidth: Boolean) : RecyclerView.Adapter<RecyclerHolder>() {

    private var chapter: BookChapter? = null
    private var translate = false
    private var language = ""

    /** The address of each page as it is shown. */
    val pages: List<String>
        get() {
            val data = chapter ?: return listOf()
            return data.imageList.orEmpty().map { image ->
                val path = image.translations?.get(language)?.takeIf { translate } ?: image.path ?: ""
                data.host + path
            }
        }

    fun submit(chapter: BookChapter?, translate: Boolean, language: String) {
        this.chapter = chapter
        this.translate = translate
        this.language = language
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manga_page, parent, false)
        if (!fitWidth) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return RecyclerHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val data = chapter ?: return
        val image = data.imageList.orEmpty()[position]
        val imageView = holder.itemView.findViewById<ImageView>(R.id.page_image)
        val mosaic = holder.itemView.findViewById<MosaicView>(R.id.page_mosaic)
        if (fitWidth) {
            val width = holder.itemView.resources.displayMetrics.widthPixels
            // An image of unknown size is given the screen's 1080x1920 shape.
            val height = if (image.width > 0 && image.height > 0) width * image.height / image.width else width * 1920 / 1080
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply { this.height = height }
        }
        ImageLoader.loadUrl(imageView, pages[position])
        val areas = data.sectionList.orEmpty().filter { it.title == image.id }
            .flatMap { it.items.orEmpty() }
            .map { Rect(it.left, it.top, it.right, it.bottom) }
        mosaic.setAreas(areas, image.width, image.height)
    }

    override fun getItemCount(): Int = chapter?.imageList?.size ?: 0
}
