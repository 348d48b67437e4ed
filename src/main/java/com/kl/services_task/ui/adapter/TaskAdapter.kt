package com.kl.services_task.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.click.ClickThrottle
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder
import glide.ImageLoader
import item.TaskItem

/**
 * The rows of a task list: icon, title, description, reward points and the task's button, which
 * claims the reward while the task is finished and its reward not yet taken ([STATUS_FINISHED]).
 */
class TaskAdapter(
    context: Context,
    layoutResId: Int,
    data: List<TaskItem>?,
    private val onClaim: (TaskItem) -> Unit
) : BaseListAdapter<TaskItem>(context, layoutResId, data) {

    companion object {
        const val STATUS_FINISHED = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        val item = data[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvTaskTitle).text = item.title
        view.findViewById<TextView>(R.id.tvTaskDesc).text = item.description
        view.findViewById<TextView>(R.id.tvTaskPoints).text = item.rewardPoints.toString()
        ImageLoader.loadUrl(view.findViewById<ImageView>(R.id.ivTaskIcon), item.iconUrl)
        view.findViewById<TextView>(R.id.tvTaskAction).apply {
            text = item.buttonText
            isEnabled = item.status == STATUS_FINISHED
            setOnClickListener { if (!ClickThrottle.isDoubleClick(it)) onClaim(item) }
        }
    }
}
