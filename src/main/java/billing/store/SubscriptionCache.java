/*
 * Caches menus from an API result, indexes each loaded menu's groups by level, and turns billing
 * results into subscription rows. onGroupsLoaded stores the menu list and rebuilds menu 0 through
 * loadGroup. It then reads the URLs of the level-0 group's entries through getItemNames and asks
 * BillingManager for subscription details of those ids. When onPurchasesUpdated receives type
 * "subs", buildRows matches each SkuPrice to a cached ItemRecord, and the rows go into pendingRows
 * and then shownRows. All maps are keyed by menu id, and loadGroup must run before getItemNames or
 * buildRows can return anything.
 */
package billing.store;

import app.data.json.ItemRecord;
import app.data.json.Group;
import app.data.json.Menu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.log.AppLogger;
import app.strings.AppBootstrap;
import account.AccountManager;
import config.AppConfig;
import app.result.ApiResult;
import billing.BillingManager;
import billing.SkuPrice;
import billing.cache.ProductCache;
import billing.model.SubscriptionRow;

public class SubscriptionCache {

    /**
     * Menu list from the last successful result; it is null until onGroupsLoaded stores it, and
     * findGroup iterates it directly.
     */
    public List<Menu> groups = null;
    /**
     * For each menu id, the menu's groups keyed by level; the level-0 group holds the product
     * items read by getItemNames and buildRows.
     */
    public final HashMap<Integer, HashMap<Integer, Group>> itemsByGroup = new HashMap<>();
    /**
     * Rows built from the latest billing result for each menu id; they are copied into shownRows
     * when they are non-empty.
     */
    public final HashMap<Integer, List<SubscriptionRow>> pendingRows = new HashMap<>();
    public final HashMap<Integer, List<SubscriptionRow>> shownRows = new HashMap<>();
    /**
     * Each menu's group list, already sorted by rank by loadGroup.
     */
    public final HashMap<Integer, List<Group>> sortedGroups = new HashMap<>();
    /**
     * Login state seen by the previous onGroupsLoaded; a change clears all four maps.
     */
    public boolean lastOption = false;

    /**
     * Orders by ascending rank; equal ranks compare as 0, so the stable Collections.sort keeps
     * their input order.
     */
    public Comparator<Group> groupOrder = new Comparator<Group>() {

        @Override
        public int compare(Group group1, Group group2) {
            if (group1.getRank() < group2.getRank()) {
                return -1;
            } else if (group1.getRank() > group2.getRank()) {
                return 1;
            }
            return 0;
        }
    };

    public Comparator<ItemRecord> itemOrder = new Comparator<ItemRecord>() {

        @Override
        public int compare(ItemRecord entry1, ItemRecord entry2) {
            if (entry1.getRank() < entry2.getRank()) {
                return -1;
            } else if (entry1.getRank() > entry2.getRank()) {
                return 1;
            }
            return 0;
        }
    };


    /**
     * Returns a fresh empty list when the menu is not loaded, has no level-0 group, or that group
     * has no entries. Null entries are skipped, so entries with URLs a, null, b give [a, b] in the
     * rank order loadGroup applied.
     */
    public List<String> getItemNames(int menuId) {
        HashMap<Integer, Group> itemMap = itemsByGroup.get(menuId);
        if (itemMap == null || itemMap.isEmpty()) {
            return new ArrayList<>();
        }
        Group emptyGroup = itemMap.get(0);
        if (emptyGroup == null || emptyGroup.getEntries() == null || emptyGroup.getEntries().isEmpty()) {
            return new ArrayList<>();
        }
        var result = new ArrayList<String>();
        for (var count = 0; count < emptyGroup.getEntries().size(); count++) {
            var itemData = emptyGroup.getEntries().get(count);
            if (itemData == null) {
                continue;
            }
            result.add(itemData.getUrl());
        }
        return result;
    }


    /**
     * Matches menuId against each menu's getPriority value and returns the first non-null match,
     * or null when none matches.
     */
    public Menu findGroup(int menuId) {
        for (var count = 0; count < groups.size(); count++) {
            var group = groups.get(count);
            if (group == null) {
                continue;
            }
            if (group.getPriority() == menuId) {
                return group;
            }
        }
        return null;
    }


    /**
     * A missing menu or an empty group list returns early and leaves the existing caches for that
     * id untouched.
     */
    public final void loadGroup(int menuId) {
        var menu = findGroup(menuId);
        if (menu == null) {
            return;
        }
        var groupList = menu.getEntries();
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        // Sorting works in place on the list the Menu returned, so sortedGroups and the menu share
        // that list.
        Collections.sort(groupList, groupOrder);
        sortedGroups.put(menuId, groupList);
        HashMap<Integer, Group> groupMap = new HashMap<>();
        for (var count = 0; count < groupList.size(); count++) {
            var groupData = groupList.get(count);
            if (groupData == null) {
                continue;
            }
            if (groupData.getEntries() != null) {
                Collections.sort(groupData.getEntries(), itemOrder);
            }
            // If two groups share a level, the one later in rank order replaces the earlier one in
            // the map.
            groupMap.put(groupData.getLevel(), groupData);
        }
        // Logs the menu id and the number of indexed levels through a localized format string.
        AppLogger.INSTANCE.info(String.format(AppBootstrap.INSTANCE.getLocalizedString(30767), menuId, groupMap.size()));
        itemsByGroup.put(menuId, groupMap);
    }


