package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.R
import app.ui.adapter.BaseListAdapter
import app.ui.recycler.RecyclerHolder

/**
 * The conditions of the account-deletion page, each with a check box. Once every condition is
 * checked the page is told it may submit; unchecking one takes that back.
 */
class MenuAdapter(context: Context, layoutId: Int, data: List<String>) : BaseListAdapter<String>(context, layoutId, data) {

    private val checked = HashSet<Int>()
    private var onEnableSubmit: () -> Unit = {}
    private var onDisableSubmit: () -> Unit = {}

    fun setOnEnableSubmit(callback: () -> Unit) {
        onEnableSubmit = callback
    }

    fun setOnDisableSubmit(callback: () -> Unit) {
        onDisableSubmit = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder = ConditionHolder(inflate(parent, layoutResId))

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        holder as ConditionHolder
        holder.text.text = data[position]
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = position in checked
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) checked.add(position) else checked.remove(position)
            if (checked.size == data.size) onEnableSubmit() else onDisableSubmit()
        }
        holder.itemView.setOnClickListener { holder.check.toggle() }
    }

    class ConditionHolder(itemView: View) : RecyclerHolder(itemView) {
        val check: CheckBox = itemView.findViewById(R.id.condition_check)
        val text: TextView = itemView.findViewById(R.id.condition_text)
    }
}
