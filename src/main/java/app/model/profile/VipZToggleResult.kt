package app.model.profile

import app.data.json.FlagRecord

/**
 * The data of the answer to ApiService.updateVipZToggle: the VIP-zone switch as the server now has it.
 */
class VipZToggleResult {
    var gardaRix: FlagRecord? = null
}
