package strings

import app.strings.AppBootstrap

/** The string table under the name some screens read it by. */
object LocalizedStrings {
    @JvmStatic
    fun getString(index: Int): String = AppBootstrap.getLocalizedString(index)
}
