package app.stats

/**
 * One row of the wallet records: its icon link, amount, label, time and the time as shown.
 */
data class StatsItem(
    val isHeader: Boolean,
    val url: String,
    val money: String,
    val label: String,
    val timestamp: Long,
    val time: String
)
