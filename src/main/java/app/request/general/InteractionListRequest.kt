package app.request.general

import app.model.interaction.InteractionPage
import app.params.interaction.InteractionListParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "215", sent by ApiService.getInteractionList.
 */
class InteractionListRequest(params: InteractionListParams, onResult: (ApiResult<InteractionPage>) -> Unit) :
    ApiRequest<InteractionListParams, InteractionPage>("215", params, onResult)
