package com.kl.services_wallet.utils.orderchecker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.kl.codeo.R

/**
 * The result screen after a verified Google purchase: shows the checked order (its id, products
 * and price) until the user closes it. The request waits in OrderChecker's pending checks.
 */
class OrderCheckerActivity : BaseActivity() {

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        setContentView(R.layout.activity_order_checker)
        val key = OrderKey(intent.getStringExtra(EXTRA_ORDER_ID), intent.getStringExtra(EXTRA_TYPE))
        val request = synchronized(OrderChecker.getInstance().pendingChecks) {
            OrderChecker.getInstance().pendingChecks.remove(key)
        }
        // As BillingManager2 passes them: the order number as token, the currency as source and
        // the product id as extra (productIds holds the purchases' JSON, orderId the type).
        findViewById<TextView>(R.id.tv_order_check_id).text = request?.purchaseToken ?: ""
        findViewById<TextView>(R.id.tv_order_check_products).text = request?.extraInfo ?: ""
        findViewById<TextView>(R.id.tv_order_check_price).text =
            if (request == null) "" else "${request.price} ${request.currencyCode ?: ""}".trim()
        findViewById<TextView>(R.id.tv_order_check_close).setOnClickListener { finish() }
    }

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onRestoreState(savedInstanceState: Bundle) {}

    companion object {
        private const val EXTRA_ORDER_ID = "order_check_id"
        private const val EXTRA_TYPE = "order_check_type"

        fun show(activity: Activity, request: OrderChecker.CheckRequest) {
            val key = OrderKey(request.orderId, request.productType)
            synchronized(OrderChecker.getInstance().pendingChecks) {
                OrderChecker.getInstance().pendingChecks[key] = request
            }
            activity.startActivity(Intent(activity, OrderCheckerActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, key.orderId)
                .putExtra(EXTRA_TYPE, key.productType))
        }
    }
}
