/*
 * Loads video detail for a DetailRequest through the BaseStore hooks. It reads from the database
 * by the request's dbName and key, loads remotely through RequestExecutor, and writes results back
 * to the database. Cached detail has its episode list sorted by the integer value of each episode
 * name, while a fetched response keeps the order it arrived in. Failures log a message and return
 * null, and remote failures also record an error code.
 */
package app.loader3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.remote.VideoDetailResponse;
import app.data.json.ReportRecord;
import app.db.manager.DatabaseManager;
import app.store.BaseStore;
import app.video.model.VideoDetailsInfo;

import java.text.MessageFormat;
import java.util.Collections;

public class DetailLoader extends BaseStore<DetailRequest, VideoDetailResponse> {


   public DetailLoader() {
      super(AppResources.getString(99), Integer.toString(115), true);
   }

   @Override
   public VideoDetailResponse loadFromCache(@NonNull Context context, @NonNull DetailRequest request) {
      VideoDetailsInfo info = DatabaseManager.getInstance().getVideoDetails(request.dbName, request.key);
      if (info == null) {
         return null;
      }

      VideoDetailResponse response = info.toEntity();

      if (response.getEpisodes() != null) {
         // Sorts the episode list of the converted response in place; e.g. names "10", "2", "1"
         // come out as 1, 2, 10, where a string sort would give 1, 10, 2.
         Collections.sort(response.getEpisodes(), (report1, report2) -> {
            return compareNumbers(report1, report2);
         });
      }

      return response;
   }

   @Override
   public VideoDetailResponse onUnavailable(@NonNull Context context) {
      AppResources.getLogger().info(MessageFormat.format(
              AppResources.getString(79),
              getKey()
      ));
      return null;
   }

   @Override
   public VideoDetailResponse fetchRemote(@NonNull DetailRequest request) {

      VideoDetailResponse response = RequestExecutor.loadVideoDetail(request);

      if (!response.isSuccess()) {
         AppResources.getLogger().info(MessageFormat.format(
                 AppResources.getString(95),
                 getKey()
         ));
         // The error code is preferred, and the status code is used only when the error code is 0;
         // e.g. error 0 with status 404 records 404.
         setError(
                 2,
                 response.getErrorCode() == 0
                         ? response.getStatusCode()
                         : response.getErrorCode(),
                 ""
         );
         return null;
      }

      return response;
   }

   @Override
   public void saveToCache(@NonNull Context context, @NonNull DetailRequest request, VideoDetailResponse data) {
      if (data == null) return;

      VideoDetailsInfo info = VideoDetailsInfo.from(data);

      DatabaseManager.getInstance().saveVideoDetails(request.dbName, info);
   }

   /**
    * Integer.parseInt throws NumberFormatException for a name that is not a plain decimal integer,
    * and that exception escapes the sort in loadFromCache.
    */
   public static int compareNumbers(ReportRecord src1, ReportRecord src2) {
      int key1 = Integer.parseInt(src1.getName());
      int key2 = Integer.parseInt(src2.getName());

      return Integer.compare(key1, key2);
   }
}
