package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {
    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern in the default locale and
     * time zone. An empty pattern gives an empty string.
     */
    @JvmStatic
    fun format(pattern: String, time: Long): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
