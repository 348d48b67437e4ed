package app.log

import app.strings.AppBootstrap

/**
 * Process-wide logging entry points. All writers are no-ops.
 */
object AppLogger {

    @JvmField
    val instance: AppLogger = this

    /** The default log tag, resolved on each call. */
    fun tag(): String = AppBootstrap.getLocalizedString(30725)

    /** Info entry with the default tag. */
    fun info(log: String) = print(tag(), log)

    /** Debug entry with the default tag. */
    fun debug(log: String) = printDebug(tag(), log)

    /** Info writer; no-op. */
    fun print(tag: String, log: String) = Unit

    /** Debug writer; no-op. */
    fun printDebug(tag: String, log: String) = Unit

    /** Error entry with the default tag. */
    fun error(ex: Throwable) = printError(tag(), ex, "")

    /** Error entry with a message and the default tag. */
    fun error(ex: Throwable, log: String) = printError(tag(), ex, log)

    /** Error writer; no-op. */
    fun printError(tag: String, ex: Throwable, log: String) = Unit
}
