/*
 * Wraps one shared BillingClient: startConnection builds the client and connect starts setup. A
 * per-attempt state listener records the connection state and retries a failed setup after five
 * seconds. The query, purchase-flow and purchase-handling methods forward their asynchronous
 * results to a single PurchaseListener. The monitor lock guards creation of the singleton and most
 * reads and writes of client, listener and connectionState. Queries and launchBillingFlow first
 * check that the client exists and is ready, and otherwise log an error and stop, so
 * startConnection must have run and setup must have finished first.
 */
package billing2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Billing Manager works with {@link BillingClient}, can perform client API queries, and process both
 * asynchronous results returned from these queries and asynchronous events (like a new purchase).
 */
@SuppressWarnings("deprecation") // SkuDetails
public class BillingManager {

    /**
     * Shared monitor for the singleton's creation and for client, listener and connectionState;
     * Java monitors are reentrant, so connect calling setState inside startConnection's
     * synchronized block does not deadlock.
     */
    public static final Object lock = new Object();
    /**
     * volatile so that the unsynchronized first check in getInstance sees a fully built instance.
     */
    public static volatile BillingManager instance;
    public BillingClient client = null;
    public PurchaseListener listener = null;
    /**
     * Holds one of the codes from BillingMessages (0 disconnected, 1 connecting, 2 connected);
     * startConnection builds a new client only when the value is neither 1 nor 2.
     */
    public int connectionState = BillingMessages.disconnectedState();
    /**
     * Read only when the service disconnects; a failed setup schedules a retry whatever this value
     * is.
     */
    public boolean shouldReconnect = true;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a manager.
     */
    static public BillingManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives every purchase update from the client, logs message 9 and forwards the update to
     * the listener; the update is dropped when no listener is set.
     */
    public final void dispatchPurchasesUpdated(BillingResult billingResult, List purchases) {
        BillingMessages.getLogger().i(BillingMessages.getMessage(9));
        if (listener != null) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    /**
     * Start a purchase flow.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull final Activity activity, @NonNull BillingFlowParams params) {
        BillingResult billingResult;
        synchronized (lock) {
            // A missing or not-ready client yields a locally built BILLING_UNAVAILABLE result with
            // an empty debug message, so callers always get a non-null result and no flow is
            // started.
            if (client == null || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(18));
                return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                        .setDebugMessage("").build();
            }
            billingResult = client.launchBillingFlow(activity, params);
        }
        // The log records only whether the code was OK; the full result goes back to the caller.
        BillingMessages.getLogger().i(MessageFormat.format(BillingMessages.getMessage(19),
                billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK));
        return billingResult;
    }

    /**
     * Starts setup on the current client, or, when the client is already ready, reports success at
     * once with a locally built OK result so that the listener still gets onSetupFinished. Does
     * nothing when no client exists. Each new attempt gets a fresh state listener from
     * stateListener, which is what lets its retry timer start over.
     */
    public final void connect() {
        if (client != null) {
            if (client.isReady()) {
                if (listener != null) {
                    BillingResult billingResult = BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.OK)
                            .build();
                    if (listener != null) listener.onSetupFinished(billingResult);
                }
            } else {
                setState(BillingMessages.connectingState());
                client.startConnection(stateListener());
            }
        }
    }

