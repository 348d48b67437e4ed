/*
 * Shows image Uris as thumbnails loaded with Glide. Each row's overlay image gets a click listener
 * that carries the row position. Binding reads the uris field, not the base adapter's data.
 */
package feedback.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.adapter.BaseListAdapter
import com.bumptech.glide.Glide
import app.ui.recycler.RecyclerHolder
import res.Id

/**
 * 图片预览适配器
 */
class ImagePreviewAdapter(
    context: Context,
    layoutResId: Int,
    data: List<Uri>
) : BaseListAdapter<Uri>(context, layoutResId, data) {


    var uris: MutableList<Uri> = ArrayList()

    internal class ImageViewHolder(itemView: View) : RecyclerHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(Id.ivThumbnail)
        val overlay: ImageView = itemView.findViewById(Id.ivOverlay)

        fun bindImage(data: Uri) {
            Glide.with(thumbnail)
                .load(data)
                .into(thumbnail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return ImageViewHolder(inflate(parent, layoutResId))
    }

    /**
     * The ImageViewHolder cast relies on onCreateViewHolder always producing that holder type.
     */
    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val viewHolder = holder as ImageViewHolder
        viewHolder.bindImage(uris[position])
        // Clicks are caught on the overlay image, not on the whole row.
        viewHolder.overlay.setOnClickListener(ItemClickListener(position))
    }

    init {
        setContext(context)
        setLayoutResId(layoutResId)
        // The cast does not copy, so uris is the caller's own list object, and changes the caller
        // makes to it show up on the next bind.
        this.uris = data as MutableList<Uri>
    }
}
