/*
 * Singleton that sits between the billing2 repository and the app's BillingListener objects. init
 * must run first: it creates every list and map, registers this object as the repository's
 * listener and starts the connection, and calling other methods before it hits null collections.
 * When setup finishes, it queries existing purchases and, depending on isSupported, either
 * ProductDetails or SkuDetails for the pending ids; the detail callbacks replace the per-type
 * caches and send SkuPrice lists to listeners. The launch methods record productType, which
 * handlePurchases later uses to route the result of onPurchasesUpdated, store it, hand it to the
 * repository and track its tokens until consume callbacks drain them.
 */
package billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.Analytics;
import app.App;
import app.account.AccountRepository;
import app.log.AppLogger;
import app.strings.AppBootstrap;
import lifecycle.AppRegistry;
import billing2.PurchaseHandler;

/**
 * 谷歌支付管理：连接客户端、查询商品和购买记录、发起购买、处理消耗结果并分发给监听者
 */
public class BillingManager extends PurchaseHandler {
    static public void log(int fmt_id_x, Object... args){
    }
    /**
     * Fetches the billing2 singleton on each call; every connection, query, launch and purchase
     * hand-off in this class goes through it.
     */
    public billing2.BillingManager getRepository() {
        return billing2.BillingManager.getInstance();
    }


    /* 单例 */
    public static BillingManager instance;
    /**
     * Used only by getInstance, and only while the instance is still null.
     */
    public static final Object LOCK = new Object();

    /**
     * The outer null check skips locking once the instance exists; the inner check stops a second
     * construction when two threads both pass the outer check before either one assigns.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }
    /*
     * 谷歌支付上下文
     */
    public Context context;
    /*
     * 连接成功后查询的一次性商品id(ProductDetails)
     */
    public List<String> pendingInappTokens;
    /*
     * 连接成功后查询的一次性商品id(SkuDetails)
     */
    public List<String> pendingInappSkus;
    /*
     * 连接成功后查询的订阅制商品id(ProductDetails)
     */
    public List<String> pendingSubsTokens;

    /*
     * 连接成功后查询的订阅制商品id(SkuDetails)
     */
    public List<String> pendingSubsSkus;

    /*
     * 是否已经查询过历史
     */
    public boolean inappQueried = false;
    /**
     * Set to true by onPurchaseHistory or onPurchasesQueried as soon as a SUBS result arrives,
     * whatever its response code, so true means "answered", not "succeeded".
     */
    public boolean subsQueried = false;

    public HashSet<Integer> loggedCodes = new HashSet<>();

    /*
     * 存放从谷歌后台查询的产品价格
     */
    public List<SkuDetails> subsSkuDetails;
    /**
     * Replaced wholesale by onSkuDetails whenever the first non-null item of a result is not SUBS;
     * findInappSkuDetails reads it.
     */
    public List<SkuDetails> inappSkuDetails;

    /**
     * Replaced wholesale by onProductDetails for SUBS results and scanned by
     * findSubsProductDetails; the launch methods do not look here themselves.
     */
    public List<ProductDetails> subsProductDetails;
    public List<ProductDetails> inappProductDetails;
    /*
     * 监听类
     */
    public List<BillingListener> listeners;
    /*
     * 存放查询订阅制,一次性的历史购买
     */
    public List<Purchase> subsPurchases;
    /**
     * Only ever appended to, by handlePurchases and the two purchase-query callbacks, with no
     * check for tokens already present; addProcessedPurchase searches it by token.
     */
    public List<Purchase> inappPurchases;

    /*
     * 等待消耗结果的Purchase，key为purchaseToken
     */
    public Map<String, Purchase> pendingPurchasesByToken;
    /*
     * 记录消耗失败的一次性Purchase
     */
    public List<Purchase> processedPurchases;
    /**
     * 当前查询产品类型
     * inapp
     * subs
     */
    public String productType;

