/*
 * Item-list store built on BaseStore for one named column of an account. saveToCache stores the
 * fetched galleries and a TagGroup named after the column, holding their names and the result's
 * code. loadFromCache later finds that TagGroup and picks, from all cached galleries of the
 * account, those whose names it lists. Remote fetches go through RequestExecutor.fetchItemList and
 * become null on failure.
 */
package app.sync3;

import app.core.RequestExecutor;
import app.data.json.SimpleDto;
import app.db.manager.DatabaseConfig;
import app.db.manager.DatabaseManager;
import app.entity.TagGroup;
import app.gallery.SimpleGallery;

import api.ItemListResult;
import app.common.AppResources;
import app.store.BaseStore;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

public class ItemListTask extends BaseStore<ItemListRequest, ItemListResult> {


    public ItemListTask() {
        super(AppResources.getString(102), Integer.toString(117), true);
    }


    @Override
    public ItemListResult loadFromCache(@NonNull Context context, @NonNull ItemListRequest itemListRequest) {
        ItemListResult itemList = new ItemListResult();
        TagGroup detail = DatabaseManager.getInstance().getTagGroup(itemListRequest.account, DatabaseConfig.getGalleryType(), itemListRequest.columnName);
        // A missing group or an empty tag list means nothing is cached for this column, so null is
        // returned.
        if (detail != null && detail.getTagList() != null && !detail.getTagList().isEmpty()) {
            itemList.setCode(detail.getCodeValue());
            itemList.setHasMore(false);
            List<SimpleGallery> galleries = DatabaseManager.getInstance().loadSimpleGalleries(itemListRequest.account);
            // If the account has no galleries, the result is still marked successful but carries
            // no items, page or count.
            if (galleries != null && !galleries.isEmpty()) {
                List<SimpleDto> dtos = new ArrayList<>();
                for (SimpleGallery p : galleries) {
                    // Filters by name. For example, tag list [A, B] with cached galleries A, C, B
                    // yields A and B, in the cached order.
                    if (p != null && detail.getTagList().contains(p.getNameValue())) {
                        dtos.add(p.toDto());
                    }
                }
                itemList.setItems(dtos);
                itemList.setPage(1);
                itemList.setCount(dtos.size());
            }
            itemList.setSuccess(true);
            return itemList;
        }
        return null;
    }


    @Override
    public ItemListResult onUnavailable(@NonNull Context context) {
        AppResources.getLogger().info(MessageFormat.format(AppResources.getString(79), getName()));
        return null;
    }


    @Override
    public ItemListResult fetchRemote(@NonNull ItemListRequest itemListRequest) {
        ItemListResult result = RequestExecutor.fetchItemList(itemListRequest);
        // Follows the same rule as the other stores: the error code when non-zero, otherwise the
        // status code, and then null.
        if (!result.isSuccess()) {
            AppResources.getLogger().info(MessageFormat.format(AppResources.getString(95), getName()));
            reportError(2, result.getErrorCode() == 0 ? result.getStatusCode() : result.getErrorCode(), "");
            result = null;
        }
        return result;
    }


    @Override
    public void saveToCache(@NonNull Context context, @NonNull ItemListRequest itemListRequest, ItemListResult itemList) {
        // Nothing is stored when the result is null or has no items, so an empty result leaves the
        // column's existing tag group in place.
        if (itemList != null && itemList.getItems() != null && !itemList.getItems().isEmpty()) {
            List<SimpleGallery> galleries = new ArrayList<>();
            for (SimpleDto dto2 : itemList.getItems()) {
                if (dto2 == null) {
                    continue;
                }
                SimpleGallery gallery = SimpleGallery.fromDto(dto2);
                if (gallery != null) {
                    galleries.add(gallery);
                }
            }
            DatabaseManager.getInstance().saveSimpleGalleries(itemListRequest.account, galleries);
            // The tag list is built from the converted galleries only, so DTOs dropped above never
            // appear in it.
            TagGroup detail2 = new TagGroup();
            detail2.setNameRaw(itemListRequest.columnName);
            detail2.setCodeRaw(itemList.getCode());
            List<String> names = new ArrayList<>();
            for (SimpleGallery p : galleries) {
                names.add(p.getNameValue());
            }
            detail2.setTagsRaw(names);
            // The tag group is saved as a one-element list under the current gallery type.
            DatabaseManager.getInstance().saveTags(itemListRequest.account, DatabaseConfig.getGalleryType(), Collections.singletonList(detail2));
        }
    }
}
