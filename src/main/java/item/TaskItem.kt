package item

/**
 * One task of the task centre as its list shows it.
 */
data class TaskItem(
    val title: String?,
    val description: String?,
    val status: Int,
    val taskId: Int,
    val iconUrl: String,
    val type: Int,
    val buttonText: String?,
    val buttonIconUrl: String,
    val signType: Int,
    val rewardPoints: Int,
    val jumpType: Int,
    val count: Int
)
