package translate

/**
 * Translates app texts. No translation table is shipped, so every text is returned as given.
 */
class Translator private constructor() {

    fun translate(text: String): String = text

    companion object {
        private val instance = Translator()

        @JvmStatic
        fun getInstance(): Translator = instance
    }
}
