package app.request.extra

import app.model.common.InviteSubmitResult
import app.model.invite.InviteSubmitParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "238", sent by ApiService.submitInviteCode.
 */
class InviteSubmitRequest(params: InviteSubmitParams, onResult: (ApiResult<InviteSubmitResult>) -> Unit) :
    ApiRequest<InviteSubmitParams, InviteSubmitResult>("238", params, onResult)
