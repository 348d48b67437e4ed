/*
 * Catalog store built on BaseStore hooks that rebuild a catalog from the local database, fetch one
 * remotely, write a fetched one back and log when none is available. Cache reads and writes are
 * keyed by the request's account and by the gallery type from DatabaseConfig. The two sides mirror
 * each other: the host URL, columns, banners and simple galleries stored by saveToCache are what
 * loadFromCache reads back. A catalog built from cache is one page with hasMore false.
 */
package app.sync3;

import app.core.RequestExecutor;
import app.data.HostEntity;
import app.data.json.ColumnRecord;
import app.data.json.Meta;
import app.data.json.SimpleDto;
import app.db.manager.DatabaseConfig;
import app.db.manager.DatabaseManager;
import app.entity.BannerInfo;
import app.entity.ColumnInfo;
import app.gallery.SimpleGallery;

import api.CatalogResult;
import app.common.AppResources;
import app.store.BaseStore;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CatalogTask extends BaseStore<CatalogRequest, CatalogResult> {


    public CatalogTask() {
        super(AppResources.getString(100), Integer.toString(116), true);
    }


    @Override
    public CatalogResult loadFromCache(@NonNull Context context, @NonNull CatalogRequest catalogRequest) {
        CatalogResult catalog = new CatalogResult();
        // Without a stored host entry there is no cached catalog, even if galleries are stored.
        HostEntity hostEntity = DatabaseManager.getInstance().getHost(AppResources.getHostName(), null);
        if (hostEntity == null) {
            return null;
        }
        catalog.setHostUrl(hostEntity.getUrlText());
        // Galleries are required as well, and an empty list also means nothing is cached.
        List<SimpleGallery> itemList2 = DatabaseManager.getInstance().loadSimpleGalleries(catalogRequest.account);
        if (itemList2 == null || itemList2.isEmpty()) {
            return null;
        }
        List<SimpleDto> itemDtos = new ArrayList<>();
        for (SimpleGallery p : itemList2) {
            // Null rows are skipped, so count below is the number of converted items rather than
            // the raw row count.
            if (p != null) {
                itemDtos.add(p.toDto());
            }
        }
        catalog.setItems(itemDtos);
        // The cache returns everything at once, so it is reported as page 1 with no further pages.
        catalog.setPage(1);
        catalog.setCount(itemDtos.size());
        catalog.setHasMore(false);
        List<ColumnInfo> columnList = DatabaseManager.getInstance().loadColumns(catalogRequest.account, DatabaseConfig.getGalleryType());
        // Columns and banners are optional, and when none are stored their setters are not called.
        if (columnList != null && !columnList.isEmpty()) {
            List<ColumnRecord> columnDtos = new ArrayList<>();
            for (ColumnInfo p2 : columnList) {
                if (p2 != null) {
                    columnDtos.add(p2.toDto());
                }
            }
            catalog.setColumns(columnDtos);
        }
        List<BannerInfo> catalogList = DatabaseManager.getInstance().loadBanners(catalogRequest.account, DatabaseConfig.getGalleryType());
        if (catalogList != null && !catalogList.isEmpty()) {
            List<Meta> bannerDtos = new ArrayList<>();
            for (BannerInfo p3 : catalogList) {
                if (p3 != null) {
                    bannerDtos.add(p3.toDto());
                }
            }
            catalog.setBanners(bannerDtos);
        }
        catalog.setSuccess(true);
        return catalog;
    }


    @Override
    public CatalogResult onUnavailable(@NonNull Context context) {
        AppResources.getLogger().info(MessageFormat.format(AppResources.getString(79), getName()));
        return null;
    }


    @Override
    public CatalogResult fetchRemote(@NonNull CatalogRequest catalogRequest) {
        // The result is used without a null check, so fetchCatalog has to return an object.
        CatalogResult result = RequestExecutor.fetchCatalog(catalogRequest);
        if (!result.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getName()));
            // The error code is reported when it is non-zero, and the status code only when it is
            // 0, e.g. error 0 and status 503 report 503. The failed result then becomes null.
            reportError(2, result.getErrorCode() == 0 ? result.getStatusCode() : result.getErrorCode(), "");
            result = null;
        }
        return result;
    }


    @Override
    public void saveToCache(@NonNull Context context, @NonNull CatalogRequest catalogRequest, CatalogResult metadata) {
        // A null result, as fetchRemote returns on failure, stores nothing.
        if (metadata == null) {
            return;
        }
        String label = AppResources.getLabel();
        // The host row is written on every non-null save, from the fetched URL with the current
        // label and host name. loadFromCache needs this row.
        HostEntity host = new HostEntity();
        host.replaceUrl(metadata.getHostUrl());
        host.replaceLabel(label);
        host.replaceHostName(AppResources.getHostName());
        DatabaseManager.getInstance().saveHost(host);
        // Each list is saved only when it is non-empty, so this method makes no save call for an
        // empty or missing list.
        if (metadata.getColumns() != null && !metadata.getColumns().isEmpty()) {
            List<ColumnInfo> columns = new ArrayList<>();
            for (ColumnRecord dto2 : metadata.getColumns()) {
                // Null DTOs are skipped, and so are DTOs for which fromDto returns null.
                if (dto2 == null) {
                    continue;
                }
                ColumnInfo column = ColumnInfo.fromDto(dto2);
                if (column != null) {
                    columns.add(column);
                }
            }
            DatabaseManager.getInstance().saveColumns(catalogRequest.account, DatabaseConfig.getGalleryType(), columns);
        }
        if (metadata.getBanners() != null && !metadata.getBanners().isEmpty()) {
            List<BannerInfo> banners = new ArrayList<>();
            for (Meta dto : metadata.getBanners()) {
                if (dto == null) {
                    continue;
                }
                BannerInfo banner = BannerInfo.fromDto(dto);
                if (banner != null) {
                    banners.add(banner);
                }
            }
            DatabaseManager.getInstance().saveBanners(catalogRequest.account, DatabaseConfig.getGalleryType(), banners);
        }
        if (metadata.getItems() != null && !metadata.getItems().isEmpty()) {
            List<SimpleGallery> galleries = new ArrayList<>();
            for (SimpleDto dto3 : metadata.getItems()) {
                if (dto3 == null) {
                    continue;
                }
                SimpleGallery p = SimpleGallery.fromDto(dto3);
                if (p != null) {
                    galleries.add(p);
                }
            }
            DatabaseManager.getInstance().saveSimpleGalleries(catalogRequest.account, galleries);
        }
    }
}