    /**
     * 初始化并连接谷歌支付客户端
     */
    public void init(@NonNull Application me) {
        // The Application is kept as the context passed to every listener callback and to the
        // repository's connection.
        this.context = me;
        // Every collection is recreated here, so a second init discards cached details, recorded
        // purchases and registered listeners.
        pendingSubsSkus = new ArrayList<>();
        pendingInappSkus = new ArrayList<>();
        pendingSubsTokens = new ArrayList<>();
        pendingInappTokens = new ArrayList<>();
        subsSkuDetails = new ArrayList<>();
        inappSkuDetails = new ArrayList<>();
        subsProductDetails = new ArrayList<>();
        inappProductDetails = new ArrayList<>();
        listeners = new ArrayList<>();
        subsPurchases = new ArrayList<>();
        inappPurchases = new ArrayList<>();
        processedPurchases = new ArrayList<>();
        pendingPurchasesByToken = new ConcurrentHashMap<>();
        this.retryCount = 0;
        // The listener is registered before the connection starts so that onSetupFinished and the
        // later callbacks reach this object.
        getRepository().setListener2(this);
        getRepository().startConnection(context);
    }

    /**
     * 是否已经查询过一次性产品历史
     */
    public boolean isInappQueried() {
        return inappQueried;
    }

    /**
     * 是否已经查询过订阅制历史
     */
    public boolean isSubsQueried() {
        return subsQueried;
    }

