package app.request.general

import app.model.user.BoundAccount
import app.params.account.BoundAccountParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "275", sent by ApiService.queryBoundAccount.
 */
class BoundAccountRequest(params: BoundAccountParams, onResult: (ApiResult<BoundAccount>) -> Unit) :
    ApiRequest<BoundAccountParams, BoundAccount>("275", params, onResult)
