/*
 * Routes a purchase order to one registered channel, chosen by the order's numeric type, and
 * relays that channel's results to the caller's listener. init must run first: it fills the
 * channel table and, on its first call only, sets up the shared billing client. While launching is
 * true, activity result, resume and new-intent events go to the active channel. A success or
 * cancel result, or a destroyed activity, ends that window.
 */
package com.kl.services_wallet.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import java.util.HashMap;

import app.model.common.PaymentOrder;
import app.payment.LegacyPaymentController;
import app.payment.PaymentController;
import app.payment2.TrackingState;
import app.payment2.WalletPaymentHandler;
import app.strings.AppBootstrap;
import billing.BillingManager;
import billing.BillingManager2;

public class RBBillingLauncher implements BillingChannel.BillingResultCallback, LifecycleObserver {
    public static RBBillingLauncher instance;

    public boolean initialized = false;
    public RBBillingLauncher.BillingCallback listener = null;
    /**
     * Keyed by PaymentOrder.type; init clears and refills it on every call, so it holds exactly
     * the five entries registered there.
     */
    public final HashMap<Integer, BillingChannel> channels = new HashMap();
    public BillingManager billingClient = null;
    /**
     * Gates event forwarding; startPurchase sets it, and onResult (on success or cancel) and
     * onActivityDestroyed clear it.
     */
    public boolean launching = false;
    public boolean resumed = false;
    public BillingChannel activeChannel = null;

    public static RBBillingLauncher getInstance() {
        if (instance == null) {
            synchronized (RBBillingLauncher.class) {
                if (instance == null) instance = new RBBillingLauncher();
            }
        }
        return instance;
    }

    private RBBillingLauncher() {}

    @Override
    public void onResult(BillingResult2 result) {
        // With no listener the result is dropped and launching keeps its value.
        if (listener == null) return;
        listener.onResult(result);
        // Error, pending and restored results leave launching true, so the channel keeps receiving
        // forwarded activity events.
        if (result instanceof BillingResult2.SuccessResult ||
                result instanceof BillingResult2.CancelledResult) {
            launching = false;
        }
    }

    public void init(Application app){
        channels.clear();
        // Billing client setup and listener registration happen only on the first call; later
        // calls just rebuild the channel table.
        if (!initialized) {
            billingClient = BillingManager.getInstance();
            billingClient.init(app);
            billingClient.addListener(BillingManager2.getInstance());
        }
        channels.put(0, BillingManager2.getInstance());
        channels.put(1, TrackingState.getInstance());
        channels.put(1000, WalletPaymentHandler.getInstance());
        channels.put(2000,PaymentController.getInstance());
        channels.put(2001, LegacyPaymentController.getInstance());
        initialized = true;
    }

    /**
     * Needs init first, since billingClient is null until then; true only once both the
     * subscription and the in-app queries have finished.
     */
    public boolean isReady(){
        return billingClient.isSubsQueried() && billingClient.isInappQueried();
    }

    public void onActivityCreated(Activity activity) {}

    public void onActivityStarted(Activity activity) {}

    public void onActivityRestarted(Activity activity) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!launching) return;
        if (activeChannel == null)
            return;
        activeChannel.onActivityResult(activity,requestCode,resultCode,data);
    }

    public void onActivityResumed(Activity activity) {
        if (!launching) return;
        if (activeChannel == null)
            return;
        activeChannel.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {}

    public void onActivityStopped(Activity activity) {}

    public void onActivityDestroyed(Activity activity) {
        launching = false;
        resumed = false;
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (!launching) return;
        if (activeChannel == null)
            return;
        activeChannel.onNewIntent(activity,intent);
    }

    public void startPurchase(Activity activity, @NonNull PaymentOrder order,@NonNull RBBillingLauncher.BillingCallback listener){
        this.listener = listener;
        // Example: an order of type 1000 goes to WalletPaymentHandler, while type 5 has no entry
        // and gets an ErrorResult whose text is a localized string followed by 5.
        BillingChannel channel = channels.get(order.type);
        if (channel == null){
            listener.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30763) + order.type)));

        }else {
            activeChannel = channel;
            // Set before the channel starts, so activity events raised during the launch already
            // reach it; the channel answers through this object's onResult.
            launching = true;
            channel.startPurchase(activity, order,this);
        }
    }

    public interface BillingCallback {
        void onResult(BillingResult2 result);

    }
}
