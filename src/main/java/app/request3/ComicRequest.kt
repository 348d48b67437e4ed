package app.request3

import app.remote.ListResponse
import app.result.ApiResult
import app.sync.FlaggedPageRequest

/**
 * The comic browse-history page (request "123", served by the page sync task from the database or
 * the server). Its tag takes the next number of the gallery page's counter.
 */
class ComicRequest(param: FlaggedPageRequest, onResult: (ApiResult<ListResponse>) -> Unit) :
    RecordPageRequest<FlaggedPageRequest, ListResponse>(DeltaRequest.nextTag(), "123", param, onResult)
