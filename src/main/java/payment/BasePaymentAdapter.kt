package payment

import adapter.PaymentMethodItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ClickThrottle
import app.ui.recycler.RecyclerHolder
import androidx.recyclerview.widget.RecyclerView
import res.R

/**
 * The payment methods of the VIP card v3: one row each with a check mark on the picked one. The
 * row of the selected item is picked when it is bound; with no method it shows one retry row.
 * The folded rows and the extra state are kept as they were handed in, so a cached country list
 * comes back as it was left.
 */
open class BasePaymentAdapter : RecyclerView.Adapter<RecyclerHolder>() {
    private var items: List<PaymentMethodItem> = emptyList()
    private var foldedItems: List<PaymentMethodItem> = emptyList()
    private var extra: Any? = null
    private var selectedItem: PaymentMethodItem? = null
    private var onPaymentClick: ((PaymentMethodItem, PaymentHolder, BasePaymentAdapter) -> Unit)? = null
    private var onRetry: (() -> Unit)? = null

    open class PaymentHolder(itemView: View) : RecyclerHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.vipPaymentName)
        val price: TextView = itemView.findViewById(R.id.vipPaymentPrice)
        private val check: View = itemView.findViewById(R.id.vipPaymentCheck)

        fun getCheckView(): View = check
    }

    fun setOnPaymentClickListener(listener: (PaymentMethodItem, PaymentHolder, BasePaymentAdapter) -> Unit) {
        onPaymentClick = listener
    }

    fun setOnRetryClick(callback: () -> Unit) {
        onRetry = callback
    }

    fun setItems(list: List<PaymentMethodItem>) {
        items = list
    }

    fun getItems(): List<PaymentMethodItem> = items

    fun getFoldedItems(): List<PaymentMethodItem> = foldedItems

    fun getExtra(): Any? = extra

    /** The item (matched by its product) picked when its row is bound. */
    fun setSelectedItem(item: PaymentMethodItem?) {
        selectedItem = item
    }

    fun setPaymentInfo(items: List<PaymentMethodItem>?, foldedItems: List<PaymentMethodItem>?, extra: Any?, payment: PaymentMethodItem?) {
        this.items = items ?: emptyList()
        this.foldedItems = foldedItems ?: emptyList()
        this.extra = extra
        selectedItem = payment
    }

    /** Marks [data] picked in this list and its row checked. */
    fun selectItem(data: PaymentMethodItem, holder: PaymentHolder, adapter: BasePaymentAdapter) {
        selectedItem = data
        data.select(adapter.items)
        holder.getCheckView().isSelected = true
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) RETRY else OPTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == RETRY) {
            RecyclerHolder(inflater.inflate(app.R.layout.item_payment_retry, parent, false))
        } else {
            PaymentHolder(inflater.inflate(R.layout.item_vip_payment, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        if (holder !is PaymentHolder) {
            holder.itemView.setOnClickListener { onRetry?.invoke() }
            return
        }
        val item = items[position]
        holder.name.text = item.product.productName ?: ""
        holder.price.text = item.price
        holder.getCheckView().isSelected = false
        holder.itemView.setOnClickListener {
            // A checked row ignores taps; quick repeats are dropped.
            if (holder.getCheckView().isSelected || ClickThrottle.isDoubleClick(it)) return@setOnClickListener
            onPaymentClick?.invoke(item, holder, this)
        }
        if (selectedItem?.product === item.product) {
            onPaymentClick?.invoke(item, holder, this)
        }
    }

    private companion object {
        const val RETRY = 0
        const val OPTION = 1
    }
}
