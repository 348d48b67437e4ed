/*
 * Turns a fetched purchase catalog and the store's price list into display rows. handleResponse
 * runs first: it sorts groups and their items by id, files the group with count 0 under key 0 and
 * the one with count 1 under key 1000, and requests details for the key-0 group's items. When
 * prices arrive, onPurchasesUpdated builds rows from that same group with buildPurchases, stores
 * them under key 1 and copies non-empty lists into readyPurchases. A change in VIP status clears
 * every cached map.
 */
package billing.store;

import app.result.ApiResult;
import app.account.AccountRepository;
import app.data.json.ProductGroup;
import app.data.json.ProductItem;
import app.log.AppLogger;
import app.strings.AppBootstrap;
import billing.BillingManager;
import billing.SkuPrice;
import config.AppConfig;
import billing.cache.ProductCache;
import purchases.PurchaseCatalog;
import rows.ProductRow;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Builds purchase rows from the product catalog and the store prices.
 */
public class PurchaseStore {

    /**
     * Ascending id. Because groups are filed after this sort, a later group with the same count
     * replaces an earlier one in groupsByType, so the highest id wins.
     */
    public Comparator<ProductGroup> rankComparator = new Comparator<>() {
        @Override
        public int compare(ProductGroup o1, ProductGroup o2) {
            if (o1.getId() < o2.getId()) {
                return -1;
            } else if (o1.getId() > o2.getId()) {
                return 1;
            } else {
                return 0;
            }

        }
    };
    /**
     * Ascending item id. It is applied to each group's items and to the matched items in
     * buildPurchases, so rows come out in id order.
     */
    public Comparator<ProductItem> itemComparator = new Comparator<>() {
        @Override
        public int compare(ProductItem o1, ProductItem o2) {
            if (o1.getId() < o2.getId()) {
                return -1;
            } else if (o1.getId() > o2.getId()) {
                return 1;
            } else {
                return 0;
            }

        }
    };

    public List<ProductGroup> productGroups = null;
    public String sourceId = "";

    /**
     * Key 0 holds the group with count 0 and key 1000 the group with count 1; buildPurchases reads
     * only key 0.
     */
    public final HashMap<Integer, ProductGroup> groupsByType = new HashMap<>();
    public final HashMap<Integer, List<ProductRow>> pendingPurchases = new HashMap<>();
    public final HashMap<Integer, List<ProductRow>> readyPurchases = new HashMap<>();
    /**
     * Filing order of each group, counting only groups with count 0 or 1.
     */
    public final HashMap<Integer, ProductGroup> groupsByIndex = new HashMap<>();

    public boolean testMode = false;

    public PurchaseStore() {

    }

    /**
     * Only items whose url equals some price's getPrice value become rows. For example, items with
     * urls a and b and prices for b and c give one row, for b.
     */
    public List<ProductRow> buildPurchases(int groupType, List<SkuPrice> skuPrices, boolean isTest) {

        if (skuPrices.isEmpty()) {
            return new ArrayList<>();
        }

        // Rows always come from the group that handleResponse filed under key 0.
        ProductGroup g = groupsByType.get(0);
        if (g == null || g.getItems().isEmpty()) {
            return new ArrayList<>();
        }

        HashMap<String, ProductItem> itemsPerId = new HashMap<>();

        for (int k = 0; k < g.getItems().size(); k++) {
            ProductItem i = g.getItems().get(k);
            if (i == null) {
                continue;
            }
            // Items are keyed by url, so a later item with the same url replaces an earlier one.
            itemsPerId.put(i.getUrl(), i);
        }

        List<ProductItem> items = new ArrayList<>();
        HashMap<String, SkuPrice> products = new HashMap<>();
        for (int i = 0; i < skuPrices.size(); i++) {
            SkuPrice p = skuPrices.get(i);
            if (p == null) {
                continue;
            }
            // A price listed twice adds its item twice, while products keeps only the last price
            // for that key.
            ProductItem item = itemsPerId.get(p.getPrice());
            if (item != null) {
                items.add(item);
            }
            products.put(p.getPrice(), p);
        }

        Collections.sort(items, itemComparator);

        int size = items.size();
        List<ProductRow> rows = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            ProductItem item = items.get(i);
            if (item == null) {
                continue;
            }

            SkuPrice p = products.get(item.getUrl());
            // In test mode the second field is the store sku, otherwise it is the item's ratio.
            // Both fall back to "" when no price matched.
            String sku = isTest ? ((p != null) ? p.getSku() : "") : ((p != null) ? "" + item.getRatio() : "");
            String ratio = (p != null) ? "" + item.getRatio() : "";
            rows.add(new ProductRow(item, sku, ratio));

        }

