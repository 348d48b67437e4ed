/*
 * Gallery detail store built on BaseStore. The cache is the GalleryDetails row for the request's
 * account and detailId, converted to and from DetailsDto. Remote fetches go through
 * RequestExecutor.loadDetails. A failed fetch yields null, which saveToCache ignores.
 */
package app.sync3;

import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.gallery.GalleryDetails;

import app.data.dto.DetailsDto;
import app.common.AppResources;
import app.store.BaseStore;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;

public class DetailTask extends BaseStore<DetailRequest, DetailsDto> {


    public DetailTask() {
        super(AppResources.getString(103), Integer.toString(118), true);
    }

    @Override
    public DetailsDto loadFromCache(@NonNull Context context, @NonNull DetailRequest detailRequest) {
        // No stored row means no cached value, so null is returned.
        GalleryDetails details = DatabaseManager.getInstance().getGalleryDetails(detailRequest.account, detailRequest.detailId);
        if (details == null) {
            return null;
        }
        return details.toDto();
    }


    @Override
    public DetailsDto onUnavailable(@NonNull Context context) {
        AppResources.getLogger().info(MessageFormat.format(AppResources.getString(79), getName()));
        return null;
    }


    @Override
    public DetailsDto fetchRemote(@NonNull DetailRequest detailRequest) {
        DetailsDto detail = RequestExecutor.loadDetails(detailRequest);
        // On failure the error code is reported when it is non-zero and the status code otherwise,
        // and the result becomes null.
        if (!detail.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getName()));
            reportError(2, detail.getErrorCode() == 0 ? detail.getStatusCode() : detail.getErrorCode(), "");
            detail = null;
        }
        return detail;
    }


    @Override
    public void saveToCache(@NonNull Context context, @NonNull DetailRequest detailRequest, DetailsDto detailsDto) {
        if (detailsDto == null) {
            return;
        }
        // Stored only when the DTO converts to a non-null entity.
        GalleryDetails details = GalleryDetails.fromDto(detailsDto);
        if (details != null) {
            DatabaseManager.getInstance().saveGalleryDetails(detailRequest.account, details);
        }
    }
}
