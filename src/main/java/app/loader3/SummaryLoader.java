/*
 * Loads summary data, made of a base URL, a video history list, columns and banners, through the
 * BaseStore hooks. loadFromCache rebuilds a response from the database; it needs a stored host
 * entry for the current host type and at least one history row, while columns and banners are
 * optional. fetchRemote calls RequestExecutor.loadSummary with retries, and saveToCache writes the
 * host record and each non-empty section back. Failures log a message and return null, and remote
 * failures also record an error code.
 */
package app.loader3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.core.model.SummaryResponse;
import app.data.HostEntity;
import app.data.json.ColumnRecord;
import app.data.json.Meta;
import app.data.json.VideoSimpleEntity;
import app.db.manager.DatabaseConfig;
import app.db.manager.DatabaseManager;
import app.entity.BannerInfo;
import app.entity.ColumnInfo;
import app.store.BaseStore;
import app.video.model.VideoSimpleInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SummaryLoader extends BaseStore<SummaryRequest, SummaryResponse> {

   public SummaryLoader() {
      super(AppResources.getString(96), Integer.toString(113), true);
   }

   @Override
   public SummaryResponse loadFromCache(@NonNull Context context, @NonNull SummaryRequest request) {
      SummaryResponse response = new SummaryResponse();

      // The host row is looked up by AppResources.getHostType(), the same value saveToCache
      // stores, so the cached base URL follows the current host type.
      HostEntity entity = DatabaseManager.getInstance().getHost(AppResources.getHostType(), null);

      if (entity == null) {
         AppResources.getLogger().info(MessageFormat.format(
                 AppResources.getString(87),
                 getKey(),
                 AppResources.getHostType()
         ));
         return null;
      }

      response.setBaseUrl(entity.getUrlText());

      List<VideoSimpleInfo> history = DatabaseManager.getInstance().loadVideoHistory(request.dbName);

      // With no history the whole cache read is a miss, even when columns and banners are stored.
      if (history == null || history.isEmpty()) {
         return null;
      }

      List<VideoSimpleEntity> subList = new ArrayList<>();
      for (VideoSimpleInfo info : history) {
         if (info == null) continue;
         subList.add(info.toEntity());
      }

      response.setHistory(subList);
      // historyCount is the number of converted rows, not of rows read, since null rows are
      // skipped.
      response.setHistoryCount(subList.size());

      List<ColumnInfo> columns = DatabaseManager.getInstance().loadColumns(request.dbName, DatabaseConfig.getVideoType());
      // Missing columns or banners leave those fields unset instead of failing the cache read.
      if (columns != null && !columns.isEmpty()) {
         List<ColumnRecord> columnList = new ArrayList<>();
         for (ColumnInfo info : columns) {
            if (info == null) continue;
            columnList.add(info.toDto());
         }

         response.setColumns(columnList);
      }

      List<BannerInfo> bannerList = DatabaseManager.getInstance().loadVideoBanners(request.dbName);
      if (bannerList != null && !bannerList.isEmpty()) {
         List<Meta> metaList = new ArrayList<>();

         for (BannerInfo info : bannerList) {
            if (info == null) continue;
            metaList.add(info.toDto());
         }

         response.setMetas(metaList);
      }

      // These fixed values are set on every cached response; a fetched response keeps whatever
      // RequestExecutor returned.
      response.setCompleted(false);
      response.setVersion(1);
      response.setReady(true);

      return response;
   }

   @Override
   public SummaryResponse onUnavailable(@NonNull Context context) {
      AppResources.getLogger().info(MessageFormat.format(
              AppResources.getString(79),
              getKey()
      ));
      return null;
   }

   @Override
   public SummaryResponse fetchRemote(@NonNull SummaryRequest request) {

      // result stays null only until the first attempt, because the loop always runs at least
      // once. An interrupt during the first sleep leaves the failed first response in place for
      // the check below.
      SummaryResponse result = null;

      // try up to four times, waiting between attempts
      for (int i = 0; i < 4; i++) {
         result = RequestExecutor.loadSummary(request);

         if (result.isSuccess()) {
            break;
         }

         try {
            Thread.sleep(3000L);
         } catch (InterruptedException e) {
            // An interrupt ends the retries and keeps the thread's interrupt status set.
            e.printStackTrace();
            Thread.currentThread().interrupt();
            break;
         }
      }

      if (!result.isSuccess()) {
         AppResources.getLogger().info(MessageFormat.format(
                 AppResources.getString(95),
                 getKey()
         ));
         // The error code is recorded unless it is 0, in which case the status code is recorded;
         // e.g. error 0 with status 503 records 503.
         setError(
                 2,
                 result.getErrorCode() == 0
                         ? result.getStatusCode()
                         : result.getErrorCode(),
                 ""
         );
         return null;
      }

      return result;
   }

   @Override
   public void saveToCache(@NonNull Context context, @NonNull SummaryRequest request, SummaryResponse data) {
      if (data == null) return;

      // The host record is saved for every non-null response, built from the current host type and
      // label and the response's base URL.
      HostEntity entity = new HostEntity();
      entity.replaceHostName(AppResources.getHostType());
      entity.replaceLabel(AppResources.getHostLabel());
      entity.replaceUrl(data.getBaseUrl());
      DatabaseManager.getInstance().saveHost(entity);

      // Each section is written only when it is non-empty, and entries that are null or fail
      // conversion are dropped.
      if (data.getColumns() != null && !data.getColumns().isEmpty()) {

         List<ColumnInfo> list = new ArrayList<>();

         for (ColumnRecord value : data.getColumns()) {
            if (value == null) continue;
            ColumnInfo column = ColumnInfo.fromDto(value);
            if (column == null) continue;
            list.add(column);
         }

         DatabaseManager.getInstance().saveColumns(request.dbName, DatabaseConfig.getVideoType(), list);
      }

      if (data.getMetas() != null && !data.getMetas().isEmpty()) {
         List<BannerInfo> list = new ArrayList<>();

         for (Meta value : data.getMetas()) {
            if (value == null) continue;

            BannerInfo info = BannerInfo.fromDto(value);
            if (info == null) continue;
            list.add(info);
         }

         DatabaseManager.getInstance().saveVideoBanners(request.dbName, list);
      }


      // A response without history still saves its host, columns and banners, but loadFromCache
      // still needs history rows in the database to return anything.
      if (data.getHistory() != null && !data.getHistory().isEmpty()) {

         List<VideoSimpleInfo> list = new ArrayList<>();

         for (VideoSimpleEntity value : data.getHistory()) {
            if (value == null) continue;

            VideoSimpleInfo info = VideoSimpleInfo.from(value);
            if (info == null) continue;
            list.add(info);
         }

         DatabaseManager.getInstance().saveVideoHistory(request.dbName, list);
      }
   }
}
