package app.request.account

import app.model.common.Notice
import app.params.notice.NoticeParams
import app.request.ApiRequest
import app.result.ApiResult

/**
 * Request "242", sent by ApiService.getNotice.
 */
class NoticeRequest(params: NoticeParams, onResult: (ApiResult<Notice>) -> Unit) :
    ApiRequest<NoticeParams, Notice>("242", params, onResult)
