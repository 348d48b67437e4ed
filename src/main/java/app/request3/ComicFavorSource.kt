package app.request3

import app.remote.ConfigResponse
import app.result.ApiResult
import app.sync.FlaggedShelfRequest

/**
 * The comic favourites page (request "128", served by the favourites sync task from the database
 * or the server). Its tag takes the next number of the gallery favourites' counter.
 */
class ComicFavorSource(param: FlaggedShelfRequest, onResult: (ApiResult<ConfigResponse>) -> Unit) :
    RecordPageRequest<FlaggedShelfRequest, ConfigResponse>(EpsilonRequest.nextTag(), "128", param, onResult)
