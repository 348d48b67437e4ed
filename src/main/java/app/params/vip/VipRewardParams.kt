package app.params.vip

/**
 * The body of ApiService.getVipRewardInfo.
 */
class VipRewardParams {
    var active: Boolean = false
    var token: String? = null
    var timeZone: String = ""
}
