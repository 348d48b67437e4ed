/*
 * Keeps the task-center state behind one shared instance. `fetchTaskList` turns the sign-task list
 * into three flags: whether tasks are enabled, and whether any type-0 or type-1 task is finished.
 * `fetchTaskGroups` routes each server group to two builders. The type-0 builder fills `taskList`
 * and the daily display switch. The type-1 builder fills `rewardTaskList`, `taskCountMap` and the
 * newcomer display switch. `fetchTaskReward` claims one task and stores the reward, updating
 * wallet points. `setKeyValueStore` must run before `getLastSignTime`.
 */
package app.checkin

import app.data.json.TaskGroupInfo
import constants.SignConstants
import item.SignRewardItem
import item.TaskItem
import tasks.display.TaskDisplayConfig
import app.api.ApiService
import app.net.SessionHelper
import app.payload.ItemListResponse
import app.strings.AppBootstrap
import app.wallet.WalletState
import app.result.ApiResult
import app.result.ErrorInfo
import storage.KeyValueStore
import app.service.ServiceLocator
import java.util.ArrayList
import java.util.LinkedHashMap

class TaskStore {

    companion object {
        val instance: TaskStore = TaskStore()
    }

    var taskList: MutableList<TaskItem>? = null
        private set
    var rewardTaskList: MutableList<TaskItem>? = null
        private set
    var taskReward: SignRewardItem? = null
        private set
    var errorState: ErrorInfo? = null
        private set
    /**
     * Maps a type-1 task id to its count, in server order; rebuilt by `buildRewardTaskList`.
     */
    val taskCountMap: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Only tested for emptiness; each entry marks one finished task of that type.
     */
    private val firstTypeDone = mutableListOf<Boolean>()
    private val secondTypeDone = mutableListOf<Boolean>()
    var hasTask = false
        private set
    var hasType0 = false
        private set
    var hasType1 = false
        private set
    private var keyValueStore: KeyValueStore? = null

    /**
     * Required before `getLastSignTime`, which fails without it.
     */
    fun setKeyValueStore(sp: KeyValueStore) {
        keyValueStore = sp
    }

    fun fetchTaskList(onResult: (Boolean) -> Unit) {
        ApiService.getSignTaskList { responseData ->
            handleTaskResponse(responseData)
            val success = responseData.isSuccess
            onResult(success)
        }
    }

    fun fetchTaskGroups(onResult: (Boolean) -> Unit) {
        ApiService.getTaskCenter { responseData ->
            if (responseData.isSuccess && responseData.data != null) {
                val data = responseData.data!!
                // Every group goes to both builders, and each acts only on its own type, so a
                // later group of the same type replaces the list built from an earlier one.
                data.taskGroupList?.forEach { taskGroupInfo ->
                    buildTaskList(taskGroupInfo, SessionHelper.resolveOriginHost(data.host))
                    buildRewardTaskList(taskGroupInfo, SessionHelper.resolveOriginHost(data.host))
                }

                onResult(true)
            } else {
                // On failure both sections are hidden, while `taskList` and `rewardTaskList` keep
                // their previous contents.
                TaskDisplayConfig.getInstance().showDailyTask = false
                TaskDisplayConfig.getInstance().showNewcomerTask = false
                onResult(false)
            }
        }
    }

    fun fetchTaskReward(taskId: String, onResult: (Boolean) -> Unit) {
        ApiService.claimTaskReward(taskId) { responseData ->
            errorState = responseData.error

            if (responseData.isSuccess && responseData.data != null) {
                val wallet: WalletState =
                    ServiceLocator.getInstance().getService(WalletState::class.java)
                val respData = responseData.data!!

                wallet.points = respData.expiry
                // Positional arguments in the order name, image URL, sign type (0 here), expiry
                // days, points.
                taskReward = SignRewardItem(
                    respData.detail?.name,
                    SessionHelper.resolveOriginHost(respData.host) + (respData.detail?.imagePath ?: ""),
                    0,
                    respData.detail?.expiryDays ?: 0,
                    respData.detail?.points ?: 0
                )
                onResult(true)
            } else {
                onResult(false)
            }
        }
    }

