/*
 * Purchase-query callback used by queryPurchasesByType: it passes the queried type and the
 * client's result to the manager's listener through onPurchasesQueried.
 */
package billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseQueryListenerImpl extends BillingManager.PurchaseQueryListener {

    public final BillingManager manager;

    public PurchaseQueryListenerImpl(BillingManager mgr, String problems) {
        // mgr.super binds the inner superclass to mgr; the manager is also kept in a field so that
        // its current listener can be reached when the response arrives.
        mgr.super(problems);
        manager = mgr;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                         @NonNull List<Purchase> list) {
        if (manager.listener != null) {
            manager.listener.onPurchasesQueried(getProductType(), billingResult, list);
        }
    }
}
