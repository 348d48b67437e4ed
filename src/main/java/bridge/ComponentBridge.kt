package bridge

import com.kl.bizlibrary.architecture.AppArchitecture

/** Joins the modules to the business layer once the request layer is up. */
class ComponentBridge private constructor() {

    var architecture: AppArchitecture? = null
        private set

    fun attach(architecture: AppArchitecture) {
        this.architecture = architecture
    }

    companion object {
        @JvmField
        val instance = ComponentBridge()
    }
}
