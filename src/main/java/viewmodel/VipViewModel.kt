package viewmodel

import adapter.PaymentMethodItem
import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.data.json.TokenRecord
import app.model.common.Product
import com.kl.services_wallet.core.RBBillingLauncher
import event.MutableEvent

/**
 * The VIP card page: the VIP products and their payment options, the purchase through
 * RBBillingLauncher, and the page result. The VIP state itself is only read from the account
 * (valid while the server's expiry is ahead of server time at level 2); a purchase grants nothing
 * here, the server's answer does.
 */
class VipViewModel : ViewModel() {
    /** Posted when the account's VIP data changes, so the page re-reads the expiry. */
    val dateRefreshEvent = MutableEvent<Long>()
    /** true when a load starts, false when it has ended. */
    val loadingEvent = MutableEvent<Boolean>()
    /** Posted when an option is picked, so the open button is enabled. */
    val buttonEvent = MutableEvent<Boolean>()
    /** The purchase outcome: 0 paid, 2 cancelled, anything else failed. */
    val resultEvent = MutableEvent<Int>()

    private var module = ""
    private var referrerId = ""
    private var flowType = 0
    private var pendingResult = Activity.RESULT_CANCELED
    private var products: List<Product>? = null
    private var methods: List<PaymentMethodItem> = emptyList()
    private var selected: PaymentMethodItem? = null
    private var pending = false
    private val accountObserver = Observer<TokenRecord?> { dateRefreshEvent.value = System.currentTimeMillis() }
    private var observing = false

    fun load(module: String, referrerId: String, flowType: Int) {
        this.module = module
        this.referrerId = referrerId
        this.flowType = flowType
    }

    fun module(): String = module
    fun referrerId(): String = referrerId
    fun flowType(): Int = flowType

    /** A flow type the page does not know (0, 1, 2) is only tracked. */
    fun shouldTrackOpen(): Boolean = flowType !in 0..2

    /** Starts following the account's VIP data. */
    fun prepare() {
        if (!observing) {
            observing = true
            AccountRepository.getInstance().serverData.observeForever(accountObserver)
        }
    }

    /** The page opened from a player (flow 2) shows the large back arrow. */
    fun isLargeBackIcon(): Boolean = flowType == 2

    /** The privileges' texts; none are known without the string tables. */
    fun privileges(): List<String> = emptyList()

    fun isOpenVipEnabled(): Boolean = selected != null

    fun loadData() {
        loadingEvent.value = true
    }

    fun reload() {
        pending = false
        loadData()
    }

    fun hasProducts(): Boolean = products != null

    fun isPending(): Boolean = pending

    fun markPending() {
        pending = true
    }

    /** Loads the VIP products, asks the store for their prices, then ends the load. */
    fun fetchProducts() {
        ApiService.getProductList(true) { result ->
            val list = result.data
            if (result.isSuccess && list != null) {
                products = list
                WalletOrders.queryStorePrices(list, true)
            }
            loadingEvent.postValue(false)
        }
    }

    fun paymentMethods(): List<PaymentMethodItem> {
        val picked = selected?.product
        methods = WalletOrders.itemsOf(products ?: emptyList()) { item ->
            selected = item
            buttonEvent.postValue(true)
        }
        methods.firstOrNull { it.product === picked }?.let { it.select(methods) }
        return methods
    }

    /** Buys the picked option through its channel; the outcome goes to [resultEvent]. */
    fun startOpenVip(activity: Activity, module: String, referrerId: String) {
        val product = selected?.product ?: return
        val order = WalletOrders.orderOf(product, referrerId).apply { orderData = module }
        RBBillingLauncher.getInstance().startPurchase(activity, order) { result ->
            resultEvent.postValue(WalletOrders.resultCode(result))
        }
    }

    fun setPendingResult(resultCode: Int) {
        pendingResult = resultCode
    }

    fun resultCode(): Int = pendingResult

    /** After a paid purchase, an account that still owes a login must log in. */
    fun needsLogin(pendingLogin: Boolean): Boolean = pendingLogin && pendingResult == Activity.RESULT_OK

    override fun onCleared() {
        if (observing) AccountRepository.getInstance().serverData.removeObserver(accountObserver)
    }
}
