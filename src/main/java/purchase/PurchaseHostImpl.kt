package purchase

import android.app.Activity
import app.account.AccountRepository
import app.loader2.CacheManager
import app.model.goods.GoodsPurchaseResult
import app.remote2.DetailData
import app.request.ApiRequest
import app.result.ApiResult
import app.service.ServiceLocator
import app.task4.ItemList
import app.task4.ItemListRequest
import app.wallet.PurchaseHost
import app.wallet.Recharge

/**
 * The purchase host service: the user's purchased goods (the backpack list that
 * task4.ItemListTask, registered under 159, loads and caches for the session), the item the
 * caller selected, and the payment page that the wallet's Recharge service opens.
 */
class PurchaseHostImpl : PurchaseHost {
    @Volatile private var items: ItemList? = null
    @Volatile private var selected: DetailData? = null

    override fun loadPurchases(asyncInit: Boolean, onResult: ((ApiResult<ItemList>?) -> Unit)?) {
        val body = ItemListRequest().apply {
            sessionId = AccountRepository.getInstance().accessToken
        }
        val request = ApiRequest<ItemListRequest, ItemList>("159", body) { result ->
            if (result.isSuccess) items = result.data ?: ItemList()
            onResult?.invoke(result)
        }
        CacheManager.getInstance().evict(request, true)
    }

    override fun bindData(data: DetailData?) {
        selected = data
    }

    override fun showPaymentDialog(activity: Activity) {
        ServiceLocator.instance.get(Recharge::class.java)
            .startRecharge(activity, 0, 0, "", "", 0)
    }

    /** The list's message: the source key that the server gave the goods. */
    override fun getCurrency(): String = items?.message ?: ""

    override fun isLoaded(): Boolean = items != null

    /** How many goods the user holds. */
    override fun getState(): Int = items?.size ?: 0

    /** The first held goods with a count left, by name (as buyGoods takes it). */
    override fun getCouponId(): String = items?.firstOrNull { it.limit > 0 && !it.name.isNullOrEmpty() }?.name ?: ""

    override fun updateCoupons(result: GoodsPurchaseResult?) {
        val couponId = getCouponId()
        items?.firstOrNull { it.limit > 0 && it.name == couponId }?.let { it.limit-- }
    }
}
