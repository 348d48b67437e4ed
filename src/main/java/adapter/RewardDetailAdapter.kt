package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import glide.ImageLoader
import item.SignRewardItem

/**
 * The rows of the reward-detail list: the reward's image, name, points and days until it expires.
 */
class RewardDetailAdapter(context: Context, layoutResId: Int, data: List<SignRewardItem>?) :
    BaseListAdapter<SignRewardItem>(context, layoutResId, data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.tvRewardName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tvRewardPoints).text = item.points.toString()
        holder.itemView.findViewById<TextView>(R.id.tvRewardExpiry).text = item.expiryDays.toString()
        ImageLoader.loadUrl(holder.itemView.findViewById<ImageView>(R.id.ivRewardImage), item.url)
    }
}
