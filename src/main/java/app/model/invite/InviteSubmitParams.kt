package app.model.invite

/**
 * The body of ApiService.submitInviteCode.
 */
class InviteSubmitParams {
    var inviteCode: String = ""
    var token: String? = null
}
