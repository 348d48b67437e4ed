package app.service

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one service registry: each service is kept under its type.
 */
class ServiceLocator private constructor() {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** Rewrites file URLs; null while none is registered. */
    var urlResolver: UrlResolver?
        get() = services[UrlResolver::class.java] as UrlResolver?
        set(value) {
            if (value == null) services.remove(UrlResolver::class.java) else services[UrlResolver::class.java] = value
        }

    /** Maps a file URL to the one to load; null keeps the original. */
    fun interface UrlResolver {
        fun resolve(url: String): String?
    }

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance(): ServiceLocator = instance
    }
}
