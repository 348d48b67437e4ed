/*
 * Runs a browser-based wallet purchase through one shared, process-wide handler. startPurchase
 * clears earlier state, builds a progress dialog and calls requestPayment, which asks the server
 * to create a currency order. onPayResult then stores the returned order id in lastUrl and opens
 * the returned pay URL outside the app. When an Activity resumes, queryOrder looks up that order's
 * status, and onOrderStatus refreshes wallet data before it reports success, cancellation or
 * pending to the stored callback on the UI thread. The paying flag and the dialog together decide
 * whether a new purchase or a status query may start.
 */
package app.payment2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import analytics.Analytics;
import app.api.ApiService;
import app.dialog.ProgressDialog;
import app.log.AppLogger;
import app.loader2.LoadableValue;
import app.model.order.CurrencyOrder;
import app.model.order.OrderStatus;
import app.model.common.PaymentOrder;
import app.model.wallet.WalletInfo;
import app.result.ApiResult;
import app.strings.AppBootstrap;
import app.user.UserPropertyRepository;

import com.kl.services_wallet.core.BillingChannel;
import com.kl.services_wallet.core.BillingChannel.BillingResultCallback;
import com.kl.services_wallet.core.BillingResult2;

public class WalletPaymentHandler implements BillingChannel {
    /**
     * Built for one Activity by initDialog; requestPayment and queryOrder show it, and it is
     * dismissed on the UI thread in finishWithError or after a status result.
     */
    public ProgressDialog dialog;
    public BillingResultCallback callback;
    public PaymentOrder order;
    public int payType = 2;
    /**
     * True while an order is being created or its status is being queried; queryOrder returns at
     * once while it is set, and startPurchase refuses a new purchase.
     */
    public boolean paying = false;
    /**
     * Holds the order id returned with the created order; queryOrder passes it to getOrderStatus,
     * and reset empties it at the start of each purchase.
     */
    public String lastUrl = "";
    /**
     * hashCode of the Activity the dialog was built for, starting at 0; queryOrder rebuilds the
     * dialog when a different Activity resumes.
     */
    public int activityHash = 0;

    public static WalletPaymentHandler instance;

