/*
 * Sends a QueryParam request through the KeyedValue base and returns a GameListResponse to
 * onResult at most once. A non-null response is tracked in Analytics before delivery, and errors
 * either go to ApiService's failure handling or reach the callback wrapped in ErrorInfo.
 */
package request

import analytics.Analytics
import app.api.ApiService
import app.loader2.KeyedValue
import app.strings.AppBootstrap
import app.game.GameListResponse
import data.QueryParam
import app.result.ErrorInfo
import com.kl.bizlibrary.net.data.zbeans.RBResponseBean

class QueryOrderRequest(param: QueryParam, onResult: (RBResponseBean<GameListResponse>) -> Unit) :
    KeyedValue<QueryParam, GameListResponse>(nextId(), "191", 3, param) {

    /**
     * Set to null after use, so only the first success or error reaches the caller.
     */
    private var onResult: ((RBResponseBean<GameListResponse>) -> Unit)? = onResult

    override fun onSuccess(response: GameListResponse?) {
        response?.let {
            Analytics.instance.track(it)
        }
        onResult?.invoke(RBResponseBean(true, response, null))
        onResult = null
    }

    override fun reportError(code: Int, subCode: Int, message: String) {
        // A failure that handleFailure claims is reported through ApiService, and the caller never
        // hears of it.
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            onResult?.invoke(RBResponseBean(false, null, ErrorInfo(code, subCode, message)))
        }
        onResult = null
    }

    companion object IdGenerator {
        private var requestCounter = 0

        /**
         * Ids come from the prefix plus this class's own counter, so the first instance ends in 0
         * and the next in 1.
         */
        fun nextId(): String = AppBootstrap.getLocalizedString(30601) + requestCounter++
    }
}
