package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day labels for grouping records by date. */
object DateFormatter {
    private const val DAY = "yyyy-MM-dd"

    /** The day of a millisecond time, in the local time zone. */
    @JvmStatic
    fun format(time: Long): String = format(DAY, Date(time))

    @JvmStatic
    fun formatDate(time: Long): String = format(time)

    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
