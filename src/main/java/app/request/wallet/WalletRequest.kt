package app.request.wallet

import app.model.wallet.WalletInfo
import app.params.wallet.WalletParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "227", sent by ApiService.getWalletInfo.
 */
class WalletRequest(params: WalletParams, onResult: (ApiResult<WalletInfo>) -> Unit) :
    ApiRequest<WalletParams, WalletInfo>("227", params, onResult)
