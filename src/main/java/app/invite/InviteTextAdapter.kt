/*
 * Lists invite texts, one row per entity, each with a title and a description. Every row is
 * inflated from the constructor's layout id, whatever the view type, and that layout must contain
 * tv_title and tv_description, which are found once when the holder is made.
 */
package app.invite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.invite.model.InviteTextEntity
import app.ui.recycler.RecyclerHolder

class InviteTextAdapter(context: Context, resId: Int, data: List<InviteTextEntity>?):
    BaseListAdapter<InviteTextEntity, InviteTextAdapter.ViewHolder>(context, resId, data){

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(inflate(parent, layoutResId))
        }

        inner class ViewHolder(itemView: View) : RecyclerHolder(itemView) {
            private var title: TextView
            private var description: TextView

            init {
                title = itemView.findViewById(R.id.tv_title)
                description = itemView.findViewById(R.id.tv_description)
            }

            /**
             * Both fields are set on every bind, so a reused row never keeps the text of the
             * previous item.
             */
            fun bind(data: InviteTextEntity) {
                title.text = data.title
                description.text = data.description
            }
        }
}