        return rows;
    }

    /**
     * Handles the catalog response and requests the product details of the base group.
     */
    public void handleResponse(@NotNull ApiResult<PurchaseCatalog> result) {

        if (!result.isSuccess()) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30765));
            return;
        }

        if (result.getData() == null) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30766));
            return;
        }

        // A change in VIP status since the last response drops every cached group and row list, so
        // rows from the two account states do not mix.
        boolean isTestAccount = AccountRepository.Companion.getInstance().isVipValid();
        if (isTestAccount != testMode) {
            testMode = isTestAccount;
            groupsByType.clear();
            pendingPurchases.clear();
            groupsByIndex.clear();
            readyPurchases.clear();
        }

        PurchaseCatalog data = result.getData();
        sourceId = data.getSourceId();
        productGroups = data.getGroups();

        // Moves rows built from earlier prices into readyPurchases before pendingPurchases is
        // cleared below.
        for (Integer key : pendingPurchases.keySet()) {
            List<ProductRow> products = pendingPurchases.get(key);
            if (!products.isEmpty()) {
                readyPurchases.put(key, products);
            }
        }

        // Only a non-empty group list resets the filed groups; an empty list leaves the previous
        // filing in place.
        if ((productGroups != null) && !productGroups.isEmpty()) {
            groupsByType.clear();
            pendingPurchases.clear();
            groupsByIndex.clear();
        }

        Collections.sort(productGroups, rankComparator);

        int index = 0;
        for (ProductGroup g : productGroups) {
            Collections.sort(g.getItems(), itemComparator);
            // Groups with any other count are skipped and take no index.
            if (g.getCount() == 0) {
                groupsByType.put(0, g);
            } else if (g.getCount() == 1) {
                groupsByType.put(1000, g);
            } else {
                continue;
            }
            groupsByIndex.put(index, g);
            index++;
        }

        List<String> productIds = new ArrayList<>();

        if (groupsByType.containsKey(0)) {
            ProductGroup g = groupsByType.get(0);
            // When the key-0 group has no items, the method returns before any details query is
            // sent.
            if ((g == null) || (g.getItems() == null) || g.getItems().isEmpty()) {
                return;
            }
            for (ProductItem p : g.getItems()) {
                if (p == null) {
                    continue;
                }
                String productId = p.getUrl();
                productIds.add(productId);
            }
        }

        // Uses the product-details query when the cache reports support for it, and otherwise the
        // sku-details query for "inapp" products.
        if (ProductCache.getInstance().isProductDetailsSupported()) {
            BillingManager.getInstance().queryInappProductDetails(productIds);
        } else {

            BillingManager.getInstance().querySkuDetailsByType("inapp", productIds);

        }
    }


    public void onPurchasesUpdated(String productType, List<SkuPrice> skuPrices) {

        if (TextUtils.equals("inapp", productType)
                || TextUtils.equals("inapp", productType)) {
            // The current test mode from AppConfig decides the second field of each row.
            List<ProductRow> rows = buildPurchases(1, skuPrices, AppConfig.Companion.getInstance().isTestMode());
            pendingPurchases.put(1, rows);

            try {
                // Rebuilt from pendingPurchases, so only non-empty lists remain ready.
                readyPurchases.clear();

                for (Integer key : pendingPurchases.keySet()) {

                    List<ProductRow> items = pendingPurchases.get(key);
                    if (!items.isEmpty()) {
                        readyPurchases.put(key, items);
                    }

                }

            } catch (Exception e) {
                AppLogger.INSTANCE.error(e);
            }
        }
    }
}
