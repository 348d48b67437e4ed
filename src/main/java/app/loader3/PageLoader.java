/*
 * Loads one named page of short video entries through the BaseStore hooks. The database holds a
 * tag group, named by the request key, with the page's entry ids and code, and holds the entries
 * themselves in video history. loadFromCache joins the two and saveToCache writes both. Remote
 * pages come from RequestExecutor.execute2, and failures log a message, record an error code and
 * return null.
 */
package app.loader3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.core.model.PageResponse;
import app.data.json.VideoSimpleEntity;
import app.db.manager.DatabaseConfig;
import app.db.manager.DatabaseManager;
import app.entity.TagGroup;
import app.store.BaseStore;
import app.video.model.VideoSimpleInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

public class PageLoader extends BaseStore<PageRequest, PageResponse> {

   public PageLoader() {
      super(AppResources.getString(98), Integer.toString(114), true);
   }

   @Override
   public PageResponse loadFromCache(@NonNull Context context, @NonNull PageRequest request) {
      PageResponse response = new PageResponse();
      TagGroup group = DatabaseManager.getInstance().getTagGroup(request.dbName, DatabaseConfig.getVideoType(), request.key);
      if (group == null) {
         return null;
      }

      response.setCode(group.getCodeValue());

      // An empty id list counts as a cache miss, so a page saved with no entries is never served
      // from the database.
      if (group.getTagList() == null || group.getTagList().isEmpty()) {
         return null;
      }

      List<VideoSimpleInfo> list = DatabaseManager.getInstance().loadVideoHistory(request.dbName, group.getTagList());
      if(list == null || list.isEmpty()) {
         return null;
      }

      List<VideoSimpleEntity> entries = new ArrayList<>();

      // Null rows are skipped, so total counts only converted entries; e.g. three rows with one
      // null give a total of 2. A cached page is always reported as page 1 with no more pages.
      for (VideoSimpleInfo value: list) {
         if (value == null) continue;
         entries.add(value.toEntity());
      }

      response.setEntries(entries);
      response.setTotal(entries.size());
      response.setPage(1);
      response.setHasMore(false);


      return response;
   }

   @Override
   public PageResponse onUnavailable(@NonNull Context context) {
      AppResources.getLogger().info(MessageFormat.format(
              AppResources.getString(79),
              getKey()
      ));
      return null;
   }

   @Override
   public PageResponse fetchRemote(@NonNull PageRequest request) {

      PageResponse response = RequestExecutor.execute2(request);

      if (!response.isSuccess()) {
         AppResources.getLogger().info(MessageFormat.format(
                 AppResources.getString(95),
                 getKey()
         ));
         // An error code of 0 falls back to the status code; any other error code is recorded as
         // is.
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
   public void saveToCache(@NonNull Context context, @NonNull PageRequest request, PageResponse data) {
      if (data == null) return;

      // Entries are written before the tag group that lists their ids. Entries that fail
      // conversion are left out of history, but their ids still go into the group.
      if(data.getEntries() != null && !data.getEntries().isEmpty()) {
         List<VideoSimpleInfo> list = new ArrayList<>();

         for (VideoSimpleEntity value : data.getEntries()) {
            if (value == null) continue;
            VideoSimpleInfo info = VideoSimpleInfo.from(value);
            if (info == null) continue;
            list.add(info);
         }

         DatabaseManager.getInstance().saveVideoHistory(request.dbName, list);
      }

      List<String> idList = new ArrayList<>();

      if (data.getEntries() != null) {
         for (VideoSimpleEntity value : data.getEntries()) {
            if (value == null) continue;
            idList.add(value.getId());
         }
      }

      // The group is written for every non-null response, even one with no entries. Its name comes
      // from the request key, so loadFromCache finds it by the same key.
      TagGroup group = new TagGroup();
      group.setCodeRaw(data.getCode());
      group.setNameRaw(request.key);
      group.setTagsRaw(idList);

      DatabaseManager.getInstance().saveVideoTags(request.dbName, Collections.singletonList(group));
   }
}
