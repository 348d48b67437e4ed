package app.params.vip

/**
 * The data of the answer to ApiService.getVipInfo.
 */
class VipInfo
