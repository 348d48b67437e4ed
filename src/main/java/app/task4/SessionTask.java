/*
 * Loader that checks account credentials, requests the profile from the server with up to three
 * attempts one second apart, and, when a successful profile needs refresh, removes the account's
 * stored backpack goods through persist. Missing credentials report error 1 with code 2, invalid
 * ones error 1 with code 4, and server failures error 2 with the response's error or status code;
 * fetch returns null in each of these cases.
 */
package app.task4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.LogFacade;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.remote2.AccountCredentials;
import app.remote2.ProfileData;

public class SessionTask extends ResourceLoader<AccountCredentials, ProfileData> {

    public SessionTask() {
        super(AppResources.getString(153), Integer.toString(162), true);
    }

    /**
     * 提交会话请求, 失败时将重试
     */
    public final ProfileData executeWithRetry(@NonNull AccountCredentials accountCredentials2) {
        // attempt runs from 0 to 2; the last response is returned whether or not it succeeded, so
        // callers must check isSuccess.
        int attempt = 0;
        ProfileData detailData = null;
        while (attempt < 3) {
            detailData = RequestExecutor.loadProfile(accountCredentials2);
            if (detailData.isSuccess()) {
                break;
            } else {
                try {
                    // The wait also follows the final failure, so three failures take about three
                    // seconds.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interruption is logged, the interrupt flag is restored and no further
                    // attempt is made.
                    LogFacade.getDefaultLogger().error(e, "");
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            attempt++;
        }
        return detailData;
    }

    @Override
    public ProfileData fetch(@NonNull Context context, AccountCredentials accountCredentials2) {
        // 验证传递凭据
        if (accountCredentials2 == null) {
            setError(1, 2, "");
            return null;
        } else if (!accountCredentials2.isValid()) {
            setError(1, 4, "");
            return null;
        }
        // 发起服务端请求, 最多请求 3 次
        ProfileData detailData = executeWithRetry(accountCredentials2);
        if (detailData.isSuccess()) {
            // Only a successful profile that asks for refresh clears the stored backpack goods
            // before it is returned.
            if (detailData.needsRefresh()) {
                persist(accountCredentials2.accountId, accountCredentials2.accountToken);
            }
            return detailData;
        } else {
            int error = 2;
            int code = detailData.getErrorCode();
            // For example, error code 0 with status 500 reports code 500.
            if (code == 0) {
                code = detailData.getStatusCode();
            }
            setError(error, code, "");
            return null;
        }
    }

    /**
     * Removes the stored backpack goods for this account and token through DatabaseManager;
     * nothing is written.
     */
    public final void persist(String accountId, String accountToken) {
        DatabaseManager.getInstance().removeBackpackGoods(accountId, accountToken);
    }
}
