package app.wallet

import app.remote2.DetailData
import app.task4.ItemList
import android.app.Activity
import app.model.goods.GoodsPurchaseResult
import app.result.ApiResult
import app.service.AppModule

/**
 * Loads purchase data, keeps the selected item and shows the payment dialog.
 */
interface PurchaseHost : AppModule {

    /** Loads the purchase data; [onResult] receives the result. */
    fun loadPurchases(asyncInit: Boolean, onResult: ((ApiResult<ItemList>?) -> Unit)?)

    /** Remembers the selected item. */
    fun bindData(data: DetailData?)

    /** Shows the payment dialog. */
    fun showPaymentDialog(activity: Activity)

    /** Currency of the current selection. */
    fun getCurrency(): String

    /** Whether the purchase data has been loaded. */
    fun isLoaded(): Boolean

    /** Current state value. */
    fun getState(): Int

    /** The goods that unlocks a chapter (a held coupon with a count left); "" when none is held. */
    fun getCouponId(): String

    /** A coupon unlock succeeded: the coupon it spent is taken off the held goods. */
    fun updateCoupons(result: GoodsPurchaseResult?)
}
