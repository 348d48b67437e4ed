/*
 * Store that fetches a user's balance from the server, caches it in the local database as
 * UserAssets, and reads it back by user ID. loadFromCache copies the stored user ID, coin balance
 * and gem balance into a CacheEntry; fetchRemote makes up to three requests one second apart and
 * records an error code when they fail; saveToCache writes a non-null entry back into the record.
 * onUnavailable reports error 1 with code 2 and returns null.
 */
package app.task4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.network.BaseResponse;
import app.store.BaseStore;
import model.UserAssets;

/**
 * 用户账户信息拉取 Store
 * 需要指定 userId
 */
public class AccountFetchTask extends BaseStore<AccountRequest,  CacheEntry> {

    public AccountFetchTask() {
        super(AppResources.getString(151), Integer.toString(160), true);
    }

    @Override
    public CacheEntry loadFromCache(@NonNull Context context, @NonNull AccountRequest accountRequest) {
        // No stored record for the user means no cached entry, so null is returned.
        UserAssets userAssets = DatabaseManager.getInstance().getUserAssets(accountRequest.userId);
        if (userAssets == null) {
            return null;
        }
        // 组装缓存信息
        CacheEntry cacheModel = new CacheEntry();
        // Coin balance goes into updatedAt and gem balance into expiresAt; saveToCache reads them
        // back the same way, so the two mappings must change together.
        cacheModel.setToken(userAssets.getUserIdValue());
        cacheModel.setUpdatedAt(userAssets.getCoinBalance());
        cacheModel.setExpiresAt(userAssets.getGemBalance());
        return cacheModel;
    }

    @Override
    public CacheEntry onUnavailable(@NonNull Context context) {
        setError(1, 2, "");
        return null;
    }

    @Override
    public CacheEntry fetchRemote(@NonNull AccountRequest executionCredentials) {
        // These defaults are what setError receives when the credentials fail isValid: error 1,
        // code 4.
        int error = 1;
        int code = 4;
        // 验证认证信息
        if (executionCredentials.isValid()) {
            int count = 3;
            // 发起服务端请求
            BaseResponse baseResponse = null;
            // A success breaks out at once; each failure waits one second, including the last one,
            // so three failures cost three requests and three seconds of waiting.
            while (count > 0) {
                baseResponse = RequestExecutor.requestBalance(executionCredentials);
                if (baseResponse.isSuccess()) {
                    break;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        AppResources.getLogger().error(e, "");
                        // Restores the interrupt status and stops retrying; the last failed
                        // response then falls through to the error branch.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                count--;
            }
            // 提取回包信息
            if (baseResponse.isSuccess()) {
                CacheEntry cacheModel = new CacheEntry();
                cacheModel.setToken(executionCredentials.userId);
                cacheModel.setUpdatedAt(baseResponse.getUpdatedAt());
                cacheModel.setExpiresAt(baseResponse.getExpiresAt());
                return cacheModel;
            } else {
                error = 2;
                // The server's business error code wins; 0 means none was given, so the status
                // code is used, for example error code 0 with status 503 reports 503.
                code = baseResponse.getErrorCode();
                if (code == 0) {
                    code = baseResponse.getStatusCode();
                }
            }
        }
        // error is 1 for invalid credentials and 2 for a failed server response.
        setError(error, code, "");
        return null;
    }

    @Override
    public void saveToCache(@NonNull Context context, @NonNull AccountRequest executionCredentials, CacheEntry cacheModel) {
        // A null entry, as returned by a failed fetch, leaves the database untouched.
        if (cacheModel == null) {
            return;
        }
        UserAssets userAssets = DatabaseManager.getInstance().getUserAssets(executionCredentials.userId);
        if (userAssets == null) {
            // A missing record is created, so saving both inserts and updates records keyed by
            // user ID.
            userAssets = new UserAssets();
        }
        userAssets.applyUserId(executionCredentials.userId);
        userAssets.applyCoins(cacheModel.getUpdatedAt());
        userAssets.applyGems(cacheModel.getExpiresAt());
        DatabaseManager.getInstance().saveUserAssets(userAssets);
    }
    
}
