package app.request.account

import app.model.common.SettingItem
import app.params.settings.SettingsParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "241", sent by ApiService.getSettingList.
 */
class SettingListRequest(params: SettingsParams, onResult: (ApiResult<List<SettingItem>>) -> Unit) :
    ApiRequest<SettingsParams, List<SettingItem>>("241", params, onResult)
