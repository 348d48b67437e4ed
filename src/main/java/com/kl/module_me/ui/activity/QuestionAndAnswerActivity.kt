/*
 * Shows an expandable question list loaded through MenuViewModel, with a title, a button row that
 * opens FeedbackActivity and an optional red-dot tag on that button. onCreateActivity inflates the
 * layout, then initViews finds the views, sets up the list and calls loadItems, and bindListeners
 * wires the clicks and observes the items LiveData. The observer is registered after loadItems,
 * which works because LiveData keeps its latest value and hands it to a newly active observer.
 * Each emission replaces the adapter data; clicks then edit the adapter's list in place, expanding
 * or collapsing groups, or open AnswerActivity for an answer row.
 */
package com.kl.module_me.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.kl.module_me.ui.reddot.TagTextView
import app.menu.ExpandableMenuAdapter
import app.model.MenuGroupItem
import app.ui.recycler.ExpandableRecyclerAdapter
import app.ui.recycler.RecyclerHolder
import res.Id
import app.res.LayoutRes
import app.strings.AppBootstrap
import app.util.DensityUtils
import app.viewmodel2.MenuViewModel

class QuestionAndAnswerActivity : BaseActivity() {
    private lateinit var ibBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvSubmit: TagTextView
    private lateinit var frameLayout: FrameLayout

    /**
     * Scoped to this activity through ViewModelProvider and created lazily, on first use in
     * initViews through isFeatureOn.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MenuViewModel::class.java)
    }

    /**
     * The same instance is set on the RecyclerView, receives LiveData updates and is edited in
     * place by the click listener.
     */
    private val adapter by lazy {
        ExpandableMenuAdapter()
    }
    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(LayoutRes.activity_question_and_answer)
        swipeBackHelper.attach(this)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        ibBack = findViewById<ImageView>(
            Id.iv_back
        )
        tvTitle = findViewById<TextView>(
            Id.tv_title
        )
        recyclerView = findViewById<RecyclerView>(
            Id.recycler_view
        )
        tvSubmit = findViewById<TagTextView>(
            Id.tv_submit
        )
        frameLayout = findViewById<FrameLayout>(
            Id.frame_layout
        )
        // Both texts come from AppBootstrap's localized string table by numeric id.
        tvSubmit.setText(AppBootstrap.getLocalizedString(60381))
        tvTitle.setText(AppBootstrap.getLocalizedString(60383))
        // The cast requires tvTitle's parent to be a ConstraintLayout, and the edited params must
        // be set back with setLayoutParams for the zero left margin to take effect.
        val titleParams = tvTitle.getLayoutParams() as ConstraintLayout.LayoutParams
        titleParams.leftMargin = 0
        tvTitle.setLayoutParams(titleParams)

        //小红点
        if (viewModel.isFeatureOn()) {
            // The background and text are both red, so the "." tag shows as a plain red dot; its
            // 3dp size is converted to pixels for this screen.
            tvSubmit.tagBgColor = Color.RED
            tvSubmit.tagText = "."
            tvSubmit.tagTextSize = DensityUtils.dp2px(this, 3.0f)
            tvSubmit.tagTextColor = Color.RED
        } else {
            tvSubmit.tagText = "" // 清空
        }

        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(adapter)
        // Only starts the load; the rows reach the adapter through the items observer registered
        // in bindListeners.
        viewModel.loadItems()
    }

    private fun bindListeners() {
        ibBack.setOnClickListener { v: View? -> this.goBack() }
        frameLayout.setOnClickListener { v: View? -> this.openFeedback() }
        adapter.setOnItemClickListener(object : ExpandableMenuAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: ExpandableRecyclerAdapter<RecyclerHolder>,
                itemView: View,
                position: Int
            ) {
                // The position indexes adapter.items, which also holds the children of expanded
                // groups, so every row, child or not, is cast to MenuGroupItem.
                val item =
                    this@QuestionAndAnswerActivity.adapter.items
                        .get(position) as MenuGroupItem
                // Type 1 rows are groups that toggle their children, type 2 rows open an answer,
                // and any other type does nothing.
                if (item.type == 1) {
                    // A group with no children ignores the click and keeps its flag unchanged.
                    if (item.children.size > 0) {
                        if (item.isExpanded) {
                            // While a group is expanded, its children sit right after it: a group
                            // at position 2 with 3 children covers rows 3 to 5, which are removed
                            // here or inserted in the other branch.
                            this@QuestionAndAnswerActivity.adapter.removeChildren(
                                position + 1,
                                item.children
                            )
                        } else {
                            this@QuestionAndAnswerActivity.adapter.addChildren(
                                position + 1,
                                item.children
                            )
                        }
                        // The flag is flipped only after the list edit so it always matches
                        // whether the children are present; a mismatch would remove rows that are
                        // not there or insert them twice.
                        item.isExpanded = !item.isExpanded
                        // Rebinds the group row itself so it reflects the new isExpanded value.
                        this@QuestionAndAnswerActivity.adapter.notifyItemChanged(position)
                    }
                } else if (item.type == 2) {
                    val intent = Intent(
                        this@QuestionAndAnswerActivity,
                        AnswerActivity::class.java
                    )
                    // The extra keys come from the string table by id, so the receiving screen has
                    // to read the same keys.
                    intent.putExtra(AppBootstrap.getLocalizedString(30961), item.question)
                    intent.putExtra(AppBootstrap.getLocalizedString(30962), item.answer)
                    startActivity(intent)
                }
            }
        })

        viewModel.items.observe(this, Observer { items ->
            adapter.setData(items!!)
        })
    }

    /**
     * Reached from the frameLayout click set in bindListeners.
     */
    private fun openFeedback() {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }


}
