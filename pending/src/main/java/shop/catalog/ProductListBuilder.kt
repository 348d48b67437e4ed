/*
 * Turns the product data held in ProductCache into payment sections and adapter rows, and starts
 * the calls that load pay config and property status. buildSkuSections gathers SKU items into
 * products and productsBySku. These persist between calls, so each call adds only SKUs not seen
 * before. channelsForCountry builds sections from a country's banners. buildRows flattens any
 * section list into rows.
 */
package shop.catalog

import adapter.RowAdapter.RowItem
import android.text.TextUtils
import app.api.ApiService
import cache.ProductCache
import pay.PayChannel
import payment.PaymentMethod
import payment.PaymentSection
import app.service.ServiceLocator
import app.strings.AppBootstrap
import app.user.UserPropertyRepository
import util.CollectionUtils
import wallet.WalletEvent

internal class ProductListBuilder(
    googleTap: (Int, PaymentMethod) -> Unit,
    eWalletTap: (Int, PaymentMethod) -> Unit
) {
    /**
     * Products gathered by buildSkuSections, indexed by skuId in productsBySku; both are cleared
     * together when the cache has no SKU items.
     */
    private val products = mutableListOf<PaymentMethod>()
    private val productsBySku = mutableMapOf<String, PaymentMethod>()

    /**
     * Example: a section with items followed by an empty section of kind 0 gives rows (0,0),
     * (1,1), (2,2) and then (3,0), (4,4). The first argument counts up across all rows; the second
     * picks the view type.
     */
    fun buildRows(data: List<PaymentSection>): List<RowItem<PaymentSection>> {
        val result = mutableListOf<RowItem<PaymentSection>>()
        var type = 0
        var i = 0
        // Each section takes a header row and a content row; sections are separated by a divider row.
        while (i < data.size) {
            val item = data[i]
            val res = type + 1
            result.add(RowItem(type, 0, item))
            if (item.items.isNotEmpty()) {
                result.add(RowItem(res, 1, item))
            } else {
                // An empty section gets a placeholder row: 4 for kind 0, 5 for any other kind.
                val viewType = if (item.kind == 0) 4 else 5
                result.add(RowItem(res, viewType, item))
            }
            type += 2
            // No divider follows the last section, so a single section yields just two rows.
            if (data.size > 1 && i < data.size - 1) {
                result.add(RowItem(type, 2, item))
                type++
            }
            i++
        }
        return result
    }

    /**
     * Returns an empty list when the country has no entry or its banners are null or empty;
     * otherwise it returns one section per banner, numbered in banner order.
     */
    fun channelsForCountry(country: String): List<PaymentSection> {
        val prefix = ProductCache.instance().data.prefix
        val countryChannel = ProductCache.instance().data.countryChannels[country]
        val banners = countryChannel?.banners
        if (banners.isNullOrEmpty()) return CollectionUtils.empty()
        val result = mutableListOf<PaymentSection>()
        var idx = 0
        for (banner in banners) {
            // Each method's price fills both the shown and original price strings, and every item
            // takes 2000 and its banner's count.
            val items = banner.items.map { method ->
                PaymentMethod(
                    method.order, method.currencyProductId, method.amount, method.value,
                    method.skuId, method.price.toString(), method.price.toString(), method.price,
                    method.description ?: "", method.isRecommended, false,
                    prefix + (method.baseRecord?.name ?: ""), 2000, banner.count, null
                )
            }
            result.add(
                PaymentSection(
                    banner.width, 0, banner.payChannelName,
                    idx++, prefix + banner.header.name, false, items
                )
            )
        }
        return result
    }

    fun firstPayChannel(): PayChannel? {
        val channels = ProductCache.instance().data.payChannels ?: CollectionUtils.empty()
        return if (channels.isEmpty()) null else channels[0]
    }

    fun buildSkuSections(): List<PaymentSection> {
        val skuItems = ProductCache.instance().data.skuItems
        val result = mutableListOf<PaymentSection>()
        val prefix = ProductCache.instance().data.prefix
        // Without SKU items the gathered products are dropped and no section is returned.
        if (skuItems == null) {
            products.clear()
            productsBySku.clear()
            return result
        }
        val payChannels = ProductCache.instance().data.channelConfig.defaultPayChannels
        // The first default pay channel supplies title, header name and count; without one, the
        // title is localized string 60200, the header is empty and the count is 1.
        val title = if (payChannels != null && payChannels.isNotEmpty()) payChannels[0].payChannelName ?: AppBootstrap.getLocalizedString(60200) else AppBootstrap.getLocalizedString(60200)
        val headerName = if (payChannels != null && payChannels.isNotEmpty()) (payChannels[0].header.name ?: "").let { if (TextUtils.isEmpty(it)) "" else it } else ""
        val count = if (payChannels != null && payChannels.isNotEmpty()) payChannels[0].count else 1
        for (item in skuItems) {
            // Skipping known SKUs keeps repeated calls from adding duplicates.
            if (productsBySku.containsKey(item.slot.skuId)) continue
            val method = PaymentMethod(
                item.slot.order, item.slot.currencyProductId, item.slot.amount, item.slot.value,
                item.slot.skuId, item.showPrice, item.showOriginPrice, item.slot.price,
                item.slot.description ?: "", item.slot.isRecommended, false,
                prefix + (item.slot.baseRecord?.name ?: ""), 0, count, null
            )
            products.add(method)
            productsBySku[item.slot.skuId] = method
        }
        // Exactly one section at index 0, holding every product gathered so far.
        result.add(PaymentSection(0, 0, title, 0, prefix + headerName, false, products))
        return result
    }

    fun hasSkus() = (ProductCache.instance().data.skuItems ?: CollectionUtils.empty<Any>()).isNotEmpty()
    fun hasDiamondSkus() = (ProductCache.instance().data.diamondSkus ?: CollectionUtils.empty<Any>()).isNotEmpty()

    fun initSkus(skuInitResult: (Boolean) -> Unit) {
        // The pay-config result is published on the WalletEvent channel with 1 before the caller
        // hears success or failure.
        ApiService.getPayConfig { result ->
            ServiceLocator.registry.bus().channel(WalletEvent::class.java)
                .publish(1, result)
            skuInitResult(result.success)
        }
    }

    fun initDiamonds(diamondResult: (Boolean) -> Unit) {
        UserPropertyRepository.getInstance().fetchPropertyStatus { result ->
            val ok = result.success && (result.data == true)
            diamondResult(ok)
        }
    }
}
