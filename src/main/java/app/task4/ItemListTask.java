/*
 * Store for a session's backpack item list. loadFromCache turns database rows into Setting items,
 * fetchRemote requests the list from the server with up to three attempts, and saveToCache turns
 * the items back into rows and hands them to the database with the session ID. The list's message
 * carries a key shared by every row: it is read from the first row on load, set to the server
 * title after a fetch, and written into each row on save. A cache miss yields an empty list, while
 * failures report error codes and return null.
 */
package app.task4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.json.Setting;
import app.db.manager.DatabaseManager;
import app.remote2.ItemListData;
import app.store.BaseStore;

import java.util.ArrayList;
import java.util.List;

import model.BackpackGoodsInfo;

/**
 * 背包物品列表 Store
 */
public class ItemListTask extends BaseStore<ItemListRequest, ItemList> {

    public ItemListTask() {
        super(AppResources.getString(150), Integer.toString(159), true);
    }

    @NonNull
    @Override
    public ItemList loadFromCache(@NonNull Context context, @NonNull ItemListRequest executionCredentials) {
        // 从数据库加载集合
        List<BackpackGoodsInfo> backpackGoodsList = DatabaseManager.getInstance().loadBackpackGoods(executionCredentials.sessionId);
        // A missing or empty result gives an empty list with a null message, so this method never
        // returns null.
        if (backpackGoodsList == null || backpackGoodsList.isEmpty()) {
            return new ItemList();
        }
        // 构造集合元素
        ItemList backpackCollection = new ItemList();
        // Only the first row's key is kept; saveToCache writes that one key back into every row.
        backpackCollection.setMessage(backpackGoodsList.get(0).getKey());
        for (BackpackGoodsInfo item : backpackGoodsList) {
            Setting backpackGoods1 = item.toDbModel();
            backpackCollection.add(backpackGoods1);
        }
        return backpackCollection;
    }

    @Override
    public ItemList onUnavailable(@NonNull Context context) {
        // Reports error 1, code 2 and returns null.
        setError(1, 2, "");
        return null;
    }

    @Override
    public ItemList fetchRemote(@NonNull ItemListRequest backpackCollectionRequest1) {
        int error = 1;
        // Reported as error 1, code 4 when the request fails isValid.
        int code = 4;
        // 验证认证信息
        if (backpackCollectionRequest1.isValid()) {
            int count = 3;
            ItemListData backpackDataSet1 = null;
            // A success breaks out at once; each failure waits one second, and an interrupt stops
            // the loop with the last failed response.
            while (count > 0) {
                // 发起服务端请求
                backpackDataSet1 = RequestExecutor.loadItemListData(backpackCollectionRequest1);
                if (backpackDataSet1.isSuccess()) {
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        AppResources.getLogger().error(e, "");
                        Thread.currentThread().interrupt();
                        // Restores the interrupt status so callers can still see the interruption.
                        break;
                    }
                }
                count--;
            }
            if (backpackDataSet1.isSuccess()) {
                ItemList backpackCollection1;
                // 检查赋值
                if (backpackDataSet1.getItems() == null) {
                    backpackCollection1 = new ItemList();
                } else {
                    backpackCollection1 = new ItemList(backpackDataSet1.getItems());
                    backpackCollection1.setMessage(backpackDataSet1.getTitle());
                }
                return backpackCollection1;
            } else {
                error = 2;
                code = backpackDataSet1.getErrorCode();
                // 0 means no business error code, so the HTTP-level status code is reported
                // instead.
                if (code == 0) {
                    code = backpackDataSet1.getStatusCode();
                }
            }
        }
        setError(error, code, "");
        return null;
    }

    @Override
    public void saveToCache(@NonNull Context context, @NonNull ItemListRequest backpackCollectionRequest1, ItemList backpackCollection1) {
        // A null list from a failed fetch leaves the stored rows unchanged.
        if (backpackCollection1 == null) {
            return;
        }
        // 将结果转换为 Entity 格式
        List<BackpackGoodsInfo> backpackGoodsList = new ArrayList<>();
        // Each non-null item is converted with the list's message as its key, so the rows handed
        // to the database can number fewer than the list's items.
        for (Setting backpackGoods : backpackCollection1) {
            if (backpackGoods != null) {
                BackpackGoodsInfo backpackGoodsExt = BackpackGoodsInfo.fromRecord(backpackCollection1.getMessage(), backpackGoods);
                backpackGoodsList.add(backpackGoodsExt);
            }
        }
        // 将拉取的数据同步到数据库
        DatabaseManager.getInstance().replaceBackpackGoods(backpackCollectionRequest1.sessionId, backpackGoodsList);
    }

}
