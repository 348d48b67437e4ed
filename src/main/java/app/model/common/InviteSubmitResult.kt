package app.model.common

/**
 * The data of the answer to ApiService.submitInviteCode.
 */
class InviteSubmitResult
