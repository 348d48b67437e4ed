package app.payment2;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.model.common.PaymentOrder;
import app.strings.AppBootstrap;
import com.kl.services_wallet.core.BillingChannel;
import com.kl.services_wallet.core.BillingResult2;

/**
 * Channel 1 of RBBillingLauncher, and the state the VIP pages leave for the purchase flows: who
 * asked for the page (requestSource) and which flow it runs (flowType). No payment path of its own
 * is known, so a purchase sent to it ends in an error and nothing is granted.
 */
public class TrackingState implements BillingChannel {
    public static volatile TrackingState instance;

    public int requestSource = -1;
    public int flowType = 0;

    public static TrackingState getInstance() {
        if (instance == null) {
            synchronized (TrackingState.class) {
                if (instance == null) {
                    instance = new TrackingState();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(@NonNull Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder order, @NonNull BillingResultCallback callback) {
        callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(
                AppBootstrap.INSTANCE.getLocalizedString(30763) + order.type)));
    }
}
