package app.request.payment

import app.model.purchase.GoogleVerifyParams
import app.params.payment.GoogleOrder
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "236", sent by ApiService.verifyGooglePurchase.
 */
class GoogleVerifyRequest(params: GoogleVerifyParams, onResult: (ApiResult<GoogleOrder>) -> Unit) :
    ApiRequest<GoogleVerifyParams, GoogleOrder>("236", params, onResult)
