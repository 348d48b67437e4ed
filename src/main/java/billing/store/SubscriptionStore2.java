/*
 * Caches a catalog response, builds one header per group that matches the app language, and turns
 * billing results into subscription rows. onResponse stores the response, filters the groups,
 * sorts the groups, their feeds and their tiles, and indexes the tiles of the first feed by
 * product id in itemsById. It then queries BillingManager for subscription details of those ids.
 * onPurchasesUpdated passes the returned SkuPrice list to buildRows, which keeps only ids found in
 * itemsById, so onResponse must fill that map first. rows holds the latest built list, and
 * shownRows holds a copy without duplicates.
 */
package billing.store;

import app.data.json.Feed;
import app.data.json.Tile;
import app.data.json.SubscriptionGroup;

import app.data.CatalogResponse;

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
import app.net.SessionHelper;
import config.AppConfig;
import app.prefs.AppPreferences;
import app.result.ApiResult;
import app.ui.HeaderItem;
import billing.BillingManager;
import billing.SkuPrice;
import billing.cache.ProductCache;
import billing.model.SubscriptionRow;

public class SubscriptionStore2 {

    public List<SubscriptionGroup> groups = null;
    /**
     * Host text from SessionHelper.resolveOriginHost, placed in front of each header title.
     */
    public String prefix = "";
    public CatalogResponse response = null;
    public HashMap<String, SubscriptionGroup> groupsById = new HashMap<>();
    /**
     * One header per kept group in position order; only the first header is created with the flag
     * set to true.
     */
    public List<HeaderItem> headers = new ArrayList<>();
    public List<SubscriptionRow> rows = new ArrayList<>();
    public List<SubscriptionRow> shownRows = new ArrayList<>();
    /**
     * Tiles of the response's first feed, keyed by product id; buildRows reads them.
     */
    public HashMap<String, Tile> itemsById = new HashMap<>();
    /**
     * Login state seen by the previous onResponse; a change resets rows, headers, groupsById and
     * shownRows.
     */
    public boolean lastOption = false;

    /**
     * Orders groups, feeds and tiles by ascending position, priority and order; ties keep input
     * order under Collections.sort.
     */
    public Comparator<SubscriptionGroup> groupOrder = new Comparator<SubscriptionGroup>() {

        @Override
        public int compare(SubscriptionGroup entry1, SubscriptionGroup entry2) {
            if (entry1.getPosition() < entry2.getPosition()) {
                return -1;
            } else if (entry1.getPosition() > entry2.getPosition()) {
                return 1;
            }
            return 0;
        }
    };

    public Comparator<Feed> itemOrder = new Comparator<Feed>() {

        @Override
        public int compare(Feed entry1, Feed entry2) {
            if (entry1.priority < entry2.priority) {
                return -1;
            } else if (entry1.priority > entry2.priority) {
                return 1;
            }
            return 0;
        }
    };

    public Comparator<Tile> rowOrder = new Comparator<Tile>() {

        @Override
        public int compare(Tile entry1, Tile entry2) {
            if (entry1.getOrder() < entry2.getOrder()) {
                return -1;
            } else if (entry1.getOrder() > entry2.getOrder()) {
                return 1;
            }
            return 0;
        }
    };


    /**
     * Keeps each SkuPrice whose getPrice value is a key of itemsById; a repeated id keeps the last
     * SkuPrice. The matched tiles are sorted by order. For example, skus [p1, p7, p2], with tiles
     * p1 (order 4) and p2 (order 1), give rows p2 and p1, and p7 is dropped.
     */
    public List<SubscriptionRow> buildRows(int parent,
                                               List<SkuPrice> skuList,
                                               boolean useSkuPrice) {
        if (skuList.isEmpty()) {
            return new ArrayList<>();
        }
        // make map of available ids
        var productMap = new HashMap<String, SkuPrice>();
        for (var skuData : skuList) {
            var itemId = skuData.getPrice();
            if (!itemsById.containsKey(itemId)) {
                continue;
            }
            productMap.put(itemId, skuData);
        }
        // selected elements
        List<Tile> tileList = new ArrayList<>();
        for (var itemId : productMap.keySet()) {
            var entry = itemsById.get(itemId);
            tileList.add(entry);
        }
        Collections.sort(tileList, rowOrder);
        int iCount = tileList.size();
        var resultList = new ArrayList<SubscriptionRow>();
        for (var index = 0; index < iCount; ++index) {
            var itemData = tileList.get(index);
            if (itemData == null) {
                continue;
            }
            // Tiles are stored under their product id, so this lookup finds the SkuPrice chosen
            // above; useSkuPrice chooses between its value and the tile's price.
            var skuPrice = productMap.get(itemData.getProductId());
            var skuTitle = "";
            if (useSkuPrice) {
                skuTitle = skuPrice != null ? skuPrice.getPrice() : "";
            } else {
                skuTitle = skuPrice != null ? String.valueOf(itemData.getPrice()) : "";
            }
            // The amount text comes from the tile and is empty when no SkuPrice matched.
            var skuAmount = skuPrice != null ? String.valueOf(itemData.getAmount()) : "";
            resultList.add(new SubscriptionRow(itemData, skuTitle, skuAmount));
        }
        return resultList;
    }


