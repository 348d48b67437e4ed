/*
 * Routes each purchase from BillingManager.handlePurchases by product type: in-app purchases are
 * consumed and subscriptions are acknowledged, each only once it is PURCHASED. Subclasses supply
 * the rest of PurchaseListener. This includes the onBeforeConsume and onBeforeAcknowledge hooks,
 * which run for each non-null purchase before its state is checked. It also includes
 * onConsumeResponse and onAcknowledgeResponse, which receive the client's results.
 */
package billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.util.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public abstract class PurchaseHandler implements PurchaseListener {

    @Override
    public void onPurchase(BillingClient billingClient, String productType, Purchase purchase) {
        // Accepts both the literal strings and the BillingClient.ProductType constants; any other
        // type is only logged, with message 2.
        if (StringUtils.isEqual(productType, "inapp") || StringUtils.isEqual(productType, BillingClient.ProductType.INAPP)) {
            handleInAppPurchase(billingClient, purchase);
        } else if (StringUtils.isEqual(productType, "subs") || StringUtils.isEqual(productType, BillingClient.ProductType.SUBS)) {
            handleSubscription(billingClient, purchase);
        } else {
            BillingMessages.getLogger().e(MessageFormat.format(BillingMessages.getMessage(2), productType));
        }
    }

    public final void handleSubscription(BillingClient billingClient, Purchase purchase) {
        if (purchase == null || billingClient == null) return;
        onBeforeAcknowledge(billingClient, purchase);
        // An acknowledged subscription is not acknowledged again; only its order id is logged,
        // with message 4.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener());
            } else {
                BillingMessages.getLogger().i(MessageFormat.format(BillingMessages.getMessage(4), purchase.getOrderId()));
            }
        } else {
            // A purchase that is not yet PURCHASED, such as a pending one, is only logged with its
            // products, order id and state. isSupported reads BillingManager's singleton client,
            // so that client must exist here.
            String product;
            if (BillingManager.getInstance().isSupported())
                product = joinProducts(purchase.getProducts());
            else
                product = joinProducts(purchase.getSkus());
            BillingMessages.getLogger().i(MessageFormat.format(BillingMessages.getMessage(5), product, purchase.getOrderId(), purchase.getPurchaseState()));
        }
    }

    public final void handleInAppPurchase(BillingClient billingClient, Purchase purchase) {
        if (purchase == null || billingClient == null) return;
        onBeforeConsume(billingClient, purchase);
        // Other states return with no log and no callback, after onBeforeConsume has already run.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, consumeListener());
        }
    }

    public final AcknowledgePurchaseResponseListener acknowledgeListener() {
        return new AcknowledgePurchaseResponseListener() {

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                BillingMessages.getLogger().i(BillingMessages.getMessage(6));
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        break;
                    default:
                        // Handle any other error codes.
                }
                // The result reaches onAcknowledgeResponse whatever its code, after message 6 is
                // logged.
                onAcknowledgeResponse(billingResult);
            }
        };
    }

    public final ConsumeResponseListener consumeListener() {
        return (billingResult, purchaseToken) -> onConsumed(billingResult, purchaseToken);
    }

    /**
     * Adds a comma only once the text is non-empty: ["a","b"] gives "a,b", ["","b"] gives "b", and
     * a null list gives an empty string.
     */
    public final String joinProducts(List<String> products) {
        if (products == null)
            return "";

        StringBuilder data = new StringBuilder();
        for (String line : products) {
            if (!StringUtils.isEmpty(data.toString())) {
                data.append(',');
            }
            data.append(line);
        }
        return data.toString();
    }

    /**
     * Consume results arrive here from consumeListener with the token the client reports, and go
     * on to onConsumeResponse after message 3 is logged.
     */
    public final void onConsumed(BillingResult billingResult, String purchaseToken) {
        BillingMessages.getLogger().i(BillingMessages.getMessage(3));
        onConsumeResponse(billingResult, purchaseToken);
    }
}
