/*
 * Holds one shared pair of mutable flags for showing daily and newcomer tasks; both are on by
 * default.
 */
package tasks.display

class TaskDisplayConfig {

    companion object {
        private val INSTANCE = TaskDisplayConfig()

        @JvmStatic
        fun getInstance(): TaskDisplayConfig = INSTANCE
    }

    var showDailyTask = true

    var showNewcomerTask = true
}
