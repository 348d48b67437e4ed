package viewmodel

import adapter.PaymentMethodItem
import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.api.ApiService
import app.data.json.TokenRecord
import app.model.common.Product
import app.prefs.AppPreferences
import country.Country
import com.kl.services_wallet.core.RBBillingLauncher
import event.MutableEvent
import android.text.TextUtils
import android.view.View
import java.util.Locale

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

    /** The privileges' texts: no line of the code names them (README, Stand-ins), so none. */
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
            val code = WalletOrders.resultCode(result)
            // A paid purchase owes the page result OK (and the login that follows it).
            if (code == 0) pendingResult = Activity.RESULT_OK
            resultEvent.postValue(code)
        }
    }

    fun setPendingResult(resultCode: Int) {
        pendingResult = resultCode
    }

    fun resultCode(): Int = pendingResult

    /** After a paid purchase, an account that still owes a login must log in. */
    fun needsLogin(pendingLogin: Boolean): Boolean = pendingLogin && pendingResult == Activity.RESULT_OK

    // The v3 page: one list of the methods offered everywhere, and the methods of the country
    // picked (a product the server names a country for is offered there only).

    /** true once the product list arrived, false when the load failed. */
    private val loadResult = MutableEvent<Boolean>()
    private var attempts = 0
    private var country: Country? = null

    fun getLoadResult(): MutableEvent<Boolean> = loadResult

    /** Loads the VIP products and asks the store for their prices; the outcome goes to [getLoadResult]. */
    fun loadPaymentMethods() {
        attempts++
        ApiService.getProductList(true) { result ->
            val list = result.data
            if (result.isSuccess && list != null) {
                products = list
                WalletOrders.queryStorePrices(list, true)
            }
            loadResult.postValue(result.isSuccess && list != null)
        }
    }

    fun isPaymentReady(): Boolean = !products.isNullOrEmpty()

    /** A load that came back without products is tried again while tries are left, else it counts as failed. */
    fun requestFallback() {
        if (canRetry()) loadPaymentMethods() else loadResult.postValue(false)
    }

    fun canRetry(): Boolean = attempts < MAX_LOADS

    /** With no load left, the page shows what is known (nothing before a first answer); a retry starts the tries anew. */
    fun loadDefaultPayments() {
        attempts = 0
        if (products == null) products = emptyList()
    }

    fun selectPayment(item: PaymentMethodItem) {
        selected = item
        buttonEvent.postValue(true)
    }

    /** The rows of [list]; picking one selects it here. */
    fun wrapItems(list: List<Product>): List<PaymentMethodItem> = WalletOrders.itemsOf(list) { selectPayment(it) }

    fun getPaymentList(): List<Product> = (products ?: emptyList()).filter { it.country.isNullOrEmpty() }

    fun getOtherPaymentList(): List<Product> = getPaymentsForCountry(country)

    fun getPaymentsForCountry(country: Country?): List<Product> =
        (products ?: emptyList()).filter { !it.country.isNullOrEmpty() && TextUtils.equals(it.country, country?.code) }

    /** The countries the server offers methods for, named in the device's language. */
    fun getCountryList(): MutableList<Country> =
        (products ?: emptyList()).mapNotNull { it.country?.takeIf { code -> code.isNotEmpty() } }.distinct()
            .map { Country(it, Locale("", it).displayCountry, null, 0) }.toMutableList()

    /** The picked country, else the user's own when methods are offered there, else the first. */
    fun getCurrentCountry(): Country? {
        val list = getCountryList()
        return list.firstOrNull { TextUtils.equals(it.code, country?.code) }
            ?: list.firstOrNull { it.code.equals(AppPreferences.getCountry(), true) }
            ?: list.firstOrNull()
    }

    fun getSelectedCountry(): Country? = country

    fun setCountry(country: Country?) {
        this.country = country
    }

    /** The method picked before, else the first one offered everywhere. */
    fun getDefaultPayment(): PaymentMethodItem? = selected ?: wrapItems(getPaymentList()).firstOrNull()

    /** Right-to-left languages flip the page's arrows. */
    fun needFlipArrows(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    override fun onCleared() {
        if (observing) AccountRepository.getInstance().serverData.removeObserver(accountObserver)
    }

    private companion object {
        /** Loads of the product list before the page falls back to what it knows. */
        const val MAX_LOADS = 3
    }
}
