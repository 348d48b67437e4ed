package core

import videoconfig.PreferenceConfig

/** The video module's look, registered when its tab is built. */
class ModuleConfig private constructor() {
    @Volatile
    var config: PreferenceConfig = PreferenceConfig.defaultConfig()
        private set

    fun register(config: PreferenceConfig) {
        this.config = config
    }

    companion object {
        private val instance = ModuleConfig()

        fun getInstance(): ModuleConfig = instance
    }
}
