package app.loginviewmodel

import account.AccountManager
import adapter.PaymentMethodItem
import android.app.Activity
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.model.common.Product
import app.user.UserPropertyRepository
import com.kl.services_wallet.core.RBBillingLauncher
import event.MutableEvent
import helper.LoginManager2
import viewmodel.WalletOrders

/**
 * The diamond recharge page: the balance as the server last reported it, the diamond packs and
 * their payment options, the bound-account gate and the recharge through RBBillingLauncher. The
 * balance only changes through the server's answers.
 */
class DiamondViewModel : ViewModel() {
    private val loading = MutableEvent<Boolean>()
    private val page = MutableEvent<Boolean>()
    private val enabled = MutableEvent<Boolean>()
    private val result = MutableEvent<Int>()

    private var productId = ""
    private var productPrice = ""
    private var productDiamond = 0
    private var options: List<Product>? = null
    private var methods: List<PaymentMethodItem> = emptyList()
    private var selected: PaymentMethodItem? = null

    /** True once the recharge options have been loaded. */
    var isPaymentLoaded = false
        private set

    /** A launch with a negative diamond count only returns to its caller. */
    val isReturnFlow: Boolean get() = productDiamond < 0

    fun setLaunchParams(productId: String, productPrice: String, productDiamond: Int) {
        this.productId = productId
        this.productPrice = productPrice
        this.productDiamond = productDiamond
    }

    fun getProductId(): String = productId
    fun getProductPrice(): String = productPrice

    fun init() {
        isPaymentLoaded = false
    }

    /** The balance changed: posted after each balance refresh. */
    fun loadingState(): MutableEvent<Boolean> = loading

    /** true: show the options (loading them first if none); false: a load of them has ended. */
    fun pageLoading(): MutableEvent<Boolean> = page

    fun rechargeEnabled(): MutableEvent<Boolean> = enabled

    /** The recharge outcome: 0 paid, 2 cancelled, anything else failed. */
    fun rechargeResult(): MutableEvent<Int> = result

    /** Refreshes the balance from the server. */
    fun fetchDiamonds() {
        UserPropertyRepository.instance.fetchPropertyStatus { loading.postValue(it.isSuccess) }
    }

    fun getDiamondCount(): Long = UserPropertyRepository.instance.getDiamonds()

    fun refresh() {
        page.postValue(true)
    }

    fun hasPaymentMethods(): Boolean = options != null

    /** Loads the recharge options; the page is told either way. */
    fun requestPayments() {
        ApiService.getRechargeOptions { answer ->
            val list = answer.data?.options
            if (answer.isSuccess) {
                options = list ?: emptyList()
                isPaymentLoaded = true
                WalletOrders.queryStorePrices(options!!, false)
                page.postValue(true)
            } else {
                page.postValue(false)
            }
        }
    }

    /** Builds the options' rows from what is loaded (none after a failed load: the retry row). */
    fun loadPaymentMethods() {
        val picked = selected?.product
        methods = WalletOrders.itemsOf(options ?: emptyList()) { item ->
            selected = item
            enabled.postValue(true)
        }
        methods.firstOrNull { it.product === picked || (picked == null && it.product.productId == productId && productId.isNotEmpty()) }
            ?.select(methods)
    }

    fun getPaymentMethods(): List<PaymentMethodItem> {
        if (methods.size != (options?.size ?: 0)) loadPaymentMethods()
        return methods
    }

    fun canRecharge(): Boolean = selected != null

    /** A recharge needs an account bound to the user (logged in with a profile), not a guest. */
    fun isAccountBound(): Boolean {
        val accounts = AccountManager.getInstance()
        return accounts.isFullyLoggedIn() && !accounts.isLoggedOut()
    }

    /** Recharges the picked pack (or the one the page was opened for) through its channel. */
    fun recharge(activity: Activity, productId: String, productPrice: String) {
        val product = selected?.product ?: options?.firstOrNull { it.productId == productId } ?: return
        RBBillingLauncher.getInstance().startPurchase(activity, WalletOrders.orderOf(product, productPrice)) {
            result.postValue(WalletOrders.resultCode(it))
        }
    }

    /** A page started for a result must see the user logged in after a paid recharge. */
    fun needsLogin(requestCode: Int): Boolean = requestCode != 0 && !LoginManager2.getInstance().isLoggedIn()

    /** 0: the page closes once the follow-up flow ends. */
    fun getLoginMode(): Int = 0
}
