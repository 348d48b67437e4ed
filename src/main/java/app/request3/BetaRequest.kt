/*
 * Wraps a ChangeRequest in a KeyedValue and reports its outcome as one Boolean: false on any
 * error, the delivered value on success, and true when success carries null.
 */
package app.request3

import app.loader2.KeyedValue
import app.remote.ChangeRequest
import app.strings.AppBootstrap

class BetaRequest(
    param: ChangeRequest,
    onResult: (Boolean) -> Unit
) : KeyedValue<ChangeRequest, Boolean>(
    nextTag(),
    "139",
    3,
    param
) {
    companion object {
        private var tagCounter: Int = 0

        fun nextTag(): String {
            // The counter is shared by all instances and starts at 0, so successive tags end in 0,
            // 1, 2.
            val id = tagCounter++
            return "${AppBootstrap.getLocalizedString(30554)}$id"
        }
    }

    var callback: ((Boolean) -> Unit)? = onResult

    override fun reportError(code: Int, subCode: Int, message: String?) {
        callback?.invoke(false)
        callback = null
    }

    override fun onSuccess(value: Boolean?) {
        callback?.invoke(value ?: true)
        callback = null
    }
}
