/*
 * Store for a single campaign. It reads an OrderInfo from DatabaseManager by id and sub-id,
 * fetches remotely through RequestExecutor.queryCampaign, and writes fetched campaigns back as
 * OrderInfo under the request id. Failures are logged and recorded with setError, and each failing
 * path returns null.
 */
package app.fetch;

import app.data.json.Campaign;

import record.OrderInfo;

import api.ItemResult;

import app.store.BaseStore;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;

import app.common.AppResources;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

public class ItemFetcher extends BaseStore<ItemRequest, Campaign> {

    public ItemFetcher() {
        super(AppResources.getString(120), Integer.toString(135), true);
    }

    @Override
    public Campaign loadFromCache(@NonNull Context context, @NonNull ItemRequest requ) {
        OrderInfo dbModel = DatabaseManager.getInstance().findOrder(requ.id, requ.subId);
        if (dbModel == null) {
            return null;
        }
        return dbModel.toCampaign();
    }

    @Override
    public Campaign onUnavailable(@NonNull Context context) {
        AppResources.getLogger().info(MessageFormat.format(AppResources.getString(79), getKey()));
        return null;
    }

    @Override
    public Campaign fetchRemote(@NonNull ItemRequest requ) {
        ItemResult response = RequestExecutor.queryCampaign(requ);
        if (!response.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getKey()));

            // Takes the error code unless it is 0, then the status code; e.g. error 0 with status
            // 404 gives 404.
            int code = response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode();
            setError(2, code, "");
            return null;
        }

        Campaign offer = response.getData();
        if (offer == null) {
            // A successful reply without data counts as a failure with its own status, so a null
            // campaign is never returned as success.
            setError(3, 4, "");
            return null;
        }

        return offer;
    }

    @Override
    public void saveToCache(@NonNull Context context, @NonNull ItemRequest requ, Campaign data) {
        if (data == null) {
            return;
        }

        OrderInfo dbModel = OrderInfo.fromCampaign(data);
        // Campaigns that fail conversion are skipped and nothing is written.
        if (dbModel != null) {
            DatabaseManager.getInstance().saveOrder(requ.id, dbModel);
        }
    }
}
