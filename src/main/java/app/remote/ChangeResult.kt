package app.remote

import app.core.StatusRecord

/**
 * The answer of RequestExecutor.loadChange.
 */
class ChangeResult : StatusRecord() {
    /** Whether the server removed the favourite. */
    @JvmField var changed: Boolean = false

    fun isChanged(): Boolean = changed
}