    /**
     * 使用SkuDetails启动交易流程
     * @param productType inapp subs类型
     * @param skuDetails skuDetails对象,对应后台配置的一个商品
     * @return 4001：activity为空；4002：skuDetails为空；4999：已发起购买
     */
    public FlowResult launchSkuDetailsFlow(Activity activity, String productType, SkuDetails skuDetails) {
        // Rejected before productType is touched, so an earlier launch's type stays in effect.
        if (activity == null) {
            log(30783, null, productType, null);
            return new FlowResult(false, 4001, null);
        }
        // An unknown type is only logged; the launch still goes ahead with it.
        if (!TextUtils.equals(productType, BillingClient.ProductType.INAPP)
                && !TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            log(30783, activity.getComponentName(), productType, null);
        }
        if (skuDetails == null) {
            log(30783, activity.getComponentName(), productType, null);
            return new FlowResult(false, 4002, null);
        }
        // handlePurchases routes the eventual result by this field, so the most recently launched
        // flow decides whether its purchases count as SUBS or in-app.
        this.productType = productType;
        log(30784, activity.getComponentName().getClassName(), productType, skuDetails.getSku(), skuDetails.getPrice());
        boolean isFullError = false;
        String errorString = null;
        BillingFlowParams flowParams;
        try {
            flowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(""+AccountRepository.Companion.getInstance().getUserId())
                    .setSkuDetails(skuDetails)
                    .build();
        } catch (Exception e) {
            isFullError = true;
            errorString = e.getMessage();
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        }

        // Analytics reporting is wrapped on its own so that a failure there is only logged and
        // never stops the purchase from launching.
        if (isFullError) {
            try {
                // env是否能支持google pay
                String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
                Bundle bundle = new Bundle();
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30370), errorString);
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
                Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30256), bundle);
            } catch (Exception e) {
                AppLogger.INSTANCE.error(e);
            }
        }

        // Only the launch is synchronous; the purchase outcome arrives later through
        // onPurchasesUpdated and then handlePurchases.
        BillingResult result = getRepository().launchBillingFlow(activity, flowParams);
        boolean isSucc = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        // 4999 is returned whether or not the launch was accepted; callers tell the two apart
        // through success and the attached BillingResult.
        return new FlowResult(isSucc, 4999, result);
    }

    /**
     * productDetails api 调用商品使用，交易流程和SkuDetails一致
     * @return 6001：activity为空；6002：productDetails为空；6999：已发起购买
     */
    public FlowResult launchProductDetailsFlow(Activity activity, String productType, ProductDetails productDetails) {
        if (activity == null) {
            log(30783, null, productType, null);
            return new FlowResult(false, 6001, null);
        }
        if (!TextUtils.equals(productType, BillingClient.ProductType.INAPP)
                && !TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            log(30783, activity.getComponentName(), productType, null);
        }
        if (productDetails == null) {
            log(30783, activity.getComponentName(), productType, null);
            return new FlowResult(false, 6002, null);
        }
        this.productType = productType;
        // Stays false for INAPP and any unknown type, and is passed on to buildBillingFlowParams.
        boolean isSub = false;
        if (TextUtils.equals(productType, BillingClient.ProductType.INAPP)) {
            ProductDetails.OneTimePurchaseOfferDetails one = productDetails.getOneTimePurchaseOfferDetails();
            String price = one == null ? "" : one.getFormattedPrice();
            log(30784, activity.getComponentName().getClassName(), productType, productDetails.getProductId(), price);
        } else if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            isSub = true;
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
            // Only the first pricing phase of the first offer is logged; a product with no
            // subscription offers logs an empty price.
            String price = offerDetails != null && !offerDetails.isEmpty()
                    ? offerDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() : "";
            log(30784, activity.getComponentName().getClassName(), productType, productDetails.getProductId(), price);
        }

        BillingFlowParams flowParams;
        boolean isFullError = false;
        String errorString = null;
        try {
            // On failure, the params are rebuilt with empty ids in place of the user id, and the
            // launch continues.
            flowParams = getRepository().buildBillingFlowParams(productDetails, AccountRepository.Companion.getInstance().getUserId(), "", isSub);
        } catch (Exception e) {

            isFullError = true;
            errorString = e.getMessage();
            flowParams = getRepository().buildBillingFlowParams(productDetails, "", "", isSub);
        }

        if (isFullError) {
            try {
                // env是否能支持google pay
                String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
                Bundle bundle = new Bundle();
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30370), errorString);
                bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
                Analytics.logEvent(activity, AppBootstrap.INSTANCE.getLocalizedString(30256), bundle);
            } catch (Exception e) {
                AppLogger.INSTANCE.error(e);
            }
        }

        BillingResult result = getRepository().launchBillingFlow(activity, flowParams);
        boolean isSucc = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        return new FlowResult(isSucc, 6999, result);
    }

    /**
     * 查询订阅制的商品信息,ProductId
     */
    public ProductDetails findSubsProductDetails(String productId) {
        // Linear scan of the cached SUBS details that returns the first id match; an empty id or
        // an empty cache gives null at once.
        if (TextUtils.isEmpty(productId)) return null;
        List<ProductDetails> subsProductDetails = this.subsProductDetails;
        if (subsProductDetails == null || subsProductDetails.isEmpty()) return null;
        for (ProductDetails details : this.subsProductDetails) {
            if (details == null) continue;
            if (TextUtils.equals(details.getProductId(), productId)) return details;
        }
        return null;
    }

    /**
     * 获取所有订阅制购买记录的json，没有返回空字符串
     */
    public String getSubsPurchasesJson() {
        // Gson serializes the live purchase list; a null or empty list gives an empty string
        // rather than "[]".
        if (subsPurchases != null && subsPurchases.size() > 0) {
            return new Gson().toJson(subsPurchases);
        } else {
            return "";
        }
    }

    /**
     * 查询订阅制的商品信息
     */
    public SkuDetails findSubsSkuDetails(String sku) {
        // Same first-match scan as findSubsProductDetails, but over the SkuDetails cache and keyed
        // by SKU.
        if (TextUtils.isEmpty(sku)) return null;
        List<SkuDetails> subsSkuDetails = this.subsSkuDetails;
        if (null == subsSkuDetails || subsSkuDetails.isEmpty()) return null;
        for (SkuDetails details : this.subsSkuDetails) {
            if (null == details) continue;
            if (TextUtils.equals(details.getSku(), sku)) return details;
        }
        return null;
    }

    /**
     * A result only counts as success when the code is OK and the list is non-empty; an OK with an
     * empty or null list is reported as a failure to listeners.
     */
    public void handlePurchases(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            for (Purchase purchase : purchases) {
                log(30785, result.getResponseCode(), Arrays.toString(purchase.getSkus().toArray()), purchase.getQuantity());
            }
            // SUBS results are stored without checking purchase state, unlike the in-app branch
            // below.
            if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)
                    || TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
                subsPurchases.addAll(purchases);
            } else {
                // 至少有一个已购买状态的Purchase才处理
                boolean validPurchase = false;
                // A single PURCHASED entry is enough: a batch of one PURCHASED and one PENDING
                // purchase is stored and handed on whole, while a batch holding only a PENDING
                // purchase is reported as failed and nothing is stored.
                for (Purchase p : purchases) {
                    if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        validPurchase = true;
                    }
                }
                if (!validPurchase) {
                    log(30786, result.getResponseCode());
                    notifyPurchasesResult(result, productType, false, purchases);
                    return;
                }
                this.inappPurchases.addAll(purchases);
            }
            // Clearing drops tokens from an earlier batch that is still waiting; while this batch
            // is pending, a late consume callback for one of those old tokens matches nothing and
            // is ignored.
            pendingPurchasesByToken.clear();
            for (Purchase purchase : purchases) {
                pendingPurchasesByToken.put(purchase.getPurchaseToken(), purchase);
            }
            // Listeners are told of success right after the hand-off, before any consume result
            // has come back.
            getRepository().handlePurchases(productType, purchases);
            notifyPurchasesResult(result, productType, true, purchases);
        } else {
            log(30786, result.getResponseCode());
            notifyPurchasesResult(result, productType, false, purchases);
        }
    }

    /*
     * 消耗失败的重试次数
     */
    public int retryCount;

    /**
     * 一次性商品消耗结果，失败时重新处理，最多重试5次
     */
    @Override
    public void onConsumeResponse(@NonNull BillingResult result, @NonNull String purchaseToken) {
        // Outcomes depend on whether the token belongs to the batch that handlePurchases recorded;
        // a non-empty map that lacks the token leads to no action at all.
        boolean succ = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        if (!pendingPurchasesByToken.isEmpty()) {
            if (pendingPurchasesByToken.containsKey(purchaseToken)) {
                if (succ) {
                    // retryCount + 1 is logged as the attempt number, so a first-try success logs
                    // 1.
                    log(30774, purchaseToken, retryCount + 1, true);
                    retryCount = 0;
                    pendingPurchasesByToken.remove(purchaseToken);
                    // 全部消耗成功后通知
                    if (pendingPurchasesByToken.isEmpty()) {
                        notifyConsumeResult(BillingClient.ProductType.INAPP, true, result, purchaseToken);
                    }
                } else {
                    // One counter serves the whole batch and resets on any success, so failures on
                    // different tokens add up: two failures on token A and three on token B reach
                    // the limit together.
                    retryCount++;
                    log(30774, purchaseToken, retryCount, false);
                    // On the fifth failure the whole batch is abandoned: other tokens still
                    // waiting are dropped with no notification, and only the failing token is
                    // recorded and reported.
                    if (retryCount >= 5) {
                        retryCount = 0;
                        pendingPurchasesByToken.clear();
                        addProcessedPurchase(purchaseToken);
                        notifyConsumeResult(BillingClient.ProductType.INAPP, false, result, purchaseToken);
                    } else {
                        // Retrying means handing the same purchase back to the repository; the
                        // next result comes through this method again.
                        Purchase purchase = pendingPurchasesByToken.get(purchaseToken);
                        reportInappPurchase(purchase);
                    }
                }
            }
        } else {
            // The map is empty here, as it is for purchases reached through the purchase-query
            // callbacks; a failed token is recorded, and listeners always receive isSucc false,
            // even when the consumption succeeded.
            log(30775, purchaseToken, succ);
            if (!succ) addProcessedPurchase(purchaseToken);
            notifyQueryResult(BillingClient.ProductType.INAPP, false, result);
        }
    }

    /**
     * Records a token only if it appears in inappPurchases, copying the first matching Purchase; a
     * token that is already recorded or unknown leaves the list unchanged.
     */
    public final void addProcessedPurchase(String token) {
        Purchase tp = null;
        Purchase purchase = null;
        for (Purchase callback : getInappPurchases()) {
            if (TextUtils.equals(callback.getPurchaseToken(), token)) {
                tp = callback;
                break;
            }
        }
        if (tp == null) return;
        for (Purchase callback : processedPurchases) {
            if (TextUtils.equals(callback.getPurchaseToken(), token)) {
                purchase = callback;
                break;
            }
        }
        if (purchase != null) return;
        processedPurchases.add(tp);
    }

    /**
     * Wraps one purchase in a single-element list so it goes through the same repository path as a
     * full batch.
     */
    public void reportInappPurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        getRepository().handlePurchases(BillingClient.ProductType.INAPP, Collections.singletonList(purchase));
    }

    /**
     * The analytics event is sent before the result is checked; success here means a non-empty
     * list, and the response code is only logged and reported, never tested.
     */
    @Override
    public void onSkuDetails(@NonNull BillingResult result, List<SkuDetails> skuDetails) {
        boolean succ = skuDetails != null && !skuDetails.isEmpty();
        String detailsLog = skuDetails == null ? null : Arrays.toString(skuDetails.toArray());
        try {
            App app = AppRegistry.instance.getApp();
            // env是否能支持google pay
            String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30802), result.getResponseCode());
            bundle.putBoolean(AppBootstrap.INSTANCE.getRawString(30801), succ);
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30799), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }

        Integer code = result.getResponseCode();
        if (!succ) {
            // 返回错误
            log(30779, code, detailsLog);
            return;
        }
        log(30780, code, detailsLog);
        // 以第一个非空商品的类型为准
        String productType = null;
        for (SkuDetails details : skuDetails) {
            if (details != null) {
                productType = details.getType();
                break;
            }
        }
        // A list made only of null entries ends here with no cache change and no listener call.
        if (productType == null) return;
        List<SkuPrice> result2 = new ArrayList<>();
        for (SkuDetails item : skuDetails) result2.add(new SkuPrice(item.getSku(), item.getPrice()));
        // The cache for the type is cleared first, so querying a subset of ids drops details
        // cached earlier for other ids of the same type.
        if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            this.subsSkuDetails.clear();
            this.subsSkuDetails.addAll(skuDetails);
            notifySkuDetailsResult(BillingClient.ProductType.SUBS, result2);
        } else {
            this.inappSkuDetails.clear();
            this.inappSkuDetails.addAll(skuDetails);
            notifySkuDetailsResult(BillingClient.ProductType.INAPP, result2);
        }
    }

    /**
     * Empty hooks: nothing extra happens before the repository consumes or acknowledges a
     * purchase.
     */
    @Override
    public void onBeforeConsume(BillingClient billingClient, Purchase purchase) {
    }

    /**
     * The queried flag is set and listeners are notified even for failed or empty results; only a
     * non-empty list is stored and handed to the repository, and any type other than SUBS or INAPP
     * is dropped after analytics.
     */
    @Override
    public void onPurchaseHistory(String productType, @NonNull BillingResult result, List<Purchase> purchases) {
        String purchasesLog = purchases == null ? null : Arrays.toString(purchases.toArray());
        log(30777, productType, result.getResponseCode(), purchasesLog);
        try {
            App app = AppRegistry.instance.getApp();
            // env是否能支持google pay
            String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
            // Null and empty lists both report size 0.
            int size = 0;
            if (purchases != null && purchases.size()>0) {
                size = purchases.size();
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30807), result.getResponseCode());
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30806), size);
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30804), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }
        if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            subsQueried = true;
            notifyHistoryResult(productType, result, purchases);
            // Returning here skips the repository hand-off when there is nothing to handle.
            if (purchases == null || purchases.isEmpty()) return;
            addSubsPurchases(purchases);
        } else if (TextUtils.equals(productType, BillingClient.ProductType.INAPP)) {
            inappQueried = true;
            notifyHistoryResult(productType, result, purchases);
            if (purchases == null || purchases.isEmpty()) return;
            addInappPurchases(purchases);
        } else {
            // 其他方案
            return;
        }
        // These purchases never enter pendingPurchasesByToken, so their consume results take the
        // unmatched branch of onConsumeResponse when no launched batch is waiting.
        getRepository().handlePurchases(productType, purchases);
    }

    /**
     * No de-duplication happens: if the same purchases come back from repeated queries, they are
     * appended again.
     */
    public final void addInappPurchases(List<Purchase> purchases) {
        inappPurchases.addAll(purchases);
    }

    public final void addSubsPurchases(List<Purchase> purchases) {
        subsPurchases.addAll(purchases);
    }

    @Override
    public void onBeforeAcknowledge(BillingClient billingClient, Purchase purchase) {
    }

    /**
     * Follows the same steps as onSkuDetails, but prices come from offer details, so a product
     * with no offer gets an empty price instead of being skipped.
     */
    @Override
    public void onProductDetails(@NonNull BillingResult result, List<ProductDetails> details) {
        boolean succ = details != null && !details.isEmpty();
        String detailsLog = details == null ? null : Arrays.toString(details.toArray());
        try {
            App app = AppRegistry.instance.getApp();
            // env是否能支持google pay
            String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30802), result.getResponseCode());
            bundle.putBoolean(AppBootstrap.INSTANCE.getRawString(30801), succ);
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30800), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }

        Integer code = result.getResponseCode();
        if (!succ) {
            // 返回错误
            log(30779, code, detailsLog);
            return;
        }
        log(30780, code, detailsLog);
        // 以第一个非空商品的类型为准
        String productType = null;
        for (ProductDetails item : details) {
            if (item != null) {
                productType = item.getProductType();
                break;
            }
        }
        if (productType == null) return;
        List<SkuPrice> result2 = new ArrayList<>();

        if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            this.subsProductDetails.clear();
            this.subsProductDetails.addAll(details);
            for (ProductDetails item : details) {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = item.getSubscriptionOfferDetails();
                // For subscriptions, only the first pricing phase of the first offer is used as
                // the shown price.
                String price = offerDetails != null && !offerDetails.isEmpty()
                        ? offerDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() : "";
                result2.add(new SkuPrice(item.getProductId(), price));
            }
            notifySkuDetailsResult(BillingClient.ProductType.SUBS, result2);
        } else {
            this.inappProductDetails.clear();
            this.inappProductDetails.addAll(details);
            for (ProductDetails item : details) {
                ProductDetails.OneTimePurchaseOfferDetails offerDetails = item.getOneTimePurchaseOfferDetails();
                // One-time products without a purchase offer get an empty price string.
                String price = offerDetails == null ? "" : offerDetails.getFormattedPrice();
                result2.add(new SkuPrice(item.getProductId(), price));
            }
            notifySkuDetailsResult(BillingClient.ProductType.INAPP, result2);

        }
    }

    /**
     * Same flow as onPurchaseHistory; only the analytics event name differs, and it sets the same
     * queried flags.
     */
    @Override
    public void onPurchasesQueried(String productType, @NonNull BillingResult result, List<Purchase> purchases) {
        String purchasesLog = purchases == null ? null : Arrays.toString(purchases.toArray());
        log(30777, productType, result.getResponseCode(), purchasesLog);
        try {
            App app = AppRegistry.instance.getApp();
            // env是否能支持google pay
            String view = getInstance().getRepository().isSupported() ? AppBootstrap.INSTANCE.getLocalizedString(30788) : AppBootstrap.INSTANCE.getLocalizedString(30789);
            int size = 0;
            if (purchases != null && purchases.size()>0) {
                size = purchases.size();
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30790), view);
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30807), result.getResponseCode());
            bundle.putInt(AppBootstrap.INSTANCE.getRawString(30806), size);
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30805), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }
        if (TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            subsQueried = true;
            notifyHistoryResult(productType, result, purchases);
            if (purchases == null || purchases.isEmpty()) return;
            addSubsPurchases(purchases);
        } else if (TextUtils.equals(productType, BillingClient.ProductType.INAPP)) {
            inappQueried = true;
            notifyHistoryResult(productType, result, purchases);
            if (purchases == null || purchases.isEmpty()) return;
            addInappPurchases(purchases);
        } else {
            // 其他方案
            return;
        }
        getRepository().handlePurchases(productType, purchases);
    }

    /**
     * Acknowledgement results carry no token and are always reported as a SUBS query result.
     */
    @Override
    public void onAcknowledgeResponse(@NonNull BillingResult result) {
        boolean succ = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        notifyQueryResult(BillingClient.ProductType.SUBS, succ, result);
        AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30782));
    }

    /**
     * Listeners are told the setup result first; the purchase and detail queries below run whether
     * or not setup succeeded.
     */
    @Override
    public void onSetupFinished(@NonNull BillingResult result) {
        boolean succ = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        notifySetupFinished(succ, result);
        log(30781, succ, result.getResponseCode());
        // isSupported chooses the API family: ProductDetails-based queries when true,
        // SkuDetails-based ones when false, and each side only queries ids that are pending.
        if(getRepository().isSupported()){
            getRepository().queryInAppPurchases();
            getRepository().querySubsPurchases();
            if (!pendingSubsTokens.isEmpty()) querySubsProductDetails(pendingSubsTokens);
            if (!pendingInappTokens.isEmpty()) queryInappProductDetails(pendingInappTokens);
        }else{
            getRepository().queryPurchasesByType(BillingClient.ProductType.INAPP);
            getRepository().queryPurchasesByType(BillingClient.ProductType.SUBS);
            if (!pendingSubsSkus.isEmpty()) querySkuDetailsByType(BillingClient.ProductType.SUBS, pendingSubsSkus);
            if (!pendingInappSkus.isEmpty()) querySkuDetailsByType(BillingClient.ProductType.INAPP, pendingInappSkus);
        }
    }

    /**
     * Every purchase-flow result passes through handlePurchases, which reads the productType
     * stored at launch.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        String purchasesLog = purchases == null ? null : Arrays.toString(purchases.toArray());
        log(30778, result.getResponseCode(), purchasesLog);
        handlePurchases(result, purchases);
    }

    /**
     * 添加回调监听
     */
    public void addListener(BillingListener listener) {
        // Null is ignored, but duplicates are not, so a listener added twice is called twice; the
        // shown code has no way to remove one.
        if (listener == null) return;
        listeners.add(listener);
    }

    /**
     * 回调谷歌支付连接结果
     */
    public final void notifySetupFinished(boolean isSuccess, BillingResult result) {
        // Every notify method passes the Application stored by init as the context, and calls each
        // listener in the order they were added.
        for (BillingListener item : listeners) {
            item.onSetupFinished(context, isSuccess, result);
        }
    }

    /**
     * 回调谷歌支付购买结果
     */
    public final void notifyPurchasesResult(BillingResult result, String productType, boolean isSucc, List<Purchase> purchases) {
        for (BillingListener item : listeners) {
            item.onPurchasesResult(result, context, productType, isSucc, purchases);
        }
    }

    /**
     * 回调订阅确认结果或未匹配的消耗结果
     */
    public final void notifyQueryResult(String productType, boolean isSucc, BillingResult result) {
        for (BillingListener item : listeners) {
            item.onQueryResult(context, productType, isSucc, result);
        }
    }

    /**
     * 回调谷歌支付一次性商品消耗结果
     */
    public final void notifyConsumeResult(String productType, boolean isSucc, @NonNull BillingResult result, @NonNull String token) {
        for (BillingListener item : listeners) {
            item.onConsumeResult(context, productType, isSucc, result, token);
        }
    }

    /**
     * 回调谷歌支付查询商品价格结果
     */
    public final void notifySkuDetailsResult(@NonNull String productType, @NonNull List<SkuPrice> prices) {
        for (BillingListener item : listeners) {
            item.onSkuDetailsResult(context, productType, prices);
        }
    }

    /**
     * 回调谷歌支付是否已经购买过商品
     * @param productType 一次性还是订阅制
     * @param code 返回结果
     * @param purchases 历史购买凭证回复
     */
    public final void notifyHistoryResult(String productType, @NonNull BillingResult code, List<Purchase> purchases) {
        for (BillingListener item : listeners) {
            item.onHistoryResult(context, productType, code, purchases);
        }
    }

    /**
     * 查询一次性商品价格
     */
    public void queryInappProductDetails(List<String> tokens) {
        // The analytics value adds the separator after every id, so ids [a, b] give a, separator,
        // b, separator; the results arrive later in onProductDetails.
        if (tokens == null || tokens.isEmpty()) return;
        try {
            App app = AppRegistry.instance.getApp();
            String symbol = AppBootstrap.INSTANCE.getLocalizedString(30453);
            StringBuilder builder = new StringBuilder();
            for (String item : tokens) builder.append(item).append(symbol);
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30173), builder.toString());
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30818), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }
        getRepository().queryInAppProducts(tokens);
    }

    /**
     * 按类型查询商品价格
     */
    public void querySkuDetailsByType(String productType, List<String> tokens) {
        // Analytics runs before the null or empty check, and the event name depends on whether the
        // type is INAPP, SUBS or something else.
        try {
            App app = AppRegistry.instance.getApp();
            String symbol = AppBootstrap.INSTANCE.getLocalizedString(30453);
            StringBuilder builder = new StringBuilder();
            for (String item : tokens) builder.append(item).append(symbol);
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30173), builder.toString());
            Analytics.logEvent(app, TextUtils
                    .equals(productType, BillingClient.ProductType.INAPP) ? AppBootstrap.INSTANCE.getLocalizedString(
                            30815) : TextUtils.equals(
                                    productType, BillingClient.ProductType.SUBS) ? AppBootstrap.INSTANCE.getLocalizedString(30814) : AppBootstrap.INSTANCE.getLocalizedString(30816), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }
        if (tokens == null || tokens.isEmpty()) return;
        // Only INAPP and SUBS reach the repository; any other type is only logged with its ids,
        // and onSkuDetails is never called for it.
        if (TextUtils.equals(productType, BillingClient.ProductType.INAPP)
                || TextUtils.equals(productType, BillingClient.ProductType.SUBS)) {
            getRepository().querySkuDetails(productType, tokens);
        } else {
            log(30787, productType, Arrays.toString(tokens.toArray()));
        }
    }

    /**
     * 查询订阅制商品价格
     */
    public void querySubsProductDetails(List<String> tokens) {
        // Mirrors queryInappProductDetails for subscriptions; results also arrive through
        // onProductDetails.
        if (tokens == null || tokens.isEmpty()) return;
        try {
            App app = AppRegistry.instance.getApp();
            String symbol = AppBootstrap.INSTANCE.getLocalizedString(30453);
            StringBuilder builder = new StringBuilder();
            for (String item : tokens) builder.append(item).append(symbol);
            Bundle bundle = new Bundle();
            bundle.putString(AppBootstrap.INSTANCE.getLocalizedString(30173), builder.toString());
            Analytics.logEvent(app, AppBootstrap.INSTANCE.getLocalizedString(30817), bundle);
        }catch (Exception e){
            AppLogger.INSTANCE.error(e);
        }
        getRepository().querySubscriptionProducts(tokens);
    }

    /**
     * 查询一次性商品信息,ProductId
     */
    public ProductDetails findInappProductDetails(String productId) {
        // First-match scan of the in-app ProductDetails cache; an empty id or an empty cache gives
        // null.
        if (TextUtils.isEmpty(productId)) return null;
        List<ProductDetails> inappProductDetails = this.inappProductDetails;
        if (inappProductDetails == null || inappProductDetails.isEmpty()) return null;
        for (ProductDetails details : this.inappProductDetails) {
            if (details == null) continue;
            if (TextUtils.equals(details.getProductId(), productId)) return details;
        }
        return null;
    }

    /**
     * Returns the live list itself, so changes made by callers change the manager's state.
     */
    public List<Purchase> getInappPurchases() {
        return inappPurchases;
    }

    /**
     * 获取所有一次性购买记录的json，没有返回空字符串
     */
    public String getInappPurchasesJson() {
        // Same rule as getSubsPurchasesJson: an empty string when there is nothing to serialize.
        if (inappPurchases != null && inappPurchases.size() > 0) {
            return new Gson().toJson(inappPurchases);
        } else {
            return "";
        }
    }

    /**
     * 查询一次性商品信息
     */
    public SkuDetails findInappSkuDetails(String sku) {
        // First-match scan of the in-app SkuDetails cache, keyed by SKU.
        if (TextUtils.isEmpty(sku)) return null;
        List<SkuDetails> inappSkuDetails = this.inappSkuDetails;
        if (null == inappSkuDetails || inappSkuDetails.isEmpty()) return null;
        for (SkuDetails details : this.inappSkuDetails) {
            if (null == details) continue;
            if (TextUtils.equals(details.getSku(), sku)) return details;
        }
        return null;
    }

}
