/*
 * Shows one question and its answers. The question id and text come from intent extras, the view
 * model is asked to load that question, and an observer feeds each emitted list into the answer
 * adapter. initViews sets up the list and labels and starts the load, then bindListeners wires the
 * back button and the observer.
 */
package com.kl.module_me.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.AnswerAdapter
import app.strings.AppBootstrap
import viewmodel.AnswerViewModel
import com.kl.module_me.R
import base.BaseActivity

class AnswerActivity : BaseActivity() {

    private val viewModel: AnswerViewModel by lazy {
        ViewModelProvider(this)[AnswerViewModel::class.java]
    }

    private val adapter: AnswerAdapter by lazy { AnswerAdapter() }

    /**
     * Read lazily from the intent under a localized key; a missing extra yields 0.
     */
    private val questionId: Int by lazy {
        intent.getIntExtra(AppBootstrap.getLocalizedString(30961), 0)
    }
    /**
     * A missing extra yields an empty string, not null.
     */
    private val questionText: String by lazy {
        intent.getStringExtra(AppBootstrap.getLocalizedString(30962)) ?: ""
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvQuestionLabel: TextView
    private lateinit var tvQuestionContent: TextView
    private lateinit var tvAnswerLabel: TextView
    private lateinit var recyclerView: RecyclerView
    override fun onSaveState(savedInstanceState: Bundle) {

    }

    override fun onRestoreState(savedInstanceState: Bundle) {

    }

    override fun isNavigationEnabled(): Boolean {
        return false
    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_answer)
        injector().inject(this)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvQuestionLabel = findViewById(R.id.tv_question_label)
        tvQuestionContent = findViewById(R.id.tv_question_content)
        tvAnswerLabel = findViewById(R.id.tv_answer_label)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // The cast throws ClassCastException unless the title sits in a ConstraintLayout; the left
        // margin is then cleared.
        val lp = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        lp.leftMargin = 0
        tvTitle.layoutParams = lp

        viewModel.loadQuestion(questionId)

        tvQuestionLabel.text = AppBootstrap.getLocalizedString(60485)
        // drop(2) strips the first two characters, so "12345" becomes "345"; text shorter than two
        // characters becomes empty.
        tvQuestionContent.text = questionText.drop(2)
        tvAnswerLabel.text = AppBootstrap.getLocalizedString(60486)
        tvTitle.text = AppBootstrap.getLocalizedString(60487)
    }

    private fun bindListeners() {
        ivBack.setOnClickListener { onBackClick(this, it) }

        // The observer is tied to this activity's lifecycle, and the !! throws if a null list is
        // emitted.
        viewModel.questions().observe(this) { list ->
            adapter.submitList(list!!)
        }
    }

    /**
     * Both parameters are ignored; the click just calls goBack.
     */
    private fun onBackClick(activity: AnswerActivity, view: View) {
        goBack()
    }
}
