package app.data.json

/**
 * One group of the task centre: its type (0 daily, 1 newcomer) and its tasks.
 */
class TaskGroupInfo {
    var type: Int = 0
    var tasks: List<TaskInfo>? = null

    /** One task: its texts, state, icons (paths relative to the answer's host), points and progress count. */
    class TaskInfo {
        var title: String? = null
        var description: String? = null
        var status: Int = 0
        var taskId: Int = 0
        var iconPath: String? = null
        var buttonText: String? = null
        var buttonIconPath: String? = null
        var rewardPoints: Int = 0
        var jumpType: Int = 0
        var count: Int = 0
    }
}
