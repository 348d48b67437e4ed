/*
 * Lists reply image URLs and loads each one into its row through ImageLoader.loadUrl. Tapping a
 * row opens ReplyPicShowActivity with the tapped URL. The per-row listener set in onBindViewHolder
 * calls the companion's onItemClick, which reads the URL from the adapter's data by position. The
 * init block hands the data to the base adapter, so both binding and clicks read the same list.
 */
package feedback.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.strings.AppBootstrap
import app.ui.adapter.BaseListAdapter
import com.kl.module_me.ui.activity.ReplyPicShowActivity
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder
import res.Id

class ReplyPicAdapter(
    context: Context,
    layoutResId: Int,
    data: MutableList<String>
) :
    BaseListAdapter<String>(context, layoutResId, data) {

    internal class PicViewHolder(itemView: View) : RecyclerHolder(itemView) {
        val ivReply: ImageView = itemView.findViewById(Id.ivReply)

    }

    companion object {
        /**
         * The adapter's context is cast to Activity before startActivity, so the adapter must be
         * built with an Activity context.
         */
        private fun onItemClick(adapter: ReplyPicAdapter, position: Int, view: View) {
            val intent = Intent(adapter.context, ReplyPicShowActivity::class.java)
            // The extra's key is the localized string for id 30942, and its value is the URL at
            // the clicked position.
            intent.putExtra(
                AppBootstrap.getLocalizedString(30942),
                adapter.data[position]
            )
            (adapter.context as Activity).startActivity(intent)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {

        return PicViewHolder(inflate(parent, layoutResId))
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        ImageLoader.loadUrl(
            (holder as PicViewHolder).ivReply,
            data[position]
        )

        // The position is captured at bind time, so the click opens the URL that this row was
        // bound with.
        holder.itemView.setOnClickListener { v ->
            onItemClick(
                this,
                position,
                v
            )
        }
    }

    /**
     * The data must be set here, because both onBindViewHolder and onItemClick read it through
     * data[position].
     */
    init {
        setContext(context)
        setLayoutResId(layoutResId)
        setData(data)
    }
}
