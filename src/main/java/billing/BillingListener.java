package billing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 谷歌支付回调接口
 */
public interface BillingListener {

    /**
     * 连接谷歌支付客户端结果回调
     * @param context 上下文
     * @param isSuccess 是否成功
     * @param result 谷歌支付结果类
     */
    void onSetupFinished(Context context, boolean isSuccess, BillingResult result);

    /**
     * 用户交易之后回调
     * @param result 谷歌支付结果类
     * @param context 上下文
     * @param productType inapp or subs
     * @param resultSucc true成功 false 失败
     * @param purchases 交易返回结果
     */
    void onPurchasesResult(BillingResult result, Context context, @NonNull String productType, boolean resultSucc, List<Purchase> purchases);

    /**
     * 消耗一次性商品之后回调
     * @param purchaseToken 被消耗的购买凭证
     */
    void onConsumeResult(Context context, @NonNull String productType, boolean succ, @NonNull BillingResult code, @NonNull String purchaseToken);

    /**
     * 查询历史回调
     */
    void onHistoryResult(Context context, String productType, @NonNull BillingResult code, List<Purchase> purchases);

    /**
     * 查询商品详情回调
     */
    void onSkuDetailsResult(Context context, @NonNull String productType, @NonNull List<SkuPrice> prices);

    /**
     * 订阅确认结果或未匹配的消耗结果回调
     */
    void onQueryResult(Context context, @NonNull String productType, boolean isSucc, BillingResult code);
}
