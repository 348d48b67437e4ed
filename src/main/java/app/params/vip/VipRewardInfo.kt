package app.params.vip

/**
 * The data of the answer to ApiService.getVipRewardInfo.
 */
class VipRewardInfo
