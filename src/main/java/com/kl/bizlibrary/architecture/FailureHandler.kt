package com.kl.bizlibrary.architecture

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide gate for failed requests. A registered Handler may take a failure over (an
 * expired login, for example): handleFailure then returns true, the request hands the failure to
 * reportFailure and its caller never hears back. When no registered handler takes it,
 * handleFailure returns false and the caller gets the error.
 */
class FailureHandler {

    interface Handler {
        /** Whether this handler takes over the failure with this status, code and message. */
        fun accepts(code: Int, subCode: Int, msg: String?): Boolean

        /** Deals with a failure it accepted. */
        fun onFailure(code: Int, subCode: Int, msg: String?)
    }

    private val handlers = CopyOnWriteArrayList<Handler>()

    fun register(handler: Handler) {
        handlers.addIfAbsent(handler)
    }

    fun handleFailure(code: Int, subCode: Int, msg: String?): Boolean {
        return handlers.any { it.accepts(code, subCode, msg) }
    }

    fun reportFailure(code: Int, subCode: Int, msg: String?) {
        for (handler in handlers) {
            if (handler.accepts(code, subCode, msg)) handler.onFailure(code, subCode, msg)
        }
    }

    companion object {
        private val instance = FailureHandler()

        @JvmStatic
        fun getInstance(): FailureHandler = instance
    }
}
