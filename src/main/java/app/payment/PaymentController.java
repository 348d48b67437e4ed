/*
 * Runs a purchase paid on an external page through a server-created currency order, as one shared
 * BillingChannel. startPurchase keeps the request and callback, picks a mode, shows a progress
 * dialog and creates the order, and openPaymentUrl stores the order number and opens its pay URL.
 * On each activity resume, doStartPayment asks for that order's status. For a paid order,
 * handleStatus tracks it, reloads settings and the wallet into UserPropertyRepository, then posts
 * a result on the UI thread. The busy flag, dialog, orderId and callback are shared by these
 * asynchronous steps.
 */
package app.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.api.ApiService;
import app.dialog.ProgressDialog;
import app.loader2.LoadableValue;
import app.log.AppLogger;
import app.strings.AppBootstrap;
import app.user.UserPropertyRepository;
import app.result.ApiResult;
import com.kl.services_wallet.core.BillingChannel;
import com.kl.services_wallet.core.BillingResult2;
import app.model.order.CurrencyOrder;
import app.model.order.OrderStatus;
import app.model.common.PaymentOrder;
import app.model.common.SettingItem;
import app.model.wallet.WalletInfo;
import java.util.List;
import analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PaymentController implements BillingChannel {
    public static PaymentController instance;
    public ProgressDialog dialog;
    /**
     * True while an order is being created or a status query runs; startPurchase rejects and
     * doStartPayment skips while it is set.
     */
    public boolean busy = false;
    /**
     * Hash of the activity the dialog belongs to; a resume from another activity rebuilds the
     * dialog there.
     */
    public int activityHash = 0;
    /**
     * Order number sent with the status query; set when a pay page is launched and cleared by
     * reset.
     */
    public String orderId = "";
    public BillingChannel.BillingResultCallback callback;
    public PaymentOrder request;
    /**
     * 3 unless the request is a TypedPaymentRequest, whose type replaces it in startPurchase.
     */
    public int mode = 3;

    public static PaymentController getInstance() {
        if (instance == null) {
            // Double-checked locking: the inner check stops two threads that both saw null from
            // each creating a controller.
            synchronized (PaymentController.class) {
                if (instance == null) {
                    instance = new PaymentController();
                }
            }
        }
        return instance;
    }

    public final void initDialog(Activity activity) {
        activityHash = activity.hashCode();
        dialog = ProgressDialog.createWithMessage(activity, AppBootstrap.INSTANCE.getLocalizedString(60169));
    }

    public final void clearBusy() {
        busy = false;
    }

    public final void setBusy() {
        busy = true;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        doStartPayment(activity);
    }

    // Opens the payment page of a created order; every other outcome ends in an error callback.
    public final void openPaymentUrl(Activity activity, ApiResult<CurrencyOrder> status) {
        if (!status.isSuccess()) {
            clearBusy();
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30208));
        } else if (status.getData() == null) {
            clearBusy();
        } else {
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30207));
            CurrencyOrder order = (CurrencyOrder) status.getData();
            // Payable only when the order status is not 2 and the pay status is not 1, e.g. status
            // 0 with pay status 0 opens the URL, while status 2 goes to dismissAndNotify, as do a
            // failed call and null data.
            if (order.getOrder().getStatus() != 2 && order.getOrder().getPayStatus() != 1) {
                // The order number is what the later status query sends; the pay URL is what the
                // intent opens.
                this.orderId = order.getOrder().getOrderNo();
                String str = order.getOrder().getPayUrl();
                Intent intent = new Intent();
                intent.setFlags(268435456);
                intent.setData(Uri.parse(str));
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                try {
                    Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30209));
                    activity.startActivity(intent);
                    // Busy is cleared so the resume on the user's return runs doStartPayment; the
                    // dialog stays up until handleStatus dismisses it.
                    clearBusy();
                } catch (Exception e) {
                    clearBusy();
                    AppLogger.INSTANCE.error(e);
                }
                // Reached whether or not the launch threw, so a payable order never reaches
                // dismissAndNotify.
                return;
            }
        }
        dismissAndNotify(activity, this.callback);
    }

    public final void dismissAndNotify(Activity activity, BillingChannel.BillingResultCallback billingResultCallback) {
        // Runs on the UI thread; the empty-message error reaches the callback only when a dialog
        // exists.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (PaymentController.this.dialog != null) {
                    PaymentController.this.dialog.dismiss();
                    if (billingResultCallback != null) {
                        billingResultCallback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage("")));
                    }
                }
            }
        });
    }

    // Called when the user comes back from the payment page: asks the server for the order state.
    public final void doStartPayment(Activity activity) {
        if (!busy) {
            // A resume from another activity than the one the dialog was built for gets a new
            // dialog.
            if (activity.hashCode() != activityHash) {
                initDialog(activity);
            }
            setBusy();
            dialog.setMessageText(AppBootstrap.INSTANCE.getLocalizedString(60170));
            dialog.show();
            Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30210));
            // Queries by the number stored in openPaymentUrl; the reply goes to handleStatus.
            ApiService.INSTANCE.getOrderStatus(orderId, new Function1<ApiResult<OrderStatus>, Unit>() {
                public Unit invoke(ApiResult<OrderStatus> ar) {
                    PaymentController.this.handleStatus(activity, ar);
                    return null;
                }
            });
        }
    }

    /**
     * Works out the log message and follow-up work on the calling thread, then posts the result to
     * the UI thread; an exception before the post clears busy and reports a localized error.
     */
    public final void handleStatus(Activity activity, ApiResult<OrderStatus> status) {
        try {
            setBusy();
            String message;
            OrderStatus result = status.getData();
            // Paid means order status 2 with a pay status other than 2; anything else, or no data,
            // only sets the not-paid message.
            if (result == null || result.getOrder().getStatus() != 2 || result.getOrder().getPayStatus() == 2) {
                message = AppBootstrap.INSTANCE.getLocalizedString(30211);
            } else {
                Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30212));
                // Separate try blocks keep a tracking failure from stopping the refresh that
                // follows; a missing request sends an empty product name.
                try {
                    PaymentOrder paymentOrder = this.request;
                    Analytics.trackCurrencyPurchase(activity, paymentOrder == null ? "" : paymentOrder.productName, result.getOrder().getProductId(), result.getOrder().getPrice());
                } catch (Exception e) {
                    AppLogger.INSTANCE.error(e);
                }
                try {
                    PaymentOrder paymentOrder2 = this.request;
                    Analytics.trackCurrencyPurchase(activity, paymentOrder2 == null ? "" : paymentOrder2.productName, result.getOrder().getProductId(), result.getOrder().getPrice());
                } catch (Exception e2) {
                    AppLogger.INSTANCE.error(e2);
                }
                // The settings callback does nothing; await() is called on it before the wallet
                // request is made.
                ApiService.INSTANCE.getSettingList(new Function1<ApiResult<List<SettingItem>>, Unit>() {
                    public Unit invoke(ApiResult<List<SettingItem>> ar) {
                        return null;
                    }
                }).await();
                LoadableValue<WalletInfo> subscription = ApiService.INSTANCE.getWalletInfo(new Function1<ApiResult<WalletInfo>, Unit>() {
                    public Unit invoke(ApiResult<WalletInfo> ar) {
                        // Only a successful reply with data updates the repository: getExpiresAt()
                        // is stored as diamonds and getUpdatedAt() as points.
                        if (ar != null && ar.isSuccess() && ar.getData() != null) {
                            UserPropertyRepository.Companion.getInstance().setDiamonds(((WalletInfo) ar.getData()).getExpiresAt());
                            UserPropertyRepository.Companion.getInstance().setPoints(((WalletInfo) ar.getData()).getUpdatedAt());
                        }
                        return null;
                    }
                });
                subscription.await();
                // A null wallet value after await() picks the failure message, otherwise the
                // success one.
                if (subscription.getValue() == null) {
                    message = AppBootstrap.INSTANCE.getLocalizedString(30214);
                } else {
                    message = AppBootstrap.INSTANCE.getLocalizedString(30213);
                }
            }
            Analytics.log(activity, message);
            final ApiResult<OrderStatus> finalStatus = status;
            // Dismisses the dialog if showing and clears busy before the callback. No data gives
            // pending; status 2 with pay status 0 gives success; status 2 with pay status 2 gives
            // cancelled; any other status gives pending.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (PaymentController.this.dialog != null && PaymentController.this.dialog.isShowing()) {
                        PaymentController.this.dialog.dismiss();
                    }
                    PaymentController.this.clearBusy();
                    OrderStatus result = (OrderStatus) finalStatus.getData();
                    if (result == null) {
                        if (PaymentController.this.callback != null) {
                            PaymentController.this.callback.onResult(new BillingResult2.PendingResult(false));
                        }
                    } else if (result.getOrder().getStatus() == 2 && result.getOrder().getPayStatus() != 2) {
                        if (PaymentController.this.callback != null) {
                            PaymentController.this.callback.onResult(new BillingResult2.SuccessResult(true));
                        }
                    } else if (result.getOrder().getStatus() == 2) {
                        if (PaymentController.this.callback != null) {
                            PaymentController.this.callback.onResult(new BillingResult2.CancelledResult(false));
                        }
                    } else if (PaymentController.this.callback != null) {
                        PaymentController.this.callback.onResult(new BillingResult2.PendingResult(false));
                    }
                }
            });
        } catch (Exception e3) {
            clearBusy();
            if (this.callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30762))));
            }
        }
    }

    /**
     * Clears the previous order number and busy at the start of each purchase.
     */
    public final void reset() {
        this.orderId = "";
        clearBusy();
    }

    /**
     * Unused hooks; the return from the pay page is noticed only through onActivityResumed.
     */
    @Override
    public void onActivityResult(@NonNull Activity activity, int i, int j, Intent intent) {
    }

    @Override
    public void onNewIntent(@NonNull Activity activity, Intent intent) {
    }

    @Override
    public void startPurchase(@NonNull Activity activity, @NonNull PaymentOrder request, @NonNull BillingChannel.BillingResultCallback callback) {
        // Rejects while a dialog shows or busy is set, reporting through the callback stored by
        // the previous purchase; the new callback is neither stored nor called.
        if ((this.dialog != null && this.dialog.isShowing()) || this.busy) {
            if (this.callback != null) {
                this.callback.onResult(new BillingResult2.ErrorResult(new BillingResult2.ErrorMessage(AppBootstrap.INSTANCE.getLocalizedString(30762))));
            }
            return;
        }
        Analytics.log(activity, AppBootstrap.INSTANCE.getLocalizedString(30206));
        this.callback = callback;
        this.request = request;
        // Reset to 3 for every purchase so a typed request's type does not carry over to a later
        // plain one.
        this.mode = 3;
        if (request instanceof TypedPaymentRequest) {
            this.mode = ((TypedPaymentRequest) request).type;
        }
        try {
            // reset runs before initDialog and queryOrder so busy and orderId start clear for this
            // purchase.
            reset();
            initDialog(activity);
            PaymentOrder paymentOrder = this.request;
            queryOrder(activity, paymentOrder.kind, paymentOrder.amount, paymentOrder.productId, this.mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets busy and shows the dialog before the asynchronous create call; the server receives
     * product id str and amount j, and its reply goes to openPaymentUrl.
     */
    public final void queryOrder(final Activity activity, int i, int j, String str, int mode) {
        setBusy();
        dialog.show();
        ApiService.INSTANCE.createCurrencyOrder(str, j, false, new Function1<ApiResult<CurrencyOrder>, Unit>() {
            public Unit invoke(ApiResult<CurrencyOrder> result) {
                PaymentController.this.openPaymentUrl(activity, result);
                return null;
            }
        });
    }
}
