/*
 * Sends a device request as a KeyedValue built from a generated id, "110", 3 and the caller's
 * param, and delivers ServerSettings to a callback that runs at most once. An error claimed by
 * ApiService.handleFailure goes to ApiService.reportFailure instead of the callback. Any other
 * error arrives as a failed ApiResult that carries the code, the subCode and the message.
 */
package app.request

import app.api.ApiService
import app.data.json.ServerSettings
import app.loader2.KeyedValue
import app.param.DeviceParam
import app.result.ApiResult
import app.result.ErrorInfo
import app.strings.AppBootstrap

class DeviceRequest(
    param: DeviceParam,
    onResult: (ApiResult<ServerSettings>) -> Unit,
) : KeyedValue<DeviceParam, ServerSettings>(
    nextId(),
    "110",
    3,
    param
) {

    private var onResult: ((ApiResult<ServerSettings>) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        if (ApiService.handleFailure(code, subCode, message)) {
            ApiService.reportFailure(code, subCode, message)
        } else {
            onResult?.invoke(
                ApiResult(
                    success = false,
                    data = null,
                    error = ErrorInfo(code, subCode, message)
                )
            )
        }
        onResult = null
    }

    override fun onSuccess(response: ServerSettings?) {
        // Unlike the config, log, session and user requests, this one does no analytics tracking;
        // a null response still counts as success.
        onResult?.invoke(ApiResult(success = true, data = response, error = null))
        onResult = null
    }

    companion object {
        private var requestCounter = 0

        /**
         * The counter is separate from the other request classes, so two classes can both issue
         * ids that end in 0.
         */
        fun nextId(): String {
            val id = requestCounter
            requestCounter++
            return AppBootstrap.getLocalizedString(30520) + id
        }
    }
}
