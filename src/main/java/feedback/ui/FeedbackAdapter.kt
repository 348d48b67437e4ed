/*
 * Binds Promo items into list rows, each showing a numbered, Base64-decoded subtitle in a
 * TagTextView and a localized status label. The label's text and color depend on isActive.
 * onCreateViewHolder builds a FeedbackViewHolder, and onBindViewHolder fills it and attaches a
 * position-bound click listener. The init block passes context and layout to the base adapter, and
 * passes the data only when it is non-null.
 */
package feedback.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.json.Promo
import app.strings.AppBootstrap
import app.ui.adapter.BaseListAdapter
import com.kl.module_me.ui.reddot.TagTextView
import app.ui.recycler.RecyclerHolder
import res.Color2
import res.Id
import app.util.DensityUtils

class FeedbackAdapter(
    context: Context,
    layoutResId: Int,
    data: List<Promo>?
) :
    BaseListAdapter<Promo>(context, layoutResId, data) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return FeedbackViewHolder(inflate(parent, layoutResId))
    }

    public override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        (holder as FeedbackViewHolder).bind(data[position],position)
        // The listener is recreated on every bind so its position matches the row now shown.
        holder.itemView.setOnClickListener(ItemClickListener(position))
    }

    init {
        setContext(context)
        setLayoutResId(layoutResId)
        if (data != null) {
            this.setData(data)
        }
    }

    inner class FeedbackViewHolder(itemView: View) : RecyclerHolder(itemView) {

        val tagText: TagTextView = itemView.findViewById(Id.tvContent);
        val statusText: TextView = itemView.findViewById(Id.tvStatus);

        /**
         * The shown number is position+1, so the first row reads "1." followed by the decoded
         * subtitle.
         */
        fun bind(feedbackInfo:Promo,position:Int) {
            // content is stored Base64-encoded
            tagText.text=(position+1).toString()+"."+String(Base64.decode(feedbackInfo.subtitle.toByteArray(), Base64.DEFAULT), Charsets.UTF_8)
            if(feedbackInfo.isActive){
                // Active items get a red dot when details.visible is false, an empty tag when
                // it is true; inactive items get an empty tag. details must be non-null for active items.
                if(!feedbackInfo.details!!.visible){
                    tagText.tagText = "."
                    tagText.tagTextColor = Color.RED
                    tagText.tagBgColor = Color.RED
                  // The tag text size is 4dp converted to pixels, which needs a non-null adapter
                  // context.
                  tagText.tagTextSize=DensityUtils.dp2px(context!!,4f);

                }else{
                    tagText.tagText = ""
                }

            }else{
                tagText.tagText = ""
            }
            // The status text is one of two localized string ids chosen by isActive.
            statusText.text = AppBootstrap.getLocalizedString(if (feedbackInfo.isActive) 60362 else 60363)
            val statusColorRes = if (feedbackInfo.isActive) Color2.statusActive  else Color2.statusInactive
            // The color resource is resolved through ContextCompat, which needs a non-null
            // context.
            statusText.setTextColor(ContextCompat.getColor(context!!,statusColorRes))

        }

    }

}
