package app.model.invite

/**
 * The data of the answer to ApiService.checkInviteCode.
 */
class InviteCheckResult
