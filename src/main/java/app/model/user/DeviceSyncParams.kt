package app.model.user

/**
 * The body of ApiService.syncDeviceInfo.
 */
class DeviceSyncParams {
    var accountId: String? = null
    var token: String? = null
    var inviteCode: String? = null
    var deviceName: String = ""
}
