/*
 * Lists payment options in a RecyclerView, each row showing a title, an optional badge, a price
 * and period texts derived from the option's period string. Selection is shown through the
 * isSelected state of each row's container and amount views. bindItem clears that state, installs
 * a click handler that sets it and reports the tap to paymentClickListener, and replays a click on
 * the row whose id matches selectedData. onBindViewHolder also replays one click on the base
 * class's pending auto-select position and then clears the flag, so that automatic pick happens
 * once.
 */
package app.picker

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.BaseListAdapter
import app.click.ClickThrottle
import res.Id as DrawableRes
import app.strings.AppBootstrap
import config.AppConfig
import app.ui.recycler.RecyclerHolder
import payment.PaymentItem

class PaymentAdapter(
    context: Context,
    layoutId: Int,
    data: MutableList<PaymentItem>
) :
    BaseListAdapter<PaymentItem, PaymentAdapter.PaymentHolder>(context, layoutId, data) {

    /**
     * item点击事件
     */
    private var paymentClickListener: ((PaymentItem, PaymentHolder, PaymentAdapter) -> Unit)? =
        null
    /**
     * Compared by id while binding; setSelectedData does not rebind, so a new value reaches only
     * rows bound afterwards.
     */
    private var selectedData: PaymentItem? = null

    init {
        setupContext(context)
        setupLayout(layoutId)
        setupData(data)
    }

    fun setOnPaymentClickListener(block: (PaymentItem, PaymentHolder, PaymentAdapter) -> Unit) {
        paymentClickListener = block
    }

    private fun bindItem(holder: PaymentHolder, position: Int, data: PaymentItem) {
        holder.bind(position, data, selectedData)
        holder.itemView.setOnClickListener {
            // Ignores taps on a row already shown as selected, which also keeps a replayed click
            // from reporting the same row twice.
            if (holder.container.isSelected) return@setOnClickListener
            if (ClickThrottle.isDoubleClick(it)) return@setOnClickListener
            holder.container.isSelected = true
            holder.amount.isSelected = true
            // Runs only after this row is marked selected, and passes the holder and the adapter
            // to the listener.
            paymentClickListener?.invoke(data, holder, this)
        }
        // bind has just reset container.isSelected, so a row with the selected id always gets a
        // synthetic click here, which runs the handler above, throttle check included.
        if (TextUtils.equals(selectedData?.id, data.id) && !holder.container.isSelected) {
            holder.itemView.performClick()
        }
    }

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        val itemData = items[position]

        // If this row also matches selectedData, bindItem has already selected it and this second
        // click returns at the isSelected check.
        if (isAutoSelectPending && position == autoSelectPosition) {
            bindItem(holder, position, itemData)
            holder.itemView.performClick()
            isAutoSelectPending = false
        } else {
            bindItem(holder, position, itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentHolder {
        return PaymentHolder(inflate(parent, itemLayoutId))
    }

    fun setSelectedData(selectedItemData: PaymentItem?) {
        this.selectedData = selectedItemData
    }

    class PaymentHolder(itemView: View) : RecyclerHolder(itemView) {

        /**
         * 角标
         */
        private val badge = itemView.findViewById<TextView>(DrawableRes.paymentBadge)

        /**
         * 支付名称
         */
        private val title = itemView.findViewById<TextView>(DrawableRes.paymentTitle)

        /**
         * 支付金额
         */
        val amount = itemView.findViewById<TextView>(DrawableRes.paymentAmount)

        /**
         * 支付文案
         */
        private val dueText = itemView.findViewById<TextView>(DrawableRes.paymentPeriod)

        /**
         * Container
         */
        val container = itemView.findViewById<ConstraintLayout>(DrawableRes.paymentContainer)

        fun bind(position: Int, paymentEntity: PaymentItem, selectedItemData: PaymentItem?) {
            badge.visibility = if (paymentEntity.showBadge) View.VISIBLE else View.GONE
            badge.text = paymentEntity.badgeText
            title.text = paymentEntity.title
            val checkDate = paymentEntity.period.dayLabel()
            var checkDateText = ""
            if (!TextUtils.isEmpty(checkDate)) {
                checkDateText = "$checkDate"
            }
            // The localized prefix is left out only when plain prices are enabled and payType is
            // 0; for a price of 9.99 and an empty day label, the plain text is just 9.99.
            amount.text =
                if (AppConfig.getInstance().isPlainPriceEnabled() && paymentEntity.payType == 0) {
                    "${paymentEntity.price}$checkDateText"
                } else {
                    "${AppBootstrap.getLocalizedString(30422)} ${paymentEntity.price}$checkDateText"
                }
            dueText.text = paymentEntity.period.describeDays()
            // Clears any selection left on a recycled holder; bindItem re-selects the right row
            // afterwards.
            container.isSelected = false
            amount.isSelected = false
        }

        /**
         * Tests the period string against localized keywords in order, so the first match wins,
         * and the first two keywords share one result; if none appears, the return inside the when
         * exits with an empty string and no lookup is made.
         */
        private fun String.dayLabel(): String {
            return AppBootstrap.getLocalizedString(
                when {
                    contains(AppBootstrap.getLocalizedString(30111)) || contains(
                        AppBootstrap.getLocalizedString(30112)
                    ) -> 60269

                    contains(AppBootstrap.getLocalizedString(30113)) -> 60271
                    contains(AppBootstrap.getLocalizedString(30115)) -> 60270
                    contains(AppBootstrap.getLocalizedString(30114)) -> 60272
                    contains(AppBootstrap.getLocalizedString(30116)) -> 60273
                    else -> {
                        return ""
                    }
                }
            )
        }

        /**
         * Uses the same keyword checks and order as dayLabel, but falls back to a default
         * localized text instead of an empty string.
         */
        private fun String.describeDays(): String {
            return AppBootstrap.getLocalizedString(
                when {
                    contains(AppBootstrap.getLocalizedString(30111)) || contains(
                        AppBootstrap.getLocalizedString(30112)
                    ) -> 60264

                    contains(AppBootstrap.getLocalizedString(30113)) -> 60265
                    contains(AppBootstrap.getLocalizedString(30115)) -> 60266
                    contains(AppBootstrap.getLocalizedString(30114)) -> 60267
                    contains(AppBootstrap.getLocalizedString(30116)) -> 60268
                    else -> 60263
                }
            )
        }
    }
}
