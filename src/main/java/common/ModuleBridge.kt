package common

/** Names the package that the modules' resources and the app's own resources belong to. */
class ModuleBridge private constructor() {

    var hostPackage: String = ""
        private set
    var resourcePackage: String = ""
        private set

    fun bind(hostPackage: String, resourcePackage: String) {
        this.hostPackage = hostPackage
        this.resourcePackage = resourcePackage
    }

    companion object {
        @JvmField
        val instance = ModuleBridge()
    }
}
