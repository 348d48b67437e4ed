package billing;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The test's own store: a ready client that knows the SkuDetails the test gives it, launches
 * every flow, and records the tokens it is asked to consume or acknowledge. Consumes answer with
 * the codes the test lists (OK once the list is used up). It never reports a purchase by itself.
 */
public class TestStoreClient extends BillingClient {
    public final List<SkuDetails> skuDetails = new ArrayList<>();
    public final List<String> consumed = Collections.synchronizedList(new ArrayList<>());
    public final List<String> acknowledged = Collections.synchronizedList(new ArrayList<>());
    public final List<Integer> consumeCodes = new ArrayList<>();
    public int launches = 0;

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
    @Override public boolean isReady() { return true; }
    @Override public void startConnection(@NonNull BillingClientStateListener listener) { listener.onBillingSetupFinished(result(BillingResponseCode.OK)); }
    @Override public void endConnection() {}

    /** The SkuDetails path: ProductDetails is not supported by this store. */
    @NonNull @Override public BillingResult isFeatureSupported(@NonNull String feature) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }

    @NonNull @Override public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        launches++;
        return result(BillingResponseCode.OK);
    }

    @Override public void querySkuDetailsAsync(@NonNull SkuDetailsParams params, @NonNull com.android.billingclient.api.SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : skuDetails) {
            if (params.getSkusList().contains(details.getSku()) && details.getType().equals(params.getSkuType())) found.add(details);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    @Override public void consumeAsync(@NonNull ConsumeParams params, @NonNull ConsumeResponseListener listener) {
        int code = consumeCodes.isEmpty() ? BillingResponseCode.OK : consumeCodes.remove(0);
        consumed.add(params.getPurchaseToken());
        listener.onConsumeResponse(result(code), params.getPurchaseToken());
    }

    @Override public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener) {
        acknowledged.add(params.getPurchaseToken());
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()); }
    @Override public void queryPurchasesAsync(@NonNull String type, @NonNull PurchasesResponseListener listener) { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()); }
    @Override public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params, @NonNull ProductDetailsResponseListener listener) { listener.onProductDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), new ArrayList<>()); }
    @Override public void queryPurchaseHistoryAsync(@NonNull QueryPurchaseHistoryParams params, @NonNull PurchaseHistoryResponseListener listener) {}
    @Override public void queryPurchaseHistoryAsync(@NonNull String type, @NonNull PurchaseHistoryResponseListener listener) {}
    @NonNull @Override public BillingResult showAlternativeBillingOnlyInformationDialog(@NonNull Activity activity, @NonNull AlternativeBillingOnlyInformationDialogListener listener) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
    @NonNull @Override public BillingResult showExternalOfferInformationDialog(@NonNull Activity activity, @NonNull ExternalOfferInformationDialogListener listener) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
    @NonNull @Override public BillingResult showInAppMessages(@NonNull Activity activity, @NonNull InAppMessageParams params, @NonNull InAppMessageResponseListener listener) { return result(BillingResponseCode.FEATURE_NOT_SUPPORTED); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(@NonNull AlternativeBillingOnlyReportingDetailsListener listener) {}
    @Override public void createExternalOfferReportingDetailsAsync(@NonNull ExternalOfferReportingDetailsListener listener) {}
    @Override public void getBillingConfigAsync(@NonNull GetBillingConfigParams params, @NonNull BillingConfigResponseListener listener) {}
    @Override public void isAlternativeBillingOnlyAvailableAsync(@NonNull AlternativeBillingOnlyAvailabilityListener listener) {}
    @Override public void isExternalOfferAvailableAsync(@NonNull ExternalOfferAvailabilityListener listener) {}
}
