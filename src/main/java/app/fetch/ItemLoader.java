/*
 * Loads one campaign through RequestExecutor.fetchCampaign and, on success, stores it as an
 * OrderInfo under the request id before returning it, so each network result also fills the local
 * order record. Failures set status and code through setError and return null, which makes tryLoad
 * report false.
 */
package app.fetch;

import app.data.json.Campaign;

import record.OrderInfo;

import api.ItemResult;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;

import app.common.AppResources;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

public class ItemLoader extends ResourceLoader<FlaggedRequest, Campaign> {

    public ItemLoader() {
        super(AppResources.getString(119), Integer.toString(134), true);
    }

    @Override
    public Campaign fetch(@NonNull Context context, FlaggedRequest requ) {
        ItemResult response = RequestExecutor.fetchCampaign(requ);
        if (!response.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getKey()));

            // Takes the error code unless it is 0, then the status code.
            int code = response.getErrorCode() == 0 ? response.getStatusCode() : response.getErrorCode();
            setError(2, code, "");
            return null;
        }

        Campaign offer = response.getData();
        if (offer == null) {
            setError(3, 4, "");
            return null;
        }

        OrderInfo request = OrderInfo.fromCampaign(response.getData());
        DatabaseManager.getInstance().saveOrder(requ.id, request);
        return offer;
    }
}
