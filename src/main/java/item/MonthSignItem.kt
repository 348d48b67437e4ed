package item

/**
 * One day of the month's check-in grid: its reward image and whether it is checked (1) or not (0).
 */
data class MonthSignItem(
    val id: Int,
    val isChecked: Int,
    val signType: Int,
    val reward: String
)
