/*
 * Loader that checks extended credentials, requests detail data from the server with up to three
 * attempts, and, on a success marked featured, removes the user's stored backpack goods. Missing
 * or invalid credentials report error 1, server failures report error 2 with the response's error
 * or status code, and fetch returns null in each of these cases.
 */
package app.task4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.common.AppResources;
import app.core.LogFacade;
import app.core.RequestExecutor;
import app.db.manager.DatabaseManager;
import app.loader2.ResourceLoader;
import app.remote2.DetailData;
import app.remote2.ExtendedCredentials;

/**
 * 用户账户信息加载任务
 */
public class AccountTask extends ResourceLoader<ExtendedCredentials, DetailData> {

    public AccountTask() {
        super(AppResources.getString(166), Integer.toString(175), true);
    }

    /**
     * 同步本地数据库记录
     */
    private void persist(String userId, String userToken) {
        // Removes the stored backpack goods for this user and token, so later cache loads do not
        // return them.
        DatabaseManager.getInstance().removeBackpackGoods(userId, userToken);
    }

    /**
     * 从服务端同步用户账户信息, 失败时重试, 最多请求 3 次
     */
    public final DetailData executeWithRetry(@NonNull ExtendedCredentials extendedCredentials) {
        int count = 3;
        DetailData detailData = null;
        // Returns the last response even when every attempt failed or an interrupt stopped the
        // loop, so callers must check isSuccess.
        while (count > 0) {
            detailData = RequestExecutor.loadDetailData(extendedCredentials);
            if (detailData.isSuccess()) {
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    LogFacade.getDefaultLogger().error(e, "");
                    // Restores the interrupt status and ends the retries early.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            count--;
        }
        return detailData;
    }

    @Override
    public DetailData fetch(@NonNull Context context, ExtendedCredentials extendedCredentials) {
        // 验证传递凭据
        int error = 2;
        if (extendedCredentials == null) {
            setError(1, error, "");
            return null;
        } else if (!extendedCredentials.isValid()) {
            setError(1, 4, "");
            return null;
        }
        // 发起服务端请求, 最多请求 3 次
        DetailData detailData = executeWithRetry(extendedCredentials);
        // 检查服务端返回结果
        if (detailData.isSuccess()) {
            if (detailData.featured) {
                // 需要刷新本地状态
                persist(extendedCredentials.userId, extendedCredentials.userToken);
            }
            return detailData;
        }
        int code = detailData.getErrorCode();
        // 0 means the server gave no business error, so the status code is reported instead.
        if (code == 0) {
            // 服务端未反馈业务错误返回
            code = detailData.getStatusCode();
        }
        setError(error, code, "");
        return null;
    }

}
