package videoconfig

/** How the video tab looks: a dark tab bar or a light one, and whether the home bar shows over it. */
class PreferenceConfig(val darkStyle: Boolean, val barVisible: Boolean) {
    companion object {
        fun defaultConfig(): PreferenceConfig = PreferenceConfig(darkStyle = false, barVisible = true)
    }
}
