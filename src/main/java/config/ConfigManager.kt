package config

/**
 * Holds the id of the remote configuration the app runs with; offlinecache.CacheManager records
 * it when it starts. No configuration has been fetched, so the id is empty.
 */
class ConfigManager private constructor() {
    var configId: String = ""

    companion object {
        val instance = ConfigManager()
    }
}
