package app.request.wallet

import app.model.wallet.WalletRecordList
import app.params.wallet.WalletRecordParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "230", sent by ApiService.getWalletRecords.
 */
class WalletRecordRequest(params: WalletRecordParams, onResult: (ApiResult<WalletRecordList>) -> Unit) :
    ApiRequest<WalletRecordParams, WalletRecordList>("230", params, onResult)
