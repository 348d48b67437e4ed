/*
 * Connects the billing library's listener callbacks to the app's purchase channel. startPurchase
 * stores the order and callback, then launches through ProductDetails or SkuDetails depending on
 * whether the repository reports support. The library later answers through onPurchasesResult,
 * which on a true sandbox flag runs handlePurchases. handlePurchases serializes the purchases with
 * Gson, makes one or two server calls with a bounded wait on each, hands every purchase to
 * OrderChecker and reports success. The fields request, callback and lastOrderId carry state from
 * one call to the next, so startPurchase must run before onPurchasesResult or handlePurchases,
 * both of which read request.
 */
package billing;

import analytics.Analytics;
import app.api.ApiService;
import billing.cache.ProductCache;
import app.model.common.PurchaseAttributionResult;
import app.model.common.SettingItem;
import app.request.account.SettingListRequest;
import app.model.order.VerifiedOrder;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.model.common.PaymentOrder;
import app.record.OrderTimeStore;
import app.result.ApiResult;
import app.strings.AppBootstrap;
import toast.ToastHelper;
import app.user.UserPropertyRepository;

import com.kl.services_wallet.core.BillingChannel;
import com.kl.services_wallet.core.BillingResult2;
import com.kl.services_wallet.utils.orderchecker.OrderChecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BillingManager2 implements BillingListener, BillingChannel {
    /**
     * Replaced on every startPurchase, so only the caller of the latest purchase gets the
     * PendingResult, ErrorResult, RestoredResult or SuccessResult sent from the methods below.
     */
    public BillingChannel.BillingResultCallback callback;
    public boolean sandbox = false;
    /**
     * Order of the purchase in progress; startPurchase sets it, and onPurchasesResult and
     * handlePurchases read its sku and order fields, so it must be non-null by the time the
     * library reports purchases.
     */
    public PaymentOrder request = null;
    public PaymentOrder lastRequest = null;
    /**
     * -1 means there is no order id to save; handlePurchases saves an order time only for another
     * value and then resets it to -1, so each id is saved at most once.
     */
    public int lastOrderId = -1;
    public int requestType = -1;

    public static BillingManager2 instance = null;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static BillingManager2 getInstance() {
        if (instance == null) {
            synchronized (BillingManager2.class) {
                if(instance == null) {
                    instance = new BillingManager2();
                }
            }
        } // endifs
        return instance;
    }

    @Override
    public void onSetupFinished(Context ctx, boolean sandbox, BillingResult billingResult) {
        // Keeps the flag, and the same flag chooses whether setup is logged as a success or a
        // failure, along with the response code and platform label.
        this.sandbox = sandbox;

        // Same isSupported test that startPurchase uses to pick the launch path, so the analytics
        // label matches the path a purchase actually takes.
        String gplatform = BillingManager.getInstance().getRepository().isSupported() ?
                AppBootstrap.INSTANCE.getLocalizedString(30788) :
                AppBootstrap.INSTANCE.getLocalizedString(30789);

        if (sandbox) Analytics.logSetupSuccess(ctx, billingResult.getResponseCode(), gplatform);
        else Analytics.logSetupFailure(ctx, billingResult.getResponseCode(), gplatform);
    }


    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent extras) {

    }

    @Override
    public void onHistoryResult(Context ctx, String type, @NonNull BillingResult billingResult, List<Purchase> purchases) {

    }

    @Override
    public void onQueryResult(Context ctx, @NonNull String type, boolean isHistory, BillingResult billingResult) {

    }

    @Override
    public void onConsumeResult(Context ctx, @NonNull String type, boolean isHistory, @NonNull BillingResult billingResult, @NonNull String purchaseToken) {

    }

    @Override
    public void onNewIntent(@NonNull Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder info, @NonNull BillingResultCallback cb) {
        // Stored before launching because the results arrive later through onPurchasesResult,
        // which reads both fields instead of receiving the order again.
        request = info;
        callback = cb;

        String sku = request.sku;
        String orderNo = request.orderNo;
        String orderData = request.orderData;

        if (BillingManager.getInstance().getRepository().isSupported()) {
            launchProductPurchase(activity, sku, orderNo, orderData);
        } else {
            launchSkuPurchase(activity, sku, orderNo, orderData);
        }
    }

    public final void launchSkuPurchase(@NonNull Activity activity, String sku, String orderNo, String orderData) {
        try {
            // Subscription details are searched first and in-app details only on a miss, so a sku
            // present in both lists launches as a subscription.
            SkuDetails skuInfo = BillingManager.getInstance().findSubsSkuDetails(sku);
            if (skuInfo == null) {
                skuInfo = BillingManager.getInstance().findInappSkuDetails(sku);
            }

            String gplatform = AppBootstrap.INSTANCE.getLocalizedString(30789);
            // When neither list knows the sku, the method logs an event and shows a toast ending
            // in 4 (the product path uses 6). It then returns without invoking the callback, so
            // the caller gets no result for this attempt.
            if (skuInfo == null) {
                Bundle bundle = new Bundle();
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), gplatform);
                Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30791), bundle);

                String notifyMsg = AppBootstrap.INSTANCE.getLocalizedString(60212) +
                        AppBootstrap.INSTANCE.getLocalizedString(30795) + String.valueOf(4);
                ToastHelper.INSTANCE.show(activity, notifyMsg);
                return;
            }

            // Any type other than SUBS or INAPP throws, and the catch below turns that into an
            // ErrorResult.
            if (TextUtils.equals(skuInfo.getType(), BillingClient.SkuType.SUBS) ||
                    TextUtils.equals(skuInfo.getType(), BillingClient.SkuType.INAPP)) {
                Analytics.logPurchaseStart(activity, sku, orderNo, orderData, gplatform, false);
                FlowResult flowResult = BillingManager.getInstance().launchSkuDetailsFlow(activity,
                        skuInfo.getType(), skuInfo);
                // This value is logged in place of a response code when flowResult carries no
                // BillingResult.
                int resultCode = -98989;
                if (flowResult.getResult() != null) resultCode = flowResult.getResult().getResponseCode();
                Analytics.logPurchaseLaunched(activity, sku, orderNo, orderData, gplatform, false,
                        flowResult.getResponseCode(), resultCode);

                // A failed launch is reported as PendingResult rather than as an error; after a
                // successful launch the callback is left for onPurchasesResult to call.
                if (!flowResult.isSuccess()) {
                    if (callback != null) callback.onResult(new BillingResult2.PendingResult(""));
                }
            } else {
                throw new IllegalStateException();
            }
        } catch (Exception exc) {
            AppLogger.instance.error(exc);

            if (callback != null) callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage("")));
        }
    }

    /**
     * Same steps as launchSkuPurchase, using ProductDetails lookups, the other platform label and
     * launchProductDetailsFlow, and passing true as the product flag to the analytics calls.
     */
    public final void launchProductPurchase(@NonNull Activity activity, String sku, String orderNo, String orderData) {
        try {
            ProductDetails productInfo = BillingManager.getInstance().findSubsProductDetails(sku);
            if (productInfo == null) {
                productInfo = BillingManager.getInstance().findInappProductDetails(sku);
            }

            String gplatform = AppBootstrap.INSTANCE.getLocalizedString(30788);
            if (productInfo == null) {
                Bundle bundle = new Bundle();
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), gplatform);
                Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30792), bundle);

                String notifyMsg = AppBootstrap.INSTANCE.getLocalizedString(60212) +
                        AppBootstrap.INSTANCE.getLocalizedString(30795) + String.valueOf(6);
                ToastHelper.INSTANCE.show(activity, notifyMsg);
                return;
            }

            if (TextUtils.equals(productInfo.getProductType(), BillingClient.ProductType.SUBS) ||
                    TextUtils.equals(productInfo.getProductType(), BillingClient.ProductType.INAPP)) {
                Analytics.logPurchaseStart(activity, sku, orderNo, orderData, gplatform, true);
                FlowResult flowResult = BillingManager.getInstance().launchProductDetailsFlow(activity,
                        productInfo.getProductType(), productInfo);
                int resultCode = -98989;
                if (flowResult.getResult() != null) resultCode = flowResult.getResult().getResponseCode();
                Analytics.logPurchaseLaunched(activity, sku, orderNo, orderData, gplatform, true,
                        flowResult.getResponseCode(), resultCode);

                if (!flowResult.isSuccess()) {
                    if (callback != null) callback.onResult(new BillingResult2.PendingResult(""));
                }
            } else {
                throw new IllegalStateException();
            }
        } catch (Exception exc) {
            AppLogger.instance.error(exc);

            if (callback != null) callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage("")));
        }
    }

    @Override
    public void onPurchasesResult(BillingResult billingResult, Context ctx,
                                  @NonNull String type, boolean sandbox, List<Purchase> purchases) {
        // Reads the order stored by startPurchase before looking at the result, so this runs only
        // after a purchase has been started.
        String sku = request.sku;

        // Stays -99999 when billingResult is null; this value is then logged and stored in every
        // per-purchase bundle below.
        int resultCode = -99999;
        if (billingResult != null) resultCode = billingResult.getResponseCode();

        String gplatform = BillingManager.getInstance().getRepository().isSupported() ?
                AppBootstrap.INSTANCE.getLocalizedString(30788) :
                AppBootstrap.INSTANCE.getLocalizedString(30789);

        // A true flag sends the purchases to handlePurchases, which ends with SuccessResult.
        // Otherwise a failure is logged and the callback gets RestoredResult for
        // ITEM_ALREADY_OWNED and PendingResult for any other code.
        if (sandbox) {
            handlePurchases(billingResult, ctx, type, sandbox, purchases, gplatform);
        } else {
            Analytics.logPurchaseFailure(ctx, sku, resultCode, gplatform);
            if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                callback.onResult(new BillingResult2.RestoredResult(""));
            } else if (callback != null) {
                callback.onResult(new BillingResult2.PendingResult(""));
            } // endif
        } // endif

        // Runs after either branch and logs one event per non-null purchase, with the event name
        // chosen by purchase state. The states 1, 0 and 2 (PURCHASED, UNSPECIFIED_STATE and
        // PENDING in the library's PurchaseState) each get their own tag, and any other value
        // keeps the default set just before the checks.
        if(purchases != null && purchases.size() > 0) {
            Purchase p = null;
            Bundle bundle = null;
            int purchaseState = 0;
            for (int i = 0; i < purchases.size(); i++) {
                p = purchases.get(i);
                if (p == null) continue;

                purchaseState = p.getPurchaseState();
                String purchaseStateTag = AppBootstrap.INSTANCE.getLocalizedString(30186);
                if (purchaseState == 1) {
                    purchaseStateTag = AppBootstrap.INSTANCE.getLocalizedString(30184);
                } else if (purchaseState == 0) {
                    purchaseStateTag = AppBootstrap.INSTANCE.getLocalizedString(30183);
                } else if (purchaseState == 2) {
                    purchaseStateTag = AppBootstrap.INSTANCE.getLocalizedString(30185);
                }

                bundle = new Bundle();
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30369), p.getOrderId());
                bundle.putInt(AppBootstrap.INSTANCE.getLocalizedString(30794), purchaseState);
                bundle.putInt(AppBootstrap.INSTANCE.getLocalizedString(30793), resultCode);
                bundle.putString(AppBootstrap.INSTANCE.getRawString(30790), gplatform);

                Analytics.logEvent(ctx, purchaseStateTag, bundle);
            } // endfor
        } // endif
    }

    @Override
    public void onSkuDetailsResult(Context ctx, @NonNull String type,
                                   @NonNull List<SkuPrice> skuPriceList) {
        // Label chosen by the same isSupported test used elsewhere in this class.
        String gplatform = BillingManager.getInstance().getRepository().isSupported() ?
                AppBootstrap.INSTANCE.getLocalizedString(30788) :
                AppBootstrap.INSTANCE.getLocalizedString(30789);

        Bundle bundle = new Bundle();
        if (skuPriceList != null && skuPriceList.size() > 0) {
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), gplatform);

            // Each entry appends price, price separator, sku and sku separator. For example,
            // entries ("1.99", "a") and ("4.99", "b") give 1.99, sep, a, sep, 4.99, sep, b, sep,
            // so the string always ends with a sku separator.
            StringBuilder sbSkuInfo = new StringBuilder();
            String skuSeperator = AppBootstrap.INSTANCE.getLocalizedString(30453);
            String priceSeperator = AppBootstrap.INSTANCE.getLocalizedString(30431);
            for (SkuPrice skuPrice : skuPriceList) {
                sbSkuInfo.append(skuPrice.getPrice());
                sbSkuInfo.append(priceSeperator);
                sbSkuInfo.append(skuPrice.getSku());
                sbSkuInfo.append(skuSeperator);
            }

            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30173), sbSkuInfo.toString());

            Analytics.logEvent(ctx, AppBootstrap.INSTANCE.getLocalizedString(30180), bundle);
        } else {
            Analytics.logEventNoParams(ctx, AppBootstrap.INSTANCE.getLocalizedString(30181));
        } // endif

        // WARNING: accept empty result
        ProductCache.getInstance().updatePrices(type, skuPriceList);
    }

    public final void handlePurchases(BillingResult billingResult, Context ctx, @NonNull String type,
                                 boolean sandbox, List<Purchase> purchases, String gplatform) {
        // Copying into a new list turns a null or empty argument into an empty list, so Gson
        // serializes it as an empty JSON array instead of failing.
        List<Purchase> temp = new ArrayList<Purchase>();
        if (purchases != null && !purchases.isEmpty()) {
            temp.addAll(purchases);
        } // endif
        String purchasesJson = new Gson().toJson(temp);

        // Order fields are read from request once, before the blocking server calls below.
        final String sku = request.sku;
        final String orderNo = request.orderNo;
        final String orderData = request.orderData;
        final String currencyCode = request.getCurrencyCode();
        final double priceAmount = request.getPriceAmount();

        Bundle bundle = new Bundle();
        bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), gplatform);

        // Subscriptions report attribution and may save an order time. Every other type is
        // verified with the server, which updates balances, and then refreshes the setting list.
        if (TextUtils.equals(type, BillingClient.ProductType.SUBS)) {
            LoadableValue<PurchaseAttributionResult> loadable;
            // The result callback does nothing; the call matters only for its effect on the
            // server, and the code waits for it below.
            loadable = ApiService.INSTANCE.reportPurchaseAttribution("", purchasesJson, new Function1<ApiResult<PurchaseAttributionResult>, Unit>() {
                @Override
                public Unit invoke(ApiResult<PurchaseAttributionResult> stringApiResult) {
                    return null;
                }
            });

            try {
                // Waits at most 20 seconds. Any exception is only logged, so the steps below run
                // whether or not the call completed.
                loadable.tryAwait(20L, TimeUnit.SECONDS);
            } catch (Exception e) {
                AppLogger.instance.error(e);
            }

            try {
                // Saves the order time only when an id is pending, then clears it so a later
                // subscription result cannot save the same id again.
                if (lastOrderId != -1) {
                    OrderTimeStore.INSTANCE.saveOrderTime(ctx, orderData, lastOrderId, System.currentTimeMillis());
                    lastOrderId = -1;
                } // endif
                Analytics.logEvent(ctx, AppBootstrap.INSTANCE.getLocalizedString(30797), bundle);
            } catch (Exception e) {
                AppLogger.instance.error(e);
            }
        } else {
            LoadableValue<VerifiedOrder> orderLoadable;
            // When the response carries data, the user's points and diamonds are overwritten with
            // the server's values; a null result or null data leaves them unchanged.
            orderLoadable = ApiService.INSTANCE.getVerifyOrder("", purchasesJson, new Function1<ApiResult<VerifiedOrder>, Unit>() {
                @Override
                public Unit invoke(ApiResult<VerifiedOrder> orderInfoApiResult) {
                    if(orderInfoApiResult != null && orderInfoApiResult.getData() != null) {
                        UserPropertyRepository.Companion.getInstance().setPoints(orderInfoApiResult.getData().getPoints());
                        UserPropertyRepository.Companion.getInstance().setDiamonds(orderInfoApiResult.getData().getDiamonds());
                    } // endif
                    return null;
                }
            });

            try {
                // Same bounded wait as the attribution call. The setting-list request starts only
                // after this wait returns, so the two server calls never overlap.
                orderLoadable.tryAwait(20L, TimeUnit.SECONDS);
            } catch (Exception e) {
                AppLogger.instance.error(e);
            }

            SettingListRequest updateLoadable;
            updateLoadable = ApiService.INSTANCE.getSettingList(new Function1<ApiResult<List<SettingItem>>, Unit>() {
                @Override
                public Unit invoke(ApiResult<List<SettingItem>> booleanApiResult) {
                    return null;
                }
            });

            try {
                updateLoadable.tryAwait(20L, TimeUnit.SECONDS);
            } catch (Exception e) {
                AppLogger.instance.error(e);
            }
        }

        try {
            // Logged on both branches, after the server calls have finished or timed out.
            Analytics.logEvent(ctx, AppBootstrap.INSTANCE.getLocalizedString(30798), bundle);
        } catch (Exception e) {
            AppLogger.instance.error(e);
        }

        try {
            // Each non-null purchase is serialized separately because checkOrders takes one JSON
            // string per purchase rather than the combined array sent to the server.
            List<String> temp2 = new ArrayList<String>();
            for (Purchase purchase : temp) {
                if (purchase == null) continue;
                temp2.add(new Gson().toJson(purchase));
            } // endfor
            OrderChecker.getInstance().checkOrders(temp2, type, type, orderNo, orderData,
                    currencyCode, priceAmount, 0, request.source, request.extra);
        } catch (Exception e) {
            AppLogger.instance.error(e);
        }

        // Sent whenever this point is reached: every server, analytics and checker failure above
        // is caught and logged, so SuccessResult does not show that verification succeeded.
        if (callback != null) callback.onResult(new BillingResult2.SuccessResult(""));
    }
}
