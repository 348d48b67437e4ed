/*
 * Shows comic purchase records in a paged list, and every tap opens the record's content through
 * the ContentLauncher resolved from the service registry. Rows use the same layout as the video
 * purchase list. The holder shows either a free label or the purchase count. Diffing matches rows
 * by contentId and rebinds a row when equals reports a change.
 */
package app.purchase

import res.Id
import app.res.LayoutRes
import app.records.ComicPurchaseItem
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.navigation2.ContentLauncher
import app.strings.AppBootstrap
import app.paging.BaseListAdapter
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder
import app.service.ServiceLocator

/**
 * Lists purchase records and opens the tapped content.
 */
class PurchaseRecordAdapter(private var context: Context) :
    BaseListAdapter<ComicPurchaseItem, PurchaseRecordAdapter.PurchaseRecordViewHolder>(DIFF_CALLBACK) {

    /**
     * attachToRoot is false because RecyclerView attaches the returned row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseRecordViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.itemPurchaseRecord, parent, false)
        return PurchaseRecordViewHolder(view)
    }

    /**
     * The click reads the item at the tapped position again and launches its contentId with the
     * fixed arguments 0 and 8. The adapter's context is cast to Activity.
     */
    override fun onBindViewHolder(holder: PurchaseRecordViewHolder, position: Int) {
        val purchaseRecord = getItem(position)!!
        holder.bind(purchaseRecord)
        holder.itemView.setOnClickListener {
            val contentLauncher =
                ServiceLocator.Registry.current().resolve(ContentLauncher::class.java)
            contentLauncher.launchContent(
                context as Activity, 0, getItem(position)!!.contentId, 8)
        }
    }

    inner class PurchaseRecordViewHolder(
        itemView: View
    ) : RecyclerHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(Id.ivCover)
        val titleText: TextView = itemView.findViewById(Id.tvTitle)
        /**
         * Despite its name, this bound tvSubtitle view shows a fixed localized string, not a
         * price.
         */
        val priceText: TextView = itemView.findViewById(Id.tvSubtitle)
        val countText: TextView = itemView.findViewById(Id.tvCount)

        fun bind(purchaseRecord: ComicPurchaseItem) {
            ImageLoader.loadUrl(coverImage, purchaseRecord.coverUrl ?: "")
            titleText.text = purchaseRecord.title
            priceText.text = AppBootstrap.getLocalizedString(60463)
            // Free records show a localized label instead of a number. For example, isFree false
            // with count 3 shows "3".
            countText.text = if (purchaseRecord.isFree) {
                AppBootstrap.getLocalizedString(60369)
            } else {
                purchaseRecord.count.toString()
            }
        }
    }

    companion object {
        /**
         * Items match by contentId, with two null ids counting as equal. Contents match only when
         * the records are equal by equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ComicPurchaseItem>() {
            override fun areItemsTheSame(
                oldItem: ComicPurchaseItem,
                newItem: ComicPurchaseItem
            ): Boolean {
                return TextUtils.equals(oldItem.contentId, newItem.contentId)
            }

            override fun areContentsTheSame(
                oldItem: ComicPurchaseItem,
                newItem: ComicPurchaseItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
