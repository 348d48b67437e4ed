package app.request.general

import app.model.content.ReadingProgressParams
import app.request.ApiRequest

/**
 * Request "248", sent by ApiService.reportReadingProgress.
 */
class ReadingProgressRequest(params: ReadingProgressParams, onResult: (Boolean) -> Unit) :
    ApiRequest<ReadingProgressParams, Boolean>("248", params, { onResult(it.data == true) })
