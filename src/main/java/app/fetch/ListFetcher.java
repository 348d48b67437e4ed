/*
 * Store for a list of offers keyed by request id. The cache side reads and writes OrderItemRecord
 * rows through DatabaseManager, and the remote side calls RequestExecutor.fetchOffers. Null means
 * a failure or a cache miss, while a successful fetch always yields a list, possibly empty.
 */
package app.fetch;

import app.data.json.Offer;

import record.OrderItemRecord;

import api.ListResult;

import app.store.BaseStore;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;

import app.common.AppResources;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ListFetcher extends BaseStore<ListRequest, List<Offer>> {

    public ListFetcher() {
        super(AppResources.getString(121), Integer.toString(136), true);
    }

    @Override
    public List<Offer> loadFromCache(@NonNull Context context, @NonNull ListRequest requ) {
        List<OrderItemRecord> dbModel = DatabaseManager.getInstance().loadOrders(requ.id);
        // An empty stored list counts as a miss and returns null rather than an empty list.
        if (dbModel == null || dbModel.isEmpty()) {
            return null;
        }

        List<Offer> items = new ArrayList<>();
        for (OrderItemRecord model : dbModel) {
            // Null rows are dropped, so the result can be shorter than the stored list.
            if (model == null) continue;

            items.add(model.toOffer());
        }
        return items;
    }

    @Override
    public List<Offer> onUnavailable(@NonNull Context context) {
        AppResources.getLogger().info(MessageFormat.format(AppResources.getString(79), getKey()));
        return null;
    }

    @Override
    public List<Offer> fetchRemote(@NonNull ListRequest requ) {
        ListResult response = RequestExecutor.fetchOffers(requ);
        if (!response.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getKey()));

            int code = response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode();
            setError(2, code, "");
            return null;
        }

        List<Offer> cvt = response.getData();
        if (cvt == null) {
            // Null data on success becomes an empty list, keeping null reserved for failure.
            cvt = new ArrayList<>();
        }
        return cvt;
    }

    @Override
    public void saveToCache(@NonNull Context context, @NonNull ListRequest requ, List<Offer> response) {
        // Nothing is written for a null or empty list, so an empty result leaves the stored rows
        // as they were.
        if (response == null || response.isEmpty()) {
            return;
        }

        List<OrderItemRecord> models = new ArrayList<>();
        for (Offer item : response) {
            OrderItemRecord model = OrderItemRecord.fromOffer(item);
            // Offers that fail conversion are left out of the saved batch.
            if (model != null) {
                models.add(model);
            }
        }

        DatabaseManager.getInstance().saveOrderItems(requ.id, models);
    }
}
