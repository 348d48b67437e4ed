package app.request.account

import app.model.language.LanguageConfig
import app.params.language.LanguageConfigParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "239", sent by ApiService.getLanguageConfig.
 */
class LanguageConfigRequest(params: LanguageConfigParams, onResult: (ApiResult<LanguageConfig>) -> Unit) :
    ApiRequest<LanguageConfigParams, LanguageConfig>("239", params, onResult)