    /**
     * Only a FEATURE_NOT_SUPPORTED response counts as unsupported; any other code, error codes
     * included, returns true. The method dereferences client, so startConnection must have run
     * first. PurchaseHandler uses it to choose between getProducts and getSkus.
     */
    public boolean isSupported() {
        BillingResult billingResult = client.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            return false;
        }
        return true;
    }


    /**
     * Replaces the single listener under the lock and returns this so that calls can be chained;
     * only one listener receives callbacks at a time.
     */
    public BillingManager setListener2(@NonNull PurchaseListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
        return this;
    }

    public final void setState(int state) {
        synchronized (lock) {
            connectionState = state;
        }
    }

    /**
     * An inner class, not a static one, so each instance belongs to a BillingManager. The
     * anonymous subclasses below read that manager's listener field, and a subclass elsewhere must
     * name its enclosing manager, as PurchaseQueryListenerImpl does with mgr.super.
     */
    public abstract class PurchaseQueryListener implements PurchasesResponseListener {

        public final String productType;

        public PurchaseQueryListener(String productType) {
            this.productType = productType;
        }

        public String getProductType() {
            return productType;
        }
    }

    /**
     * Builds flow params for one product. For a subscription, get(0) throws if the offer list is
     * empty. Null or empty account and profile ids are left off the params.
     */
    public BillingFlowParams buildBillingFlowParams(ProductDetails productDetails, String mandatoryAccountId,
                                                            String optionalProfileId, boolean isSubscription) {

        BillingFlowParams billingFlowParams = null;
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        if(isSubscription) {
            // subscriptions are bought with the token of their first offer
            String offerToken  = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
            );
        }
        else {
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
            );
        }

        // If setting the ids or building fails, the catch builds params from the product list
        // alone, so the ids are dropped rather than the flow; failures while the product list
        // above is built are not caught.
        try {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            if (!TextUtils.isEmpty(mandatoryAccountId))
                builder.setObfuscatedAccountId(mandatoryAccountId);
            if (!TextUtils.isEmpty(optionalProfileId))
                builder.setObfuscatedProfileId(optionalProfileId);
            billingFlowParams = builder.setProductDetailsParamsList(productDetailsParamsList)
                    .build();
        }
        catch (Exception ex) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
        }

        return billingFlowParams;
    }

    /**
     * Returns a new listener on each call, so its timer field belongs to one connection attempt. A
     * successful setup marks the state connected and a failed one marks it disconnected and
     * schedules a retry.
     */
    public final BillingClientStateListener stateListener() {
        return new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    setState(BillingMessages.connectedState());
                    BillingMessages.getLogger().i(BillingMessages.getMessage(10));
                } else {
                    setState(BillingMessages.disconnectedState());
                    scheduleReconnect();
                }
                // The listener hears every setup outcome, including a failure that has already
                // scheduled a retry.
                if (listener != null) listener.onSetupFinished(billingResult);
            }

            @Override
            public void onBillingServiceDisconnected() {
                setState(BillingMessages.disconnectedState());
                // A lost connection is retried only while shouldReconnect is set; otherwise the
                // state stays disconnected until connect or startConnection is called again.
                if (shouldReconnect) {
                    scheduleReconnect();
                }
            }

            private Timer timer;

            // Example: setup fails and the service then disconnects on the same attempt; the first
            // call starts the timer and the second returns at the guard, so connect runs once,
            // 5000 ms later, on the timer's thread.
            private void scheduleReconnect() {
                setState(BillingMessages.disconnectedState());
                BillingMessages.getLogger().e(BillingMessages.getMessage(11));

                // One retry per attempt: a failed attempt may report both a failed setup and a
                // disconnect, and the retry's connect hands a new listener to the next attempt.
                if (timer != null) return;
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Ends the timer's thread once the retry has run.
                        timer.cancel();
                        // connect hands a new state listener to the next attempt, so while setup
                        // keeps failing a retry follows every five seconds.
                        connect();
                    }
                };
                timer.schedule(task, 5000);
            }
        };
    }

    /**
     * Checks run in this order: ready client, non-empty id list, non-empty type. The first failure
     * logs its own message and returns, and the listener then hears nothing. Results reach
     * onSkuDetails through skuDetailsListener.
     */
    public void querySkuDetails(final String skuType, final List<String> skuList) {
        synchronized (lock) {
            if (client == null || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(12));
                return;
            }
            if (skuList == null || skuList.isEmpty()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(13));
                return;
            }
            if (StringUtils.isEmpty(skuType)) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(14));
                return;
            }

            SkuDetailsParams.Builder paramsBuilder =
                    SkuDetailsParams.newBuilder()
                            .setSkusList(skuList) // skuProducts
                            .setType(skuType); // inapp, subs
            client.querySkuDetailsAsync(paramsBuilder.build(), skuDetailsListener());
        }
    }

    /**
     * Same checks, in the same order, as querySkuDetails, with results going to onProductDetails.
     */
    public final void queryProductDetails(final String productType, final List<String> productList) {
        synchronized (lock) {
            if (client == null || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(12));
                return;
            }
            if (productList == null || productList.isEmpty()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(13));
                return;
            }
            if (StringUtils.isEmpty(productType)) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(14));
                return;
            }

            // Every id gets the same product type, so one call asks only for in-app products or
            // only for subscriptions.
            List<QueryProductDetailsParams.Product> productQueryList = new ArrayList<>();
            for(String product : productList) {
                productQueryList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product)
                        .setProductType(productType) // INAPP, SUBS
                        .build());
            }

            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productQueryList)
                    .build();

            client.queryProductDetailsAsync(queryProductDetailsParams, productDetailsListener());
        }
    }

    /**
     * This method and querySubscriptionProducts only fix the type to "inapp" or "subs"; a null or
     * empty list still stops at queryProductDetails's check.
     */
    public void queryInAppProducts(final List<String> problems) {
        queryProductDetails("inapp", problems);
    }

    public void querySubscriptionProducts(final List<String> problems) {
        queryProductDetails("subs", problems);
    }

    /**
     * Both detail listeners log message 15 and forward the result and the list unchanged; the
     * listener field is read when the response arrives, not when the query is made.
     */
    public final SkuDetailsResponseListener skuDetailsListener() {
        return new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<SkuDetails> skuDetailsList) {
                BillingMessages.getLogger().i(BillingMessages.getMessage(15));
                if (listener != null) listener.onSkuDetails(billingResult, skuDetailsList);
            }
        };
    }

    public final ProductDetailsResponseListener productDetailsListener() {
        return new ProductDetailsResponseListener() {

            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                BillingMessages.getLogger().i(BillingMessages.getMessage(15));
                if (listener != null) listener.onProductDetails(billingResult, productDetailsList);
            }
        };
    }

    /**
     * The client built in startConnection is given this listener, so every purchase update passes
     * through dispatchPurchasesUpdated.
     */
    public final PurchasesUpdatedListener purchasesUpdatedListener() {
        return (billingResult, list) -> dispatchPurchasesUpdated(billingResult, list);
    }

    /**
     * Validation runs before the lock is taken: an empty type, or a null or empty list, is logged
     * and ignored. Inside the lock, each non-null purchase goes to onPurchase in list order,
     * together with the current client and the type.
     */
    public void handlePurchases(String productType, List<Purchase> purchases) {
        if (StringUtils.isEmpty(productType)) {
            BillingMessages.getLogger().e(BillingMessages.getMessage(22));
            return;
        }
        if (purchases == null || purchases.isEmpty()) {
            BillingMessages.getLogger().e(BillingMessages.getMessage(23));
            return;
        }
        synchronized (lock) {
            for (Purchase purchase : purchases) {
                if (purchase == null) continue;
                if (listener != null) listener.onPurchase(client, productType, purchase);
            }
        }
    }

    /**
     * A call made while connecting or connected only logs, and the existing client is kept. In any
     * other state, client is replaced by a new one wired to purchasesUpdatedListener, and
     * connecting starts.
     */
    public void startConnection(@NonNull Context context) {
        synchronized (lock) {
            if (connectionState == BillingMessages.connectedState()) {
                BillingMessages.getLogger().i(BillingMessages.getMessage(7));
            } else if (connectionState == BillingMessages.connectingState()) {
                BillingMessages.getLogger().i(BillingMessages.getMessage(8));
            } else {
                // Pending purchases are enabled, so purchases can arrive in a state other than
                // PURCHASED; PurchaseHandler acknowledges or consumes only PURCHASED ones.
                client = BillingClient.newBuilder(context)
                        .setListener(purchasesUpdatedListener())
                        .enablePendingPurchases()
                        .build();
                connect();
            }
        }
    }

    /**
     * The anonymous listener hands the owned in-app purchases to onPurchaseHistory with the tag
     * "inapp"; querySubsPurchases does the same with "subs".
     */
    public void queryInAppPurchases() {
        synchronized (lock) {
            if ((client == null) || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(20));
                return;
            }
            PurchaseQueryListener queryListener = new PurchaseQueryListener("inapp") {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (listener != null) {
                        listener.onPurchaseHistory(getProductType(), billingResult, purchases);
                    }
                }
            };
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(), queryListener);
        }
    }

    /**
     * Uses the string overload of queryPurchasesAsync. Unlike the two fixed-type queries, its
     * results go to onPurchasesQueried through PurchaseQueryListenerImpl, tagged with the given
     * type.
     */
    public void queryPurchasesByType(String problems) {
        synchronized (lock) {
            if ((client == null) || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(20));
                return;
            }
            if (StringUtils.isEmpty(problems)) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(21));
                return;
            }
            PurchaseQueryListener queryListener = new PurchaseQueryListenerImpl(this, problems);
            client.queryPurchasesAsync(problems, queryListener);
        }
    }

    /**
     * Follows the same steps as queryInAppPurchases, with the type "subs".
     */
    public void querySubsPurchases() {
        synchronized (lock) {
            if (client == null || !client.isReady()) {
                BillingMessages.getLogger().e(BillingMessages.getMessage(20));
                return;
            }
            PurchaseQueryListener queryListener = new PurchaseQueryListener("subs") {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (listener != null) {
                        listener.onPurchaseHistory(getProductType(), billingResult, purchases);
                    }
                }
            };
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(), queryListener);
        }
    }
}
