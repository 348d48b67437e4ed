/*
 * Store for a CancellableRequest's history list that bridges the network and the local database.
 * fetchRemote retries RequestExecutor.loadLongStringList and packs the entries, timestamp and
 * label into a HistoryList. saveToCache writes that list back as a coin balance and a goods list,
 * and loadFromCache rebuilds a HistoryList for param.primary from those same rows. onUnavailable
 * logs and reports an error instead of returning data.
 */
package app.tasks2;

import app.backpack.BackpackGoods;
import app.store.BaseStore;
import app.common.AppResources;
import app.core.RequestExecutor;
import app.data.json.ListEntry;
import app.db.manager.DatabaseManager;
import model.UserAssets;
import app.payload.LongStringListResponse;

import android.content.Context;

import androidx.annotation.NonNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SessionTask
        extends BaseStore<CancellableRequest, HistoryList> {

    public SessionTask() {
        super(AppResources.getString(147),
                Integer.toString(156), true);
    }

    @NonNull
    @Override
    public HistoryList loadFromCache(@NonNull Context context,
                                     @NonNull CancellableRequest param) {
        HistoryList r = new HistoryList();
        UserAssets userAssets = DatabaseManager
                .getInstance().getUserAssets(param.primary);
        if (userAssets != null) {
            // The list timestamp round-trips through the coin balance: saveToCache passes it to
            // applyCoins, and this line reads it back from getCoinBalance.
            r.setTimestamp(userAssets.getCoinBalance());
        }
        List<BackpackGoods> res = DatabaseManager
                .getInstance().loadGoodsList(param.primary);
        if (res != null && !res.isEmpty()) {
            // Every saved goods row carries the same cursor, so the first row's cursor stands for
            // the list; with no rows the cursor stays null and the list is empty.
            r.setCursor(res.get(0).getCursor());
            for (BackpackGoods i : res) {
                r.add(i.toListEntry());
            }
        }
        return r;
    }

    @Override
    public HistoryList onUnavailable(@NonNull Context context) {
        // The message pattern from AppResources.getString(79) is filled with getName() through
        // MessageFormat.
        AppResources.getLogger().info(MessageFormat.format(
                        AppResources.getString(79),
                        getName()));
        reportError(1, 2, "");
        return null;
    }

    @Override
    public HistoryList fetchRemote(@NonNull CancellableRequest param) {
        if (!param.isComplete()) {
            reportError(1, 4, "");
            return null;
        }
        LongStringListResponse baseResponse = null;
        // Up to 3 attempts with a 2 s sleep after each failure. An interrupt is logged, the
        // interrupt status is restored and retrying stops.
        for (int retry = 0; retry < 3; retry++) {
            baseResponse = RequestExecutor.loadLongStringList(param);
            if (baseResponse.isSuccess()) {
                break;
            } else {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    AppResources.getLogger().error(e, "");
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (baseResponse.isSuccess()) {
            HistoryList r;
            List<ListEntry> l = baseResponse.getEntries();
            // A null entry list still yields an empty HistoryList, so success never returns null.
            if (l == null) {
                r = new HistoryList();
            } else {
                r = new HistoryList(l);
            }
            r.setTimestamp(baseResponse.getTimestamp());
            // The response label becomes the cursor that saveToCache copies onto each goods row.
            r.setCursor(baseResponse.getLabel());
            return r;
        }
        reportError(2,
                baseResponse.getErrorCode() == 0
                        ? baseResponse.getStatusCode()
                        : baseResponse.getErrorCode(), "");
        return null;
    }

    @Override
    public void saveToCache(@NonNull Context context,
                            @NonNull CancellableRequest param,
                            HistoryList value) {
        // A null value, as returned after an error, leaves the database unchanged.
        if (value == null) return;
        UserAssets userAssets = DatabaseManager.getInstance()
                .getUserAssets(param.primary);
        if (userAssets == null) {
            userAssets = new UserAssets();
        }
        userAssets.applyCoins(value.getTimestamp());
        DatabaseManager.getInstance().saveUserAssets(userAssets);
        List<BackpackGoods> l = new ArrayList<>();
        for (ListEntry i : value) {
            // Null entries are skipped; the rest are converted with the list's cursor before the
            // whole list goes to replaceGoodsList.
            if (i != null) {
                l.add(BackpackGoods.of(value.getCursor(), i));
            }
        }
        DatabaseManager.getInstance().replaceGoodsList(
                param.primary, l);
    }
}
