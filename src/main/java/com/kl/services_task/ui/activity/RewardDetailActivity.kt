/*
 * Shows a list of rewards. On creation it asks RewardDetailViewModel to load, binds the header,
 * list and loading views, then observes the view model's loading flag. Each emission of that flag
 * drives the loading view and, when true, installs a fresh RewardDetailAdapter over
 * viewModel.rewards, so the list appears only after the view model signals. The back button closes
 * the screen.
 */
package com.kl.services_task.ui.activity

import adapter.RewardDetailAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.kl.bizlibrary.ui.loading.RBLoadingView
import res.ResourceIds
import res.ResourceLayouts
import app.strings.AppBootstrap
import viewmodel.RewardDetailViewModel

class RewardDetailActivity : BaseActivity()  {


    private lateinit var rvRewardDetail: RecyclerView

    private val viewModel: RewardDetailViewModel by lazy {
        ViewModelProvider(this)[RewardDetailViewModel::class.java]
    }

    private lateinit var rbLoadingView: RBLoadingView

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
    }
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    override fun isImmersiveMode(): Boolean {
        return false
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityRewardDetail)
        injector().inject(this)
        // 加载数据
        viewModel.load()

        // bindViews must run before the observer's first call, because the observer touches the
        // lateinit rbLoadingView and rvRewardDetail and would throw
        // UninitializedPropertyAccessException if they were still unassigned.
        bindViews()
        observeRewards()
    }


    private fun observeRewards() {
        viewModel.loading.observe(this) {
            if (it) {
                // With loading true, the loading view stays shown only while the reward list is
                // empty; once rewards exist it is hidden and the list is bound.
                if (viewModel.rewards.isEmpty()) {
                    rbLoadingView.show()
                } else {
                    rbLoadingView.hide()
                }
                // 初始化 RecyclerView
                rvRewardDetail.layoutManager = LinearLayoutManager(this)
                // A new adapter is built on every true emission, so the list reflects the current
                // contents of viewModel.rewards.
                rvRewardDetail.adapter =
                    RewardDetailAdapter(this, ResourceLayouts.itemRewardDetail, viewModel.rewards)
            } else {
                rbLoadingView.show()
            }
        }
    }

    private fun  bindViews(){
        ivBack = findViewById(ResourceIds.ivBack)
        tvTitle = findViewById(ResourceIds.tvTitle)
        tvTitle.text = AppBootstrap.getLocalizedString(60559)
        rvRewardDetail = findViewById(ResourceIds.rvRewardDetail)
        rbLoadingView = RBLoadingView(this, null)
        rbLoadingView = findViewById(ResourceIds.rbRewardLoading)
        rbLoadingView.showLoading()

        ivBack.setOnClickListener {
            finish()
        }
    }
}
