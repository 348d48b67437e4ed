package adapters

/** The featured grid's banner strip: the VIP zone's strip, whose banners open by their type. */
typealias VideoBannersAdapter = adapter.VipBannerAdapter
