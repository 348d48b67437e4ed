/*
 * Verifies a completed store purchase off the main thread. checkOrders packs the purchase into a
 * CheckRequest and starts a new thread, which asks the API to verify each product id in turn and
 * blocks on each reply. If any reply has a non-zero code, handleResult waits briefly and then
 * shows OrderCheckerActivity over the current activity on the UI thread; otherwise the purchase
 * goes to analytics as a subscription or an in-app purchase. Each call starts its own thread.
 */
package com.kl.services_wallet.utils.orderchecker;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import analytics.Analytics;
import app.api.ApiService;
import app.params.payment.GoogleOrder;
import lifecycle.AppRegistry;
import stack.ActivityStack;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.result.ApiResult;

public class OrderChecker {


    public static OrderChecker instance;

    public static OrderChecker getInstance() {
        if (instance == null) {
            synchronized (OrderChecker.class) {
                if (instance == null) {
                    instance = new OrderChecker();
                }
            }
        }
        return instance;
    }


    public final HashMap<OrderKey, CheckRequest> pendingChecks = new HashMap<>();


    /**
     * Arguments map onto CheckRequest by position, not by name: purchaseId becomes orderId, type
     * becomes productType, token becomes purchaseToken, level becomes quantity and productId
     * becomes extraInfo.
     */
    public void checkOrders(List<String> skus,
                            String purchaseId,
                            String type,
                            String token,
                            String packageName,
                            String developerPayload,
                            double price,
                            int level,
                            String currencyCode,
                            String productId) {
        final CheckRequest request = new CheckRequest(skus, purchaseId, type, token, packageName, developerPayload, price, level, currencyCode, productId);
        Thread checker = new Thread(new CheckRunnable(request));
        checker.start();
    }

    public static class CheckRunnable implements Runnable {

        public CheckRequest request;

        public CheckRunnable(CheckRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // One verified id is enough: ids [a, b], where a replies with code 0 and b with code
            // 3, end with success true. An empty id list leaves it false.
            boolean success = false;
            for (String id : request.productIds) {
                // the type check does not affect the request
                if (!TextUtils.equals(request.productType, "subs")) {
                    TextUtils.equals(request.productType, "inapp");
                }
                // The callback ignores its argument; the outcome is read from the returned value
                // after await.
                LoadableValue<GoogleOrder> response = ApiService.INSTANCE.verifyGooglePurchase(id, false, new Function1<ApiResult<GoogleOrder>, Unit>() {
                    @Override
                    public Unit invoke(ApiResult<GoogleOrder> accountResultApiResult) {
                        return null;
                    }
                });

                try {
                    // Blocks this worker thread until the reply is ready; an exception is only
                    // logged, and the value is still checked below, where null counts as not
                    // verified.
                    response.await();
                } catch (Exception e) {
                    AppLogger.INSTANCE.error(e);
                }

                GoogleOrder result = response.getValue();
                if (result != null && result.getCode() != 0) {
                    success = true;
                }
            }

            // handleResult runs on this same worker thread, so its sleep does not hold up the UI.
            if (success) {
                getInstance().handleResult(request);
            } else {
                // Because CheckRequest turns an empty type into subs, only other types, such as
                // inapp, reach trackInapp.
                if (TextUtils.equals(request.productType, "subs")) {
                    Analytics.trackSubscription(AppRegistry.instance.getApp(), request.orderId, request.purchaseToken, request.packageName, request.developerPayload, request.price);
                } else {
                    Analytics.trackInapp(AppRegistry.instance.getApp(), request.orderId, request.purchaseToken, request.packageName, request.developerPayload, request.price);
                }
            }
        }
    }

    /**
     * Immutable record of one purchase, handed from the caller to the checking thread.
     */
    public static class CheckRequest {
        public final List<String> productIds;
        public final String orderId;
        public final String productType;
        public final String purchaseToken;
        public final String packageName;
        public final String developerPayload;
        public final double price;
        public final int quantity;
        public final String currencyCode;
        public final String extraInfo;

        public CheckRequest(List<String> productIds,
                            String orderId,
                            String productType,
                            String purchaseToken,
                            String packageName,
                            String developerPayload,
                            double price,
                            int quantity,
                            String currencyCode,
                            String extraInfo) {
            this.productIds = productIds;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.packageName = packageName;
            this.developerPayload = developerPayload;
            this.price = price;
            this.quantity = quantity;
            this.currencyCode = currencyCode;
            this.extraInfo = extraInfo;
            // An empty or null type defaults to subs, so productType is never empty.
            if (TextUtils.isEmpty(productType)) {
                this.productType = "subs";
            } else {
                this.productType = productType;
            }
        }
    }

    /**
     * Returns the top activity only while it can still show UI; a finishing or destroyed activity
     * yields null.
     */
    public final Activity getActivity() {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity == null)
            return null;
        if (activity.isFinishing() || activity.isDestroyed())
            return null;
        return activity;
    }

    public void handleResult(final CheckRequest request) {
        try {
            // Waits 500 ms on the calling thread before looking up the activity; an interrupt is
            // logged and the lookup goes ahead.
            Thread.sleep(500);
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }

        final Activity activity = getActivity();
        // With no usable activity, the verified result is dropped without a retry.
        if (activity == null)
            return;
        // This method is reached on a worker thread, so the show call is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OrderCheckerActivity.Companion.show(activity, request);
            }
        });
    }
}