    /**
     * Builds one row per SkuPrice whose getPrice value equals an item URL in the menu's level-0
     * group, ordered by item rank. For example, skus [u3, u2] matching items of rank 5 and 2 give
     * rows u2, then u3. When useSkuPrice is true, the row shows the SkuPrice value; otherwise it
     * shows the item's own price.
     */
    public List<SubscriptionRow> buildRows(int menuId,
                                               List<SkuPrice> skuList,
                                               boolean useSkuPrice) {
        if (skuList.isEmpty()) {
            return new ArrayList<>();
        }
        var names = getItemNames(menuId);
        // A non-empty result guarantees that itemMap and its level-0 group exist, so the lookups
        // below can dereference them.
        if (names.isEmpty()) {
            return new ArrayList<>();
        }
        // map items by product id
        HashMap<Integer, Group> itemMap = itemsByGroup.get(menuId);
        Group emptyGroup = itemMap.get(0);
        HashMap<String, ItemRecord> productMap = new HashMap<>();
        for (var count = 0; count < emptyGroup.getEntries().size(); count++) {
            var itemRecord = emptyGroup.getEntries().get(count);
            if (itemRecord == null) {
                continue;
            }
            productMap.put(itemRecord.getUrl(), itemRecord);
        }
        // collect the items matching the returned products
        var skuData = new HashMap<String, SkuPrice>();
        List<ItemRecord> productList = new ArrayList<>();
        for (var count = 0; count < skuList.size(); count++) {
            var skuEntry = skuList.get(count);
            if (skuEntry == null) {
                continue;
            }
            // The SkuPrice's getPrice value is the key that joins it to an item URL.
            var productEntry = productMap.get(skuEntry.getPrice());
            productList.add(productEntry);
            skuData.put(skuEntry.getPrice(), skuEntry);
        }
        Collections.sort(productList, itemOrder);
        int iCount = productList.size();
        var resultList = new ArrayList<SubscriptionRow>();
        for (var index = 0; index < iCount; ++index) {
            var itemData = productList.get(index);
            if (itemData == null) {
                continue;
            }
            var skuEntry = skuData.get(itemData.getUrl());
            var skuPrice = "";
            if (useSkuPrice) {
                skuPrice = skuEntry != null ? skuEntry.getPrice() : "";
            } else {
                skuPrice = skuEntry != null ? String.valueOf(itemData.getPrice()) : "";
            }
            // The amount text comes from the item's weight and is empty when no SkuPrice matched
            // the item.
            var skuAmount = skuEntry != null ? String.valueOf(itemData.getWeight()) : "";
            resultList.add(new SubscriptionRow(itemData, skuPrice, skuAmount));
        }
        return resultList;
    }


    public void onGroupsLoaded(@NotNull ApiResult<List<Menu>> apiResult) {
        // A failed result or null data only logs a localized message and keeps every cache as it
        // was.
        if (!apiResult.isSuccess()) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30765));
            return;
        }
        var menuList = apiResult.getData();
        if (menuList == null) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30766));
            return;
        }
        // compare data with previous
        boolean loginData = AccountManager.Companion.getInstance().isFullyLoggedIn();
        // A change in full login state drops all cached groups and rows, so nothing built under
        // the other state is reused.
        if (loginData != lastOption) {
            lastOption = loginData;
            // invalidate cache
            itemsByGroup.clear();
            pendingRows.clear();
            sortedGroups.clear();
            shownRows.clear();
        }
        // start cache
        groups = apiResult.getData();
        // keep rows received before this result
        for (var groupId : pendingRows.keySet()) {
            var groupRows = pendingRows.get(groupId);
            if (groupRows.isEmpty()) {
                continue;
            }
            shownRows.put(groupId, groupRows);
        }
        var menuGroup = findGroup(0);
        List<Group> groupList = menuGroup != null ? menuGroup.getEntries() : null;
        // The caches are cleared only when menu 0 in the new data has groups, and shownRows is not
        // cleared here.
        if (groupList != null && !groupList.isEmpty()) {
            itemsByGroup.clear();
            pendingRows.clear();
            sortedGroups.clear();
        } // otherwise keep the old cache
        // loadGroup(0) must run before getItemNames(0), or the name list stays empty.
        loadGroup(0);
        // get available product identifiers for subscriptions
        var names = getItemNames(0);
        // The product details query or the older "subs" sku query is chosen; both receive the same
        // id list.
        if (ProductCache.getInstance().isProductDetailsSupported()) {
            BillingManager.getInstance().querySubsProductDetails(names);
        } else {
            BillingManager.getInstance().querySkuDetailsByType("subs", names);
        }
    }

    /**
     * Only subscription products are handled.
     */
    public void onPurchasesUpdated(String type, List<SkuPrice> purchases) {
        if (!TextUtils.equals("subs", type)) {
            return;
        }
        if (!TextUtils.equals("subs", type)) {
            return;
        }
        // Rows are built for menu 0, and config isPlainPriceEnabled chooses which price text each
        // row uses.
        var rowList = buildRows(0, purchases, AppConfig.Companion.getInstance().isPlainPriceEnabled());
        pendingRows.put(0, rowList);
        // copy the non-empty rows into the shown rows
        try {
            // shownRows is rebuilt from every pendingRows entry, so non-empty rows of other menu
            // ids are kept as well.
            shownRows.clear();
            for (var groupId : pendingRows.keySet()) {
                var groupRows = pendingRows.get(groupId);
                if (groupRows.isEmpty()) {
                    continue;
                }
                shownRows.put(groupId, groupRows);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
    }

}
