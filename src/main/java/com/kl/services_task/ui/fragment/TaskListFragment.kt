package com.kl.services_task.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.checkin.TaskStore
import app.service.ServiceLocator
import app.wallet.WalletState
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.services_task.ui.activity.TaskCenterActivity
import com.kl.services_task.ui.adapter.TaskAdapter
import item.TaskItem
import tasks.display.TaskDisplayConfig
import toast.ToastHelper

/**
 * One task list of the task centre: the daily tasks (tab type 1) or the newcomer tasks (tab type
 * 2), each shown while the task display config shows its section. A claimed reward shows the new
 * points and the task centre's confirmation, which reloads the tasks.
 */
class TaskListFragment : BaseExtFragment() {

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = TaskListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_task_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = TaskDisplayConfig.getInstance()
        val tasks = when (requireArguments().getInt(KEY_TYPE)) {
            1 -> TaskStore.instance.taskList.takeIf { config.showDailyTask }
            else -> TaskStore.instance.rewardTaskList.takeIf { config.showNewcomerTask }
        }
        view.findViewById<RecyclerView>(R.id.rvTasks).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TaskAdapter(context, R.layout.item_task, tasks) { claim(it) }
        }
        (requireActivity() as TaskCenterActivity).hideLoading()
    }

    private fun claim(task: TaskItem) {
        val page = requireActivity() as TaskCenterActivity
        page.showLoading()
        TaskStore.instance.fetchTaskReward(task.taskId.toString()) { ok ->
            page.runOnUiThread {
                page.hideLoading()
                if (ok) {
                    page.updatePoints(ServiceLocator.getInstance().get(WalletState::class.java).points)
                    page.showConfirmDialog()
                } else {
                    ToastHelper.show(page, TaskStore.instance.errorState?.message)
                }
            }
        }
    }
}
