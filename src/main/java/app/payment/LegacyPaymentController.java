/*
 * Runs a purchase paid on an external web page, as one shared BillingChannel. startPurchase keeps
 * the request and callback, shows a progress dialog and has the server create a payment order, and
 * openPaymentUrl opens that order's label as a URL. On each activity resume, doStartPayment looks
 * the order up again, and handleStatus turns its state into a result on the UI thread. The busy
 * flag, dialog, orderId and callback are shared by these asynchronous steps.
 */
package app.payment;

import app.dialog.ProgressDialog;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.api.ApiService;
import app.payment2.TrackingState;
import app.strings.AppBootstrap;
import app.result.ApiResult;
import com.kl.services_wallet.core.BillingChannel;
import com.kl.services_wallet.core.BillingResult2;
import app.model.common.PaymentOrder;
import app.model.common.SettingItem;
import app.request.account.SettingListRequest;
import java.util.List;
import app.stats.PurchaseRecorder;
import analytics.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LegacyPaymentController implements BillingChannel {
    public static LegacyPaymentController instance;
    public ProgressDialog dialog;
    /**
     * True from the start of order creation or a status query until its result is handled;
     * startPurchase rejects and doStartPayment skips while it is set.
     */
    public boolean busy = false;
    /**
     * Hash of the activity the dialog was built for, so a resume from another activity rebuilds
     * the dialog there.
     */
    public int activityHash = 0;
    /**
     * Order id sent with the status query on resume; set only when a payment page is launched and
     * cleared by reset.
     */
    public String orderId = "";
    public BillingChannel.BillingResultCallback callback;
    public PaymentOrder request;
    /**
     * -1 means nothing is waiting to be recorded; handleStatus records a paid order only for
     * another value, then sets it back, so one mode is recorded once.
     */
    public int mode = -1;

    public static LegacyPaymentController getInstance() {
        if (instance == null) {
            // The inner null check stops two threads that both saw null from each creating a
            // controller.
            synchronized (TrackingState.class) {
                if (instance == null) {
                    instance = new LegacyPaymentController();
                }
            }
        }
        return instance;
    }

    private void initDialog(Activity activity) {
        activityHash = activity.hashCode();
        dialog = ProgressDialog.createWithMessage(activity, AppBootstrap.INSTANCE.getLocalizedString(60169));
    }

    private void clearBusy() {
        busy = false;
    }

    private void setBusy() {
        busy = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        doStartPayment(activity);
    }

    // Opens the payment page of a created order; every other outcome ends in an error callback.
    public final void openPaymentUrl(Activity activity, ApiResult<PaymentOrder> status) {
        if (!status.isSuccess()) {
            clearBusy();
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30199));
        } else if (status.getData() == null) {
            clearBusy();
        } else {
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30198));
            PaymentOrder campaign = (PaymentOrder) status.getData();
            // Payable only when getMaxCount() is not 2 and getLimit() is not 1, e.g. maxCount 1
            // and limit 0 opens the page, while maxCount 2 falls through to dismissAndNotify, as
            // do a failed call and null data.
            if (campaign.getMaxCount() != 2 && campaign.getLimit() != 1) {
                // The description is the id the later status query sends; the label is the URL the
                // intent opens.
                this.orderId = campaign.getDescription();
                String str = campaign.getLabel();
                Intent intent = new Intent();
                intent.setFlags(268435456);
                intent.setData(Uri.parse(str));
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                try {
                    Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30200));
                    activity.startActivity(intent);
                    // Busy is cleared so the resume on the user's return runs doStartPayment; the
                    // dialog stays up until handleStatus dismisses it.
                    clearBusy();
                } catch (Exception e) {
                    clearBusy();
                    AppLogger.INSTANCE.error(e);
                }
                // Reached whether or not startActivity threw, so a payable order never reaches
                // dismissAndNotify.
                return;
            }
        }
        dismissAndNotify(activity, this.callback);
    }

    private void dismissAndNotify(Activity activity, BillingChannel.BillingResultCallback billingResultCallback) {
        // Runs on the UI thread; the empty-message error reaches the callback only when a dialog
        // exists.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (LegacyPaymentController.this.dialog != null) {
                    LegacyPaymentController.this.dialog.dismiss();
                    if (billingResultCallback != null) {
                        billingResultCallback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage("")));
                    }
                }
            }
        });
    }

    // Called when the user comes back from the payment page: asks the server for the order state.
    private void doStartPayment(Activity activity) {
        if (!busy) {
            if (activity.hashCode() != activityHash) {
                initDialog(activity);
            }
            setBusy();
            dialog.setMessageText(AppBootstrap.INSTANCE.getLocalizedString(60170));
            dialog.show();
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30201));
            // The order is looked up by the id stored in openPaymentUrl; the reply goes to
            // handleStatus.
            ApiService.INSTANCE.getPaymentOrder(orderId, new Function1<ApiResult<PaymentOrder>, Unit>() {
                public Unit invoke(ApiResult<PaymentOrder> ar) {
                    LegacyPaymentController.this.handleStatus(activity, ar);
                    return null;
                }
            });
        }
    }

    /**
     * Does the follow-up work for a paid order on the calling thread, then posts the result to the
     * UI thread; an exception before the post clears busy and reports a localized error.
     */
    public final void handleStatus(Activity activity, ApiResult<PaymentOrder> status) {
        try {
            setBusy();
            PaymentOrder data = (PaymentOrder) status.getData();
            // Paid means getMaxCount() is 2 and getLimit() is not 2; a null order or any other
            // pair only logs the not-paid message.
            if (data == null || data.getMaxCount() != 2 || data.getLimit() == 2) {
                Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30202));
            } else {
                Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30203));
                // Each tracking call has its own try, so a failure is logged and later steps still
                // run; a missing request sends an empty product name.
                try {
                    PaymentOrder paymentOrder = this.request;
                    Analytics.trackPurchase(activity, paymentOrder == null ? "" : paymentOrder.productName, data.getCategory(), data.getScore());
                } catch (Exception e) {
                    AppLogger.INSTANCE.error(e);
                }
                try {
                    PaymentOrder paymentOrder2 = this.request;
                    Analytics.trackPurchase(activity, paymentOrder2 == null ? "" : paymentOrder2.productName, data.getCategory(), data.getScore());
                } catch (Exception e2) {
                    AppLogger.INSTANCE.error(e2);
                }
                // The callback does nothing; the loaded value is read from the returned request
                // after await(), and a null value picks the other log message.
                SettingListRequest value = ApiService.INSTANCE.getSettingList(new Function1<ApiResult<List<SettingItem>>, Unit>() {
                    public Unit invoke(ApiResult<List<SettingItem>> ar) {
                        return null;
                    }
                });
                value.await();
                if (value.getValue() == null) {
                    Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30205));
                } else {
                    Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30204));
                }
                // Records the purchase once per pending mode, then clears the mode.
                try {
                    int i = this.mode;
                    if (i != -1) {
                        PaymentOrder paymentOrder3 = this.request;
                        // Records the product name, the mode and the current time in milliseconds.
                        PurchaseRecorder.INSTANCE.record(activity, paymentOrder3 == null ? "" : paymentOrder3.productName, i, System.currentTimeMillis());
                        this.mode = -1;
                    }
                } catch (Exception e3) {
                    AppLogger.INSTANCE.error(e3);
                }
            }
            final ApiResult<PaymentOrder> finalStatus = status;
            // Dismisses the dialog if showing and clears busy before the callback. Null data gives
            // pending; maxCount 2 with limit 0 gives success; maxCount 2 with limit 2 gives
            // cancelled; any other maxCount gives pending.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (LegacyPaymentController.this.dialog != null && LegacyPaymentController.this.dialog.isShowing()) {
                        LegacyPaymentController.this.dialog.dismiss();
                    }
                    LegacyPaymentController.this.clearBusy();
                    PaymentOrder data = (PaymentOrder) finalStatus.getData();
                    if (data == null) {
                        if (LegacyPaymentController.this.callback != null) {
                            LegacyPaymentController.this.callback.onResult(new BillingResult2.PendingResult(false));
                        }
                    } else if (data.getMaxCount() == 2 && data.getLimit() != 2) {
                        if (LegacyPaymentController.this.callback != null) {
                            LegacyPaymentController.this.callback.onResult(new BillingResult2.SuccessResult(true));
                        }
                    } else if (data.getMaxCount() == 2) {
                        if (LegacyPaymentController.this.callback != null) {
                            LegacyPaymentController.this.callback.onResult(new BillingResult2.CancelledResult(false));
                        }
                    } else if (LegacyPaymentController.this.callback != null) {
                        LegacyPaymentController.this.callback.onResult(new BillingResult2.PendingResult(false));
                    }
                }
            });
        } catch (Exception e4) {
            clearBusy();
            if (this.callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30762))));
            }
        }
    }

    /**
     * Run at the start of each purchase so a later resume does not query the previous order's id.
     */
    private void reset() {
        this.orderId = "";
        clearBusy();
    }

    /**
     * Unused hooks; the return from the payment page is noticed only through onActivityResumed.
     */
    @Override
    public void onActivityResult(@NonNull Activity activity, int i, int j, Intent intent) {
    }

    @Override
    public void onNewIntent(@NonNull Activity activity, Intent intent) {
    }

    /**
     * Rejects while a dialog shows or busy is set, reporting through the callback stored by the
     * previous purchase; the new callback is neither stored nor called.
     */
    @Override
    public void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder request, @NonNull BillingChannel.BillingResultCallback callback) {
        if ((this.dialog != null && this.dialog.isShowing()) || this.busy) {
            if (this.callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30762))));
            }
            return;
        }
        Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30197));
        this.callback = callback;
        this.request = request;
        try {
            reset();
            initDialog(activity);
            PaymentOrder paymentOrder = this.request;
            queryOrder(activity, paymentOrder.kind, paymentOrder.amount, paymentOrder.productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets busy and shows the dialog before the asynchronous create call; the server gets amount j
     * and product id str, and its reply goes to openPaymentUrl.
     */
    public final void queryOrder(final Activity activity, int i, int j, String str) {
        setBusy();
        dialog.show();
        ApiService.INSTANCE.createPaymentOrder(j, str, new Function1<ApiResult<PaymentOrder>, Unit>() {
            public Unit invoke(ApiResult<PaymentOrder> result) {
                LegacyPaymentController.this.openPaymentUrl(activity, result);
                return null;
            }
        });
    }
}