    /**
     * Lazily creates the single shared handler with double-checked locking, so every purchase
     * works on the same fields.
     */
    public static WalletPaymentHandler getInstance() {
        if (instance == null) {
            synchronized (WalletPaymentHandler.class) {
                if (instance == null) {
                    instance = new WalletPaymentHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Records which Activity owns the new dialog so queryOrder can tell when it must build another
     * one.
     */
    private void initDialog(Activity activity) {
        activityHash = activity.hashCode();
        this.dialog = ProgressDialog.createWithMessage(activity, AppBootstrap.INSTANCE.getLocalizedString(60169));
    }

    private void resetPaying() {
        this.paying = false;
    }

    private void startPaying() {
        this.paying = true;
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(@NonNull Activity activity, Intent data) {
    }

    /**
     * Coming back from the browser resumes the Activity, and that resume is what starts the status
     * check for the order opened there.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        queryOrder(activity);
    }

    @Override
    public void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder paymentOrder, @NonNull BillingResultCallback callback) {
        // A new purchase is refused while the dialog is still showing or paying is set.
        if ((this.dialog != null && this.dialog.isShowing()) || this.paying) {
            if (this.callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30762))));
            }
            return;
        }
        Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30188));
        this.callback = callback;
        this.order = paymentOrder;
        // The channel defaults to 1; a WalletOrder supplies its own, so an order created with
        // channel 3 gives payType 3.
        payType = 1;
        if (paymentOrder instanceof WalletOrder) {
            payType = ((WalletOrder) paymentOrder).channel;
        }
        try {
            // Order matters: reset empties lastUrl and clears paying, and initDialog must run
            // before requestPayment because that method shows the dialog without a null check.
            // Exceptions here are only printed, so the callback gets no result.
            reset();
            initDialog(activity);
            requestPayment(activity, order.orderNo, payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as the pay mode to createCurrencyOrder; it stays 1 whatever payMode the order itself
     * carries.
     */
    public int getPayMode() {
        return 1;
    }

    /**
     * A failed response or one without data clears paying and ends with an error; otherwise the
     * order id is kept and the pay URL is opened with ACTION_VIEW.
     */
    private void onPayResult(Activity activity, ApiResult<CurrencyOrder> result) {
        if (!result.isSuccess()) {
            resetPaying();
            Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30190));
            finishWithError(activity, callback);
            return;
        }
        if (result.getData() == null) {
            resetPaying();
            finishWithError(activity, callback);
            return;
        }
        Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30189));
        CurrencyOrder orderResult = result.getData();
        // Only an order in any other state is opened in the browser
        if (orderResult.getData().getStatus() == 2 || orderResult.getData().getPayStatus() == 1) {
            finishWithError(activity, callback);
            return;
        }
        // Must be set before the browser opens, so that the status query on the next resume asks
        // about this order.
        lastUrl = orderResult.getData().getOrderId();
        String redirectUrl = orderResult.getData().getPayUrl();
        Intent intent = new Intent();
        // NEW_TASK lets the external app run in its own task; if no app can handle the URL,
        // startActivity throws and the error is only logged.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(redirectUrl);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            Analytics.logEvent(
                activity,
                AppBootstrap.INSTANCE.getLocalizedString(30191));
            activity.startActivity(intent);
            // Clearing paying here is what lets queryOrder run when the user returns; the dialog
            // stays showing meanwhile.
            resetPaying();
        } catch (Exception e) {
            resetPaying();
            AppLogger.instance.error(e);
        }
    }

    /**
     * Posts to the UI thread because the dialog must be dismissed there; the error reaches the
     * callback only when a dialog exists.
     */
    private void finishWithError(Activity activity, BillingResultCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage("")));
                    }
                }
            }
        });
    }

    /**
     * Sets paying before the network call so that repeated resumes cannot start overlapping
     * queries; the response is handled in onOrderStatus.
     */
    private void queryOrder(Activity activity) {
        if (paying) return;
        if (activity.hashCode() != activityHash) {
            initDialog(activity);
        }
        startPaying();
        dialog.setMessageText(AppBootstrap.INSTANCE.getLocalizedString(60170));
        dialog.show();
        Analytics.logEvent(
            activity,
            AppBootstrap.INSTANCE.getLocalizedString(30192));
        ApiService.INSTANCE.getOrderStatus(lastUrl, result -> {
            onOrderStatus(activity, result);
            return null;
        });
    }

    private void onOrderStatus(Activity activity, ApiResult<OrderStatus> result) {
        try {
            // Keeps paying set through the waits below, so a resume in between cannot start
            // another query.
            startPaying();
            String logMessage;
            OrderStatus queryResult = result.getData();
            // Status 2 with a pay status other than 2 is treated as a successful payment
            if (queryResult != null && queryResult.getData().getStatus() == 2 && queryResult.getData().getPayStatus() != 2) {
                Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30194));

                try {
                    Analytics.trackPurchase(activity,
                        this.order == null ? "" : this.order.productId,
                        queryResult.getData().getAmount(),
                        queryResult.getData().getCurrency()
                    );

                } catch (Exception e) {
                    AppLogger.instance.error(e);
                }
                try {
                    Analytics.trackPurchase(activity,
                        this.order == null ? "" : this.order.productId,
                        queryResult.getData().getAmount(),
                        queryResult.getData().getCurrency()
                    );

                } catch (Exception e) {
                    AppLogger.instance.error(e);
                }

                // Waits for the settings list and then the wallet info; the loaded wallet fields
                // are written to UserPropertyRepository, and a null wallet value selects a
                // different log message from a loaded one.
                ApiService.INSTANCE.getSettingList(result2 -> {
                    return null;
                }).await();

                LoadableValue<WalletInfo> load = ApiService.INSTANCE.getWalletInfo(result2 -> {
                    if (result2 != null && result2.isSuccess() && result2.getData() != null) {
                        UserPropertyRepository.Companion.getInstance().setDiamonds(result2.getData().getExpiresAt());
                        UserPropertyRepository.Companion.getInstance().setPoints(result2.getData().getUpdatedAt());
                    }
                    return null;
                });
                load.await();

                if (load.getValue() == null) {
                    logMessage = AppBootstrap.INSTANCE.getLocalizedString(30196);
                } else {
                    logMessage = AppBootstrap.INSTANCE.getLocalizedString(30195);
                }
            } else {
                logMessage = AppBootstrap.INSTANCE.getLocalizedString(30193);
            }
            Analytics.logEvent(
                activity,
                logMessage);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    resetPaying();

                    // The callback result comes from the status fields. No data gives pending.
                    // Status 2 with pay status 1 gives success, while status 2 with pay status 2
                    // gives cancelled. Any other status, such as 1, gives pending.
                    OrderStatus queryResult = result.getData();
                    if (queryResult == null) {
                        if (callback != null) {
                            callback.onResult(
                                new BillingResult2.PendingResult(false)
                            );
                        }
                        return;
                    }
                    if (queryResult.getData().getStatus() == 2 && queryResult.getData().getPayStatus() != 2) {
                        if (callback == null) return;
                        callback.onResult(
                            new BillingResult2.SuccessResult(true)
                        );
                    } else if (queryResult.getData().getStatus() == 2) {
                        if (callback == null) return;
                        callback.onResult(
                            new BillingResult2.CancelledResult(false)
                        );
                    } else {
                        if (callback == null) return;
                        callback.onResult(
                            new BillingResult2.PendingResult(false)
                        );
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while handling the status clears paying and reports an error to the
            // callback.
            resetPaying();
            if (callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(
                    AppBootstrap.INSTANCE.getLocalizedString(30762)
                )));
            }
        }
    }

    /**
     * Runs at the start of each purchase, so a status query cannot pick up the previous order's
     * id.
     */
    private void reset() {
        lastUrl = "";
        resetPaying();
    }

    /**
     * Sets paying and shows the dialog before the call, so the busy check in startPurchase holds
     * until onPayResult handles the create-order response.
     */
    public final void requestPayment(Activity activity, String orderNo, int channel) {
        startPaying();
        dialog.show();
        ApiService.INSTANCE.createCurrencyOrder(
            orderNo,
            getPayMode(),
            false,
            result -> {
                onPayResult(activity, result);
                return null;
            });
    }


}
