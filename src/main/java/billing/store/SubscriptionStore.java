/*
 * Builds subscription rows from a catalog response and store prices. handleResponse keeps only the
 * groups for the configured market and sorts them by position, their banners by height and each
 * banner's slots by id. It adds one header per group, with the spacer flag on the first only. It
 * then requests details for the slots of the catalog's first banner and remembers those slots in
 * itemsById. onPurchasesUpdated turns the prices into rows with buildItems and rebuilds
 * purchaseHistory from them. A change in VIP status clears all cached rows and maps.
 */
package billing.store;

import app.result.ApiResult;
import app.account.AccountRepository;
import app.data.json.Banner;
import app.data.json.Slot;
import app.data.json.SubscriptionGroup;
import app.log.AppLogger;
import app.net.SessionHelper;
import app.strings.AppBootstrap;
import billing.BillingManager;
import billing.SkuPrice;
import config.AppConfig;
import headers.GroupHeader;
import billing.cache.ProductCache;
import rows.ProductRow;
import subscriptions.SubscriptionCatalog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SubscriptionStore {

    /**
     * Ascending group position, which fixes the order of the header rows.
     */
    public Comparator<SubscriptionGroup> productComparator = new Comparator<SubscriptionGroup>() {
        @Override
        public int compare(SubscriptionGroup o1, SubscriptionGroup o2) {
            if (o1.getPosition() < o2.getPosition()) {
                return -1;
            } else if (o1.getPosition() > o2.getPosition()) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public Comparator<Banner> subscriptionComparator = new Comparator<Banner>() {
        @Override
        public int compare(Banner o1, Banner o2) {
            if (o1.getHeight() < o2.getHeight()) {
                return -1;
            } else if (o1.getHeight() > o2.getHeight()) {
                return 1;
            } else {
                return 0;
            }

        }
    };
    public Comparator<Slot> itemComparator = new Comparator<Slot>() {
        @Override
        public int compare(Slot o1, Slot o2) {
            if (o1.getId() < o2.getId()) {
                return -1;
            } else if (o1.getId() > o2.getId()) {
                return 1;
            } else {
                return 0;
            }

        }
    };

    public List<SubscriptionGroup> groups = null;
    public String accountId = "";
    public SubscriptionCatalog session = null;

    /**
     * Groups keyed by name, so a later group with the same name replaces an earlier one.
     */
    public HashMap<String, SubscriptionGroup> productGroupsById = new HashMap<>();

    public List<GroupHeader> pendingRows = new ArrayList<>();

    public List<ProductRow> purchaseRows = new ArrayList<>();
    public List<ProductRow> purchaseHistory = new ArrayList<>();

    /**
     * Slots from the first banner of the latest response, keyed by product id. buildItems drops
     * any price whose key is missing here.
     */
    public HashMap<String, Slot> itemsById = new HashMap<>();

    public boolean testMode = false;

    public SubscriptionStore() {

    }

    /**
     * Rows follow slot id order. For example, prices for slots with ids 5 and 2 give the id-2 row
     * first. A price whose key is not a known slot is ignored.
     */
    public List<ProductRow> buildItems(int groupType, List<SkuPrice> skuPrices, boolean isTest) {

        if (skuPrices.isEmpty()) {
            return new ArrayList<>();
        }

        // Read the available products
        HashMap<String, SkuPrice> products = new HashMap<>();
        for (SkuPrice p : skuPrices) {
            // The price's getPrice value serves as the product id key; when keys repeat, the last
            // price wins.
            String productId = p.getPrice();
            if (itemsById.containsKey(productId)) {
                products.put(productId, p);
            }
        }

        List<Slot> items = new ArrayList<>();
        Set<String> keys = products.keySet();

        // One slot per distinct key, so repeated prices do not repeat rows.
        for (String k : keys) {
            items.add(itemsById.get(k));
        }

        Collections.sort(items, itemComparator);

        int size = items.size();
        List<ProductRow> rows = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            Slot item = items.get(i);
            if (item == null) {
                continue;
            }

            // Looked up by the slot's product id, which equals the key that selected the slot.
            SkuPrice p = products.get(item.getProductId());
            // In test mode the second field is the store sku, otherwise it is the slot's ratio.
            String sku = isTest ? ((p != null) ? p.getSku() : "") : ((p != null) ? "" + item.getRatio() : "");
            String ratio = (p != null) ? "" + item.getRatio() : "";

            rows.add(new ProductRow(item, sku, ratio));
        }

        return rows;
    }

    /**
     * Handles the catalog response and requests the product details of the first banner.
     */
    public void handleResponse(@NotNull ApiResult<SubscriptionCatalog> result) {

        if (!result.isSuccess()) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30765));
            return;
        }

        if (result.getData() == null) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30766));
            return;
        }

        boolean isTestAccount = AccountRepository.Companion.getInstance().isVipValid();
        if (isTestAccount != testMode) {
            testMode = isTestAccount;
            // Reset resources
            purchaseRows = new ArrayList<>();
            pendingRows.clear();
            productGroupsById.clear();
            itemsById.clear();
            purchaseHistory.clear();
        }

        session = result.getData();
        // Becomes the host resolved from the session origin and prefixes every header id below.
        accountId = SessionHelper.INSTANCE.resolveOriginHost(session.getOrigin());
        groups = session.getGroups();

        // Saves the previous response's rows into purchaseHistory before purchaseRows is replaced.
        for (ProductRow row : purchaseRows) {
            if (!purchaseHistory.contains(row)) {
                purchaseHistory.add(row);
            }
        }


        // Row and group caches are reset only when the new response has groups.
        if ((groups != null) && !groups.isEmpty()) {
            purchaseRows = new ArrayList<>();
            pendingRows.clear();
            productGroupsById.clear();
        }

        // Reset only when banners exist, since the first banner refills it below.
        if ((session != null) && (session.getBanners() != null) && !session.getBanners().isEmpty()) {
            itemsById.clear();
        }

        // Keep the groups of the configured market
        List<SubscriptionGroup> filtered = new ArrayList<>();
        // Keeps the groups whose market matches AppConfig's market, as compared by
        // TextUtils.equals.
        for (SubscriptionGroup g : groups) {
            if (TextUtils.equals(AppConfig.Companion.getInstance().getMarket(), g.getMarket())) {
                filtered.add(g);
            }
        }
        groups = filtered;

        Collections.sort(groups, productComparator);

        // Only the first header after sorting gets the spacer flag.
        boolean spacer = true;
        for (SubscriptionGroup g : groups) {
            // Header id is accountId followed by the image path. For example, host "h" and path
            // "/p.png" give "h/p.png".
            String id = accountId + g.getImage().getPath();
            GroupHeader row = new GroupHeader(0, id,
                    g.getName(), spacer);
            pendingRows.add(row);
            productGroupsById.put(g.getName(), g);

            Collections.sort(g.getBanners(), subscriptionComparator);

            for (Banner b : g.getBanners()) {
                Collections.sort(b.getItems(), itemComparator);
            }
            spacer = false;
        }

        List<String> productIds = new ArrayList<>();

        // Only the first banner's slots are requested and cached. A missing, null or empty first
        // banner clears groups and session, and the query below is sent with an empty id list.
        if ((session.getBanners() != null) && (session.getBanners().size() > 0)) {

            Banner bb = session.getBanners().get(0);
            if (bb == null || bb.getItems().isEmpty()) {
                groups = new ArrayList<>();
                session = null;
            } else {
                for (Slot s : bb.getItems()) {
                    String id = s.getProductId();
                    productIds.add(id);
                    itemsById.put(id, s);
                }
            }
        } else {
            groups = new ArrayList<>();
            session = null;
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

            List<ProductRow> rows = buildItems(1, skuPrices, AppConfig.Companion.getInstance().isTestMode());
            // Replaces the current rows. purchaseHistory is then rebuilt from these rows alone,
            // dropping earlier entries.
            purchaseRows = rows;
            try {
                purchaseHistory.clear();

                for (ProductRow row : purchaseRows) {
                    // contains relies on ProductRow equality to skip duplicates.
                    if (!purchaseHistory.contains(row)) {
                        purchaseHistory.add(row);
                    }
                }

            } catch (Exception e) {
                AppLogger.INSTANCE.error(e);
            }
        }
    }
}
