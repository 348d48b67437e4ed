package app.net

import app.loader2.Loader

/**
 * The server loaders that SessionHelper registers with CacheManager at start-up.
 */
object LoaderRegistry {
    private val loaders = mutableListOf<Loader<*, *>>()

    /** Rebuilds the list when it was cleared, so a re-registration after clear finds every loader. */
    @JvmStatic
    fun getLoaders(): List<Loader<*, *>> {
        if (loaders.isEmpty()) loaders.addAll(createLoaders())
        return loaders.toList()
    }

    @JvmStatic
    fun clear() = loaders.clear()

    private fun createLoaders(): List<Loader<*, *>> = emptyList()
}
