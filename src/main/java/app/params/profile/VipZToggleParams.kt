package app.params.profile

/**
 * The body of ApiService.updateVipZToggle.
 */
class VipZToggleParams {
    var isOpenShowVIPZToggle: Boolean = false
}
