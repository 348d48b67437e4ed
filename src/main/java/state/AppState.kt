package state

/** The announcement the main screen shows once it has loaded, when the server sent one. */
class AppState private constructor() {

    @Volatile
    private var prompt: String? = null

    fun setPromptText(text: String?) {
        prompt = text
    }

    fun isPromptRequired(): Boolean = !prompt.isNullOrEmpty()

    fun getPromptText(): String? = prompt

    companion object {
        private val instance = AppState()

        fun getInstance(): AppState = instance
    }
}
