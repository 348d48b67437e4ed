package app.model.invite

/**
 * The body of ApiService.checkInviteCode.
 */
class InviteCheckParams {
    var inviteCode: String = ""
}
