package app.request.general

import app.params.account.AccountIdParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "256", sent by ApiService.verifyAccountId.
 */
class AccountIdRequest(params: AccountIdParams, onResult: (ApiResult<Boolean>) -> Unit) :
    ApiRequest<AccountIdParams, Boolean>("256", params, onResult)
