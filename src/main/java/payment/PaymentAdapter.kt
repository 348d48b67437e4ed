/*
 * Shows payment methods in a RecyclerView list, one row per PaymentMethod with name, price text,
 * amount and icon. Each bind sets up a click listener that hands the item, its holder and the
 * adapter to the callback set with setOnItemClick, but skips rows that are already selected and
 * repeat clicks caught by ClickThrottle. Rows can also be clicked by code, once for the base
 * class's auto-select position and again whenever a row's id matches selectedItem, as long as
 * autoClickEnabled is set. A partial rebind whose payload is the row's own position clears that
 * row's selected state.
 */
package payment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.BaseListAdapter as BaseRecyclerAdapter
import app.click.ClickThrottle
import glide.ImageLoader
import app.ui.recycler.RecyclerHolder
import res.Id as DrawableRes
import app.strings.AppBootstrap

class PaymentAdapter(
    context: Context,
    layoutId:Int,
    data: List<PaymentMethod>
) : BaseRecyclerAdapter<PaymentMethod, PaymentAdapter.PaymentViewHolder>(context, layoutId, data) {

    companion object {
        /**
         * Companion fields are shared by every PaymentAdapter instance, not kept per list.
         */
        var selectedOnBind: Boolean = false
        var autoClickEnabled: Boolean = true
    }

    class PaymentViewHolder(itemView: View) : RecyclerHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(DrawableRes.tvName)
        val detailView = itemView.findViewById<TextView>(DrawableRes.tvDetail)
        val iconView = itemView.findViewById<ImageView>(DrawableRes.ivIcon)
        val amountView = itemView.findViewById<TextView>(DrawableRes.tvAmount)
        val itemLayout = itemView.findViewById<ConstraintLayout>(DrawableRes.clItem)

        fun bind(position: Int, paymentEntity: PaymentMethod, selectedItemData: PaymentMethod?) {
            // When price equals priceText, a localized prefix, a space and the price are joined;
            // for example, price "9.99" with priceText "$9.99" shows just "$9.99".
            val detail = if (TextUtils.equals(paymentEntity.getPrice(), paymentEntity.getPriceText())) {
                AppBootstrap.getLocalizedString(30422) + " " + paymentEntity.getPrice()
            } else {
                paymentEntity.getPriceText()
            }

            nameView!!.visibility = if (paymentEntity.isShowName()) View.VISIBLE else View.GONE
            nameView.text = paymentEntity.getName()
            detailView.text = detail
            // Each bind resets the selected state, so a recycled row does not keep the selection
            // of its last item.
            itemLayout.isSelected = false
            amountView.text = paymentEntity.getAmount().toString()
            ImageLoader.loadUrlDirect(iconView!!, paymentEntity.getIconUrl())
        }
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = getData().get(position)
        // Auto-select fires only once: after the target row is bound and maybe clicked,
        // setAutoSelect(false) stops later rebinds from repeating it.
        if (isAutoSelect() && position == getAutoSelectPosition()) {
            bindItem(holder, position, item)
            if (autoClickEnabled) {
                holder.itemView.performClick()
            }
            setAutoSelect(false)
        } else {
            bindItem(holder, position, item)
        }
    }

    override fun onBindViewHolder(
        holder: PaymentViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.size > 0) {
            val payload = payloads[0]
            // Only the first payload is read, and a payload that is not the row's Int position
            // does nothing; an empty list falls through to a full bind.
            if (payload is Int && position == payload) {
                holder.itemLayout.isSelected = false
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    var selectedItem: PaymentMethod? = null
    private var onItemClick: ((PaymentMethod, PaymentViewHolder, PaymentAdapter) -> Unit)? = null

    fun bindItem(
        holder: PaymentViewHolder,
        position: Int,
        data: PaymentMethod
    ) {
        holder.bind(
            position, data,
            selectedItem
        )
        holder.itemView.setOnClickListener { v ->
            handleItemClick(holder, this, data, v)
        }

        // holder.bind has just cleared isSelected, so this test in practice compares ids; a null
        // selectedItem matches only items whose id is null.
        if (TextUtils.equals(selectedItem?.getId(), data.getId()) && !holder.itemLayout.isSelected) {
            if (autoClickEnabled) {
                holder.itemView.performClick()
            }
        }
    }

    private fun handleItemClick(
        holder: PaymentViewHolder,
        adapter: PaymentAdapter,
        data: PaymentMethod,
        view: View
    ) {
        // Selected rows ignore taps, and the throttle check then drops quick repeat taps before
        // the callback runs.
        if (holder.itemLayout.isSelected) {
            return
        }

        if (ClickThrottle.isDoubleClick(view)) return
        // With no callback set, a click does nothing.
        adapter.getOnItemClick()?.invoke(data, holder, adapter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentViewHolder {
        // One layout serves every view type.
        val view = inflateView(parent, getLayoutId())
        return PaymentViewHolder(view)
    }

    fun setOnItemClick(
        callback: ((PaymentMethod, PaymentViewHolder, PaymentAdapter) -> Unit)?
    ) {
        this.onItemClick = callback
    }

    fun getOnItemClick(): ((PaymentMethod, PaymentViewHolder, PaymentAdapter) -> Unit)? {
        return onItemClick
    }

    /**
     * Passes the constructor arguments to the base class's setters when the adapter is built.
     */
    init {
        setContext(context)
        setLayoutId(layoutId)
        setData(data)
    }
}
