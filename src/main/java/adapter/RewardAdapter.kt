package adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import glide.ImageLoader
import item.ContinuousSignItem

/**
 * The continuous-sign bonuses of the rules popup: days in a row, the bonus and how much of it.
 */
class RewardAdapter(context: Context, layoutResId: Int, data: List<ContinuousSignItem>?) :
    BaseListAdapter<ContinuousSignItem>(context, layoutResId, data) {

    /** A null list keeps the rows shown. */
    @JvmName("setRewardData")
    fun setData(list: List<ContinuousSignItem>?) {
        updateData(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.tvBonusDays).text = item.rewardDays.toString()
        holder.itemView.findViewById<TextView>(R.id.tvBonusName).text = item.rewardName
        holder.itemView.findViewById<TextView>(R.id.tvBonusAmount).text = item.amount.toString()
        ImageLoader.loadUrl(holder.itemView.findViewById<ImageView>(R.id.ivBonusImage), item.rewardImage)
    }
}
