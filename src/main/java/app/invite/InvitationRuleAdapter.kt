/*
 * Lists invitation rules, one row per entity, each showing an icon and a text. Every row is
 * inflated from the layout id passed to the constructor, whatever the view type, and that layout
 * must contain iv_rule_icon and tv_rule_text.
 */
package app.invite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.invite.model.InvitationRuleEntity
import app.ui.recycler.RecyclerHolder

class InvitationRuleAdapter(context: Context, resId: Int, data: List<InvitationRuleEntity>?):
    BaseListAdapter<InvitationRuleEntity, InvitationRuleAdapter.ViewHolder>(context, resId, data){

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(inflate(parent, layoutResId))
        }


        inner class ViewHolder(itemView: View) : RecyclerHolder(itemView) {
            private var imageView: ImageView
            private var textView: TextView

            /**
             * The views are found once per holder, so when a row is reused bind only has to
             * replace its content.
             */
            init {
                imageView = itemView.findViewById(R.id.iv_rule_icon)
                textView = itemView.findViewById(R.id.tv_rule_text)
            }

            fun bind(invitationRuleEntity: InvitationRuleEntity) {
                // imageResId must be a drawable resource id, because it goes straight to
                // setImageResource.
                imageView.setImageResource(invitationRuleEntity.imageResId)
                textView.text = invitationRuleEntity.text
            }
        }
}
