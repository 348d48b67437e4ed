/*
 * Defines the contract each payment channel fulfils: start a purchase for an order, receive
 * activity events forwarded while it runs, and report each outcome through the callback.
 */
package com.kl.services_wallet.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.model.common.PaymentOrder;

public interface BillingChannel {
    void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(@NonNull Activity activity, Intent intent);

    void onActivityResumed(@NonNull Activity activity);

    void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder order, @NonNull BillingChannel.BillingResultCallback callback);

    interface BillingResultCallback {
        void onResult(BillingResult2 result);
    }
}
