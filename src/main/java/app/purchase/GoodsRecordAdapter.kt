/*
 * Shows video purchase records in a paged list and sends a tap to a service chosen by the record's
 * type. Rows are inflated from the shared purchase-record layout and filled by the inner holder's
 * bind. The list is diffed by content id. The click handler resolves either the content ad
 * launcher or the audio navigator from the service registry at tap time.
 */
package app.purchase

import res.Id
import app.res.LayoutRes
import app.records.VideoPurchaseItem
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.ad.ContentAdLauncher
import audio.AudioNavigator
import app.strings.AppBootstrap
import app.paging.BaseListAdapter
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder
import app.service.ServiceLocator

/**
 * Lists purchase records and opens the tapped item according to its type.
 */
class GoodsRecordAdapter(
    private var context: Context
) : BaseListAdapter<VideoPurchaseItem, GoodsRecordAdapter.GoodsViewHolder>(DIFF_CALLBACK) {

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.itemPurchaseRecord, parent, false)
        return GoodsViewHolder(view)
    }

    /**
     * Binds the row, then sets a listener that reads the item at this position again when tapped.
     * Type 0 shows the content ad for its contentId, type 1 opens audio, and any other type or a
     * null item does nothing. Both branches need the adapter's context to be an Activity.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        val videoPurchaseItem = getItem(position)!!
        holder.bind(videoPurchaseItem)
        holder.itemView.setOnClickListener {
            getItem(position)?.let {
                if (it.type == 0) {
                    // The service is looked up on each tap rather than held by the adapter, so the
                    // one the registry currently holds is used.
                    val contentAdService = ServiceLocator.Registry.current().resolve(
                        ContentAdLauncher::class.java)
                    contentAdService.showAd(context as Activity, 0, getItem(position)!!.contentId)
                } else if (it.type == 1) {
                    val audioNavigator = ServiceLocator.Registry.current().resolve(
                        AudioNavigator::class.java)
                    audioNavigator.openAudio(context as Activity, 0, getItem(position)!!.contentId)
                }
            }
        }
    }

    /**
     * Finds the four row views once per holder, so bind only has to set their values when a row is
     * recycled.
     */
    inner class GoodsViewHolder(
        itemView: View
    ) : RecyclerHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(Id.ivCover)
        val titleText: TextView = itemView.findViewById(Id.tvTitle)
        val subtitleText: TextView = itemView.findViewById(Id.tvSubtitle)
        val countText: TextView = itemView.findViewById(Id.tvCount)

        /**
         * A null record still binds: the cover gets an empty URL and the title is null. The
         * subtitle is always the same localized string, fetched by numeric key, and is not taken
         * from record data.
         */
        fun bind(purchaseRecord: VideoPurchaseItem?) {
            ImageLoader.loadUrl(coverImage, purchaseRecord?.coverUrl ?: "")
            titleText.text = purchaseRecord?.title
            subtitleText.text = AppBootstrap.getLocalizedString(60463)
            countText.text = purchaseRecord?.count.toString()
        }
    }

    companion object {
        /**
         * Rows count as the same item when their contentId matches, and TextUtils.equals treats
         * two null ids as equal. Contents are compared with equals, so any differing field makes
         * the row rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoPurchaseItem>() {
            override fun areItemsTheSame(
                oldItem: VideoPurchaseItem,
                newItem: VideoPurchaseItem
            ): Boolean {
                return TextUtils.equals(oldItem.contentId, newItem.contentId)
            }

            override fun areContentsTheSame(
                oldItem: VideoPurchaseItem,
                newItem: VideoPurchaseItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
