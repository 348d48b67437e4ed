package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.account.AccountRepository
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import entity.LoadingDialog
import glide.ImageLoader

/** The profile page's rows: a label, the value or the avatar, and the trailing icon. */
class InfoAdapter(context: Context, layoutId: Int, data: MutableList<LoadingDialog>) :
    BaseListAdapter<LoadingDialog>(context, layoutId, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder = InfoHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        (holder as InfoHolder).bind(data[position])
        holder.itemView.setOnClickListener(ItemClickListener(position))
    }

    /** The gender the stored profile holds, as the page sends it with every save: 0 male, 1 female. */
    fun getSelectedPosition(): Int = AccountRepository.instance.getServerData()?.gender ?: 0

    class InfoHolder(itemView: View) : RecyclerHolder(itemView) {
        private val label = itemView.findViewById<TextView>(R.id.info_label)
        private val value = itemView.findViewById<TextView>(R.id.info_value)
        private val avatar = itemView.findViewById<ImageView>(R.id.info_avatar)
        private val icon = itemView.findViewById<ImageView>(R.id.info_icon)

        fun bind(item: LoadingDialog) {
            label.text = item.label
            value.text = item.value
            icon.setImageResource(item.icon)
            val url = item.imageUrl
            avatar.visibility = if (url == null) View.GONE else View.VISIBLE
            if (url != null) ImageLoader.loadUrlSkipCache(avatar, url)
        }
    }
}