    fun getLastSignTime(): Long {
        // `checkNotNull` throws `IllegalStateException` if no store was set; returns 0 when the
        // key is absent.
        return checkNotNull(keyValueStore).getLong(AppBootstrap.getLocalizedString(30046), 0L)
    }

    fun hasAnyTask(): Boolean {
        // True if tasks are enabled or at least one task of either type is finished.
        return hasTask || hasType0 || hasType1
    }

    fun handleTaskResponse(newData: ApiResult<ItemListResponse>) {
        if (newData.isSuccess) {
            // Set before the empty check, so it keeps its value even when the item list is null or
            // empty.
            hasTask = newData.data?.isEnabled5 ?: false

            //完成提示
            val taskList = newData?.data?.items
            // A null data object or null/empty items clears both type flags and skips the loop.
            if (taskList.isNullOrEmpty()) {
                hasType0 = false
                hasType1 = false
                return
            }

            firstTypeDone.clear()
            secondTypeDone.clear()

            // Example: items of type 0 finished, type 1 unfinished and type 0 finished give two
            // entries in `firstTypeDone` and none in `secondTypeDone`, so `hasType0` is true and
            // `hasType1` is false.
            taskList.forEach { taskInfo ->
                if (taskInfo.type == 0 && taskInfo.isFinished) {
                    firstTypeDone.add(true)
                }
                if (taskInfo.type == 1 && taskInfo.isFinished) {
                    secondTypeDone.add(true)
                }
            }

            hasType0 = firstTypeDone.isNotEmpty()
            hasType1 = secondTypeDone.isNotEmpty()

        } else {
            hasTask = false
            hasType0 = false
            hasType1 = false
        }
    }


    private fun buildTaskList(taskGroupInfo: TaskGroupInfo , host: String?) {
        if (taskGroupInfo.type == 0) {
            // A fresh list is created for each type-0 group, dropping earlier entries.
            taskList = ArrayList()
            // A null or empty task list gives false and hides the daily section.
            val taskDisplay = (taskGroupInfo.tasks?.isEmpty()== false)
            TaskDisplayConfig.getInstance().showDailyTask = taskDisplay
            taskGroupInfo.tasks?.forEach { taskInfo ->
                taskList?.add(
                    TaskItem(
                        taskInfo.title,
                        taskInfo.description,
                        taskInfo.status,
                        taskInfo.taskId,
                        host + taskInfo.iconPath,
                        SignConstants.TYPE_TASK,
                        taskInfo.buttonText,
                        host + taskInfo.buttonIconPath,
                        SignConstants.TYPE_SIGN,
                        taskInfo.rewardPoints,
                        taskInfo.jumpType,
                        taskInfo.count
                    )
                )
            }
        }
    }

    private fun buildRewardTaskList(taskGroupInfo: TaskGroupInfo , host: String?) {
        if (taskGroupInfo.type == 1) {
            rewardTaskList = ArrayList()
            val taskDisplay = (taskGroupInfo.tasks?.isEmpty() == false)
            TaskDisplayConfig.getInstance().showNewcomerTask = taskDisplay
            // Cleared for each type-1 group, so the map only holds the last such group's tasks.
            taskCountMap.clear()
            taskGroupInfo.tasks?.forEach { taskInfo ->
                taskCountMap[taskInfo.taskId] = taskInfo.count
                rewardTaskList?.add(
                        TaskItem(
                            taskInfo.title,
                            taskInfo.description,
                            taskInfo.status,
                            taskInfo.taskId,
                            host + taskInfo.iconPath,
                            SignConstants.TYPE_TASK,
                            taskInfo.buttonText,
                            host + taskInfo.buttonIconPath,
                            SignConstants.TYPE_SIGN,
                            taskInfo.rewardPoints,
                            taskInfo.jumpType,
                            taskInfo.count
                        )
                    )
            }
        }
    }
}
