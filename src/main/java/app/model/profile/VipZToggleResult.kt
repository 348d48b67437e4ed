package app.model.profile

/**
 * The data of the answer to ApiService.updateVipZToggle.
 */
class VipZToggleResult
