package app.request.general

import app.model.user.AccountDeletionParams
import app.model.user.AccountDeletionResult
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "263", sent by ApiService.deleteAccount.
 */
class AccountDeletionRequest(params: AccountDeletionParams, onResult: (ApiResult<AccountDeletionResult>) -> Unit) :
    ApiRequest<AccountDeletionParams, AccountDeletionResult>("263", params, onResult)
