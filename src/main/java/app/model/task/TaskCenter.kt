package app.model.task

import app.data.json.TaskGroupInfo

/**
 * The data of the answer to ApiService.getTaskCenter: the task groups (type 0 daily, type 1
 * newcomer), their icon paths relative to [host].
 */
class TaskCenter {
    var host: String = ""
    var taskGroupList: List<TaskGroupInfo>? = null
}
