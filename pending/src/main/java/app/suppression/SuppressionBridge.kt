/*
 * Offers an overridable bridge that attaches suppressed exceptions through reflection and creates
 * the default factory. Reflective method lookups happen once, in a shared cache.
 */
package app.suppression

import factory.DefaultFactory
import factory.Factory
import java.lang.reflect.Method

open class SuppressionBridge {

    // ─── обёртка над рефлекцией ───
    class ReflectionCache private constructor() {
        /**
         * Null when Throwable has no public addSuppressed(Throwable); addSuppressed then does
         * nothing.
         */
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods
                .firstOrNull {
                    it.name == "addSuppressed" &&
                            it.parameterTypes.singleOrNull() == Throwable::class.java
                }

        val getSuppressedMethod: Method? =
            Throwable::class.java.methods
                .firstOrNull { it.name == "getSuppressed" }

        companion object {
            val instance = ReflectionCache()
        }
    }

    /**
     * Returns a new default factory instance.
     */
    open fun createFactory(): Factory = DefaultFactory()

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // Any exception from invoke, such as InvocationTargetException, is rethrown unchanged.
        runCatching {
            ReflectionCache.instance.addSuppressedMethod?.invoke(cause, exception)
        }.getOrElse { throw it }
    }
}
