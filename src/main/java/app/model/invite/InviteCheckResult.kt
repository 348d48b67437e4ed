package app.model.invite

/**
 * The data of the answer to ApiService.checkInviteCode: status 1 means the code may be redeemed.
 */
class InviteCheckResult {
    var status: Int = 0
}
