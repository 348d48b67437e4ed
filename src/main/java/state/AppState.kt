package state

/** The announcement the main screen shows once it has loaded, when the server sent one. */
class AppState private constructor() {

    @Volatile
    var promptText: String? = null

    fun isPromptRequired(): Boolean = !promptText.isNullOrEmpty()

    fun getPromptText(): String? = promptText

    companion object {
        private val instance = AppState()

        fun getInstance(): AppState = instance
    }
}
