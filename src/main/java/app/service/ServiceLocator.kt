package app.service

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one service registry: each service is kept under its type. Callers reach it and look
 * services up under several names (get, getService, resolve, create, getInstance); all of them
 * return the one registered service, and a type that nothing registered is an error.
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

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>): T =
        services[type] as T? ?: throw IllegalStateException("no service registered for ${type.name}")

    inline fun <reified T : Any> get(): T = get(T::class.java)

    fun <T> getService(type: Class<T>): T = get(type)

    fun <T> resolve(type: Class<T>): T = get(type)

    fun <T> create(type: Class<T>): T = get(type)

    fun <T> getInstance(type: Class<T>): T = get(type)

    /** The registry itself, under the names that callers reach it by. */
    fun get(): ServiceLocator = this
    fun getInstance(): ServiceLocator = this
    fun current(): ServiceLocator = this
    fun locator(): ServiceLocator = this
    val appModule: ServiceLocator get() = this
    val container: ServiceLocator get() = this

    /** Older callers reach the registry as ServiceLocator.Registry.current(). */
    object Registry {
        fun current(): ServiceLocator = instance
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()
        val registry: ServiceLocator get() = instance
        val current: ServiceLocator get() = instance

        fun getInstance(): ServiceLocator = instance
        fun get(): ServiceLocator = instance
        fun current(): ServiceLocator = instance
        fun scope(): ServiceLocator = instance
        inline fun <reified T : Any> get(): T = instance.get(T::class.java)
    }
}
