package lifecycle

import app.App

/**
 * Holds the running App and the registered modules. Registering a module twice keeps one entry;
 * clear forgets them all (logout does this).
 */
class AppRegistry {
    private val modules = LinkedHashSet<ModuleInitializer>()
    private var app: App? = null

    /** Called once by the App when it starts, before any module asks for it. */
    fun attach(app: App) {
        this.app = app
    }

    /** Throws IllegalStateException if no App has been attached yet. */
    fun getApp(): App = checkNotNull(app)

    @Synchronized
    fun register(module: ModuleInitializer) {
        modules.add(module)
    }

    @Synchronized
    fun clear() {
        modules.clear()
    }

    companion object {
        @JvmField
        val instance = AppRegistry()
    }
}