    public void onResponse(@NotNull ApiResult<CatalogResponse> apiResult) {
        if (!apiResult.isSuccess()) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30765));
            return;
        }
        if (apiResult.getData() == null) {
            AppLogger.INSTANCE.info(AppBootstrap.INSTANCE.getLocalizedString(30766));
            return;
        }
        // compare data with previous
        boolean loginData = AccountManager.Companion.getInstance().isFullyLoggedIn();
        if (loginData != lastOption) {
            lastOption = loginData;
            // invalidate cache
            rows = new ArrayList<>();
            headers.clear();
            groupsById.clear();
            shownRows.clear();
        }
        // start cache
        response = apiResult.getData();
        // The prefix must be resolved before the header titles below are built from it.
        prefix = SessionHelper.INSTANCE.resolveOriginHost(response.getPrefixKey());
        groups = response.getGroups();
        // keep rows received before this result
        for (var row : rows) {
            if (shownRows.contains(row)) {
                continue;
            }
            shownRows.add(row);
        }
        // Headers and groups are reset only when the new groups are non-empty, and itemsById only
        // when the response has feeds.
        if (groups != null && !groups.isEmpty()) {
            rows = new ArrayList<>();
            headers.clear();
            groupsById.clear();
        }
        if (response != null && response.getFeeds() != null && !response.getFeeds().isEmpty()) {
            itemsById.clear();
        }
        List<SubscriptionGroup> filteredGroups = new ArrayList<>();
        for (var groupData : groups) {
            // TextUtils.equals treats two nulls as equal, so a group with no language passes when
            // the preference is also null.
            if (!TextUtils.equals(AppPreferences.getLanguage(), groupData.getLanguage())) {
                continue;
            }
            filteredGroups.add(groupData);
        }
        groups = filteredGroups;
        Collections.sort(groups, groupOrder);
        boolean headerOption = true;
        for (var groupEntry : groups) {
            var groupTitle = prefix + groupEntry.getHeader().getTitle();
            HeaderItem headerEntry = new HeaderItem(0, groupTitle, groupEntry.getName(), headerOption);
            headers.add(headerEntry);
            groupsById.put(groupEntry.getName(), groupEntry);
            headerOption = false;
            // Sorting works in place on the lists inside the response objects.
            Collections.sort(groupEntry.getFeeds(), itemOrder);
            for (var rowEntry : groupEntry.getFeeds()) {
                Collections.sort(rowEntry.getItems(), rowOrder);
            }
        }
        List<String> entryKeys = new ArrayList<>();
        // With no feeds, or an empty first feed, groups and response are cleared, and billing is
        // still queried with an empty id list.
        if (response.getFeeds() == null || response.getFeeds().size() <= 0) {
            groups = new ArrayList<>();
            response = null;
        } else {
            // get first
            var entryData = response.getFeeds().get(0);
            if (entryData == null || entryData.getItems().isEmpty()) {
                groups = new ArrayList<>();
                response = null;
            } else {
                for (var tileEntry : entryData.getItems()) {
                    var itemId = tileEntry.getProductId();
                    entryKeys.add(itemId);
                    // A repeated product id replaces the earlier tile in itemsById but appears
                    // twice in entryKeys.
                    itemsById.put(itemId, tileEntry);
                }
            }
        }
        if (ProductCache.getInstance().isProductDetailsSupported()) {
            BillingManager.getInstance().querySubsProductDetails(entryKeys);
        } else {
            BillingManager.getInstance().querySkuDetailsByType("subs", entryKeys);
        }
    }

    public void onPurchasesUpdated(String type, List<SkuPrice> purchases) {
        if (!TextUtils.equals("subs", type)) {
            return;
        }
        if (!TextUtils.equals("subs", type)) {
            return;
        }
        // rows is replaced by the new result, and shownRows is cleared and refilled from it
        // without duplicates.
        rows = buildRows(0, purchases, AppConfig.Companion.getInstance().isPlainPriceEnabled());
        // copy the new rows into the shown rows
        try {
            shownRows.clear();
            for (var row : rows) {
                if (shownRows.contains(row)) {
                    continue;
                }
                shownRows.add(row);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
    }

}
