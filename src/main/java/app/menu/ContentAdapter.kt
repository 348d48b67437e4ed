/*
 * Shows a list of ContentItem rows with an icon and a title, and on a tap opens one of three
 * screens chosen by the item's type and kind. The constructor stores the layout and context and
 * loads the initial list through updateData. onCreateViewHolder always inflates that one layout.
 * onBindViewHolder fills the row, then attaches a click listener that drops repeated taps through
 * ClickThrottle and fetches the matching launcher from ServiceLocator at click time.
 */
package app.menu

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.R
import app.ad.ContentAdLauncher
import audio.AudioNavigator
import app.click.ClickThrottle
import app.data.json.ContentItem
import glide.ImageLoader
import app.navigation2.ContentLauncher
import app.service.ServiceLocator
import app.net.SessionHelper
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder

class ContentAdapter(context: Context, @LayoutRes resId: Int, listData: List<ContentItem>?) :
    BaseListAdapter<ContentItem>(context, resId, listData) {
    /**
     * A null listData skips updateData, so the adapter starts with whatever data the base class
     * already holds.
     */
    init {
        layoutResId = resId
        this.context = context
        listData?.let {
            updateData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder {
        return ContentHolder(inflate(parent, layoutResId))
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        (holder as ContentHolder).bind(data[position])
        // The listener captures the position from bind time and reads data[position] again when
        // the tap happens.
        holder.itemView.setOnClickListener {
            if (ClickThrottle.isDoubleClick(it)) return@setOnClickListener
            // Routing: type 0 with kind 0 goes to ContentLauncher, type 2 with kind 0 goes to
            // ContentAdLauncher, and type 2 with any other kind goes to AudioNavigator. Every
            // other combination does nothing; for example, type 0 with kind 1 is ignored.
            when (data[position].type) {
                0 -> {
                    when (data[position].kind) {
                        0 -> {
                            // Each branch casts context to Activity, so the adapter must be built
                            // with an Activity or the tap throws ClassCastException.
                            val meetingLauncher = ServiceLocator.registry.locator().get<ContentLauncher>(ContentLauncher::class.java)
                            meetingLauncher.launchContent(
                                context as Activity,
                                0,
                                contentId = data[position].contentId,
                                whoRequest = 4
                            )
                        }
                    }
                }

                2 -> {
                    when (data[position].kind) {
                        0 -> {
                            val adLauncher = ServiceLocator.registry.locator().get<ContentAdLauncher>(ContentAdLauncher::class.java)
                            adLauncher.showAd(
                                context as Activity,
                                requestCode = 100,
                                contentId = data[position].contentId
                            )
                        }

                        else -> {
                            val audioNavigator = ServiceLocator.registry.locator().get<AudioNavigator>(AudioNavigator::class.java)
                            audioNavigator.openAudio(
                                context as Activity,
                                requestCode = 100,
                                contentId = data[position].contentId
                            )
                        }
                    }
                }
            }
        }
    }

    class ContentHolder(itemView: View) : RecyclerHolder(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.content_icon)
        private val title = itemView.findViewById<TextView>(R.id.content_title)

        /**
         * A null item returns early and leaves the recycled views showing their previous contents.
         */
        fun bind(data: ContentItem?) {
            data?.let {
                val host = SessionHelper.resolveOriginHost(data.host)
                // The icon URL is the resolved host followed directly by record.path, with no
                // separator added. If record or path is null, the loader receives an empty URL.
                ImageLoader.loadUrl(icon, it.record?.path?.let { path -> host + path } ?: "", false)
                title.text = it.title
            }
        }
    }
}
