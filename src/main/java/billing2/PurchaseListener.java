/*
 * Defines the callbacks that BillingManager and PurchaseHandler call. BillingManager holds one
 * implementation at a time and forwards to it setup outcomes, product details, purchase updates
 * and query results.
 */
package billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseListener {

    /**
     * Called by handlePurchases once for each non-null purchase; PurchaseHandler implements it to
     * route by type.
     */
    void onPurchase(BillingClient billingClient, String productType, Purchase purchase);

    void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases);

    /**
     * Also called with a locally built OK result when connect finds the client already ready.
     */
    void onSetupFinished(@NonNull BillingResult billingResult);

    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken);

    /**
     * Receives the results of {@link BillingManager#queryPurchasesByType(String)}.
     */
    void onPurchasesQueried(String tag, @NonNull BillingResult billingResult,
                            List<Purchase> purchases);

    void onSkuDetails(@NonNull BillingResult billingResult, List<SkuDetails> productDetails);

    void onProductDetails(@NonNull BillingResult billingResult, List<ProductDetails> productDetails);

    /**
     * Both hooks run before the state check, so they also see purchases that are then neither
     * acknowledged nor consumed.
     */
    void onBeforeAcknowledge(BillingClient billingClient, Purchase purchase);

    void onBeforeConsume(BillingClient billingClient, Purchase purchase);

    /**
     * Receives the results of {@link BillingManager#queryInAppPurchases()} and
     * {@link BillingManager#querySubsPurchases()}.
     */
    void onPurchaseHistory(String tag, @NonNull BillingResult billingResult,
                           List<Purchase> purchases);

    void onAcknowledgeResponse(@NonNull BillingResult billingResult);
}
