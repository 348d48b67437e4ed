package app.request.extra

import app.model.invite.InviteCheckParams
import app.model.invite.InviteCheckResult
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "237", sent by ApiService.checkInviteCode.
 */
class InviteCheckRequest(params: InviteCheckParams, onResult: (ApiResult<InviteCheckResult>) -> Unit) :
    ApiRequest<InviteCheckParams, InviteCheckResult>("237", params, onResult)
