package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.R
import app.ui.recycler.RecyclerHolder
import androidx.recyclerview.widget.RecyclerView

/**
 * The payment options of the VIP and diamond pages: one row each, the picked one marked. With no
 * option loaded it shows one retry row, whose tap calls the retry callback.
 */
class PaymentMethodAdapter : RecyclerView.Adapter<RecyclerHolder>() {
    private var items: List<PaymentMethodItem> = emptyList()
    private var onRetry: (() -> Unit)? = null

    fun submitList(list: List<PaymentMethodItem>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun setData(list: List<PaymentMethodItem>?) = submitList(list)

    fun setOnRetry(callback: () -> Unit) {
        onRetry = callback
    }

    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) RETRY else OPTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        val layout = if (viewType == RETRY) R.layout.item_payment_retry else R.layout.item_payment_method
        return RecyclerHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        if (items.isEmpty()) {
            holder.itemView.setOnClickListener { onRetry?.invoke() }
            return
        }
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.payment_method_name).text = item.product.productName ?: ""
        holder.itemView.findViewById<TextView>(R.id.payment_method_price).text = item.price
        holder.itemView.isSelected = item.selected
        holder.itemView.setOnClickListener { v: View ->
            if (!item.selected) {
                item.select(items)
                notifyDataSetChanged()
            }
        }
    }

    private companion object {
        const val RETRY = 0
        const val OPTION = 1
    }
}
