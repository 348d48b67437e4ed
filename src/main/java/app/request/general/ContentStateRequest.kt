package app.request.general

import app.model.content.ContentStateParams
import app.request.ApiRequest

/**
 * Request "209", sent by ApiService.updateContentState.
 */
class ContentStateRequest(params: ContentStateParams, onResult: (Boolean) -> Unit) :
    ApiRequest<ContentStateParams, Boolean>("209", params, { onResult(it.data == true) })
