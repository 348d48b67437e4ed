package state

import app.data.json.UpdateInfo

/**
 * The prompts the main screen shows once it has loaded: the announcement, when the server sent
 * one, and the app update that the start-up info offered.
 */
class AppState private constructor() {

    @Volatile
    private var prompt: String? = null

    /** The update the start-up info offered; null when it offered none. */
    @Volatile
    var updateInfo: UpdateInfo? = null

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
