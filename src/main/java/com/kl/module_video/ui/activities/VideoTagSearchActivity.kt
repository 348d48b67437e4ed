package com.kl.module_video.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VideoPagingAdapter
import app.R
import app.video.search.VideoSearchDataSource
import base.BaseActivity
import bean.VideoContentRVItemInfo
import com.kl.bizlibrary.ui.SimpleNavBarView
import com.kl.bizlibrary.ui.loading.RBLoadingView
import config.AppConfig
import kotlinx.coroutines.launch
import video.banner.TapCallback

/** The videos under one tag of a video ([EXTRA_TAG_ID]); a tap opens a video's detail page. */
class VideoTagSearchActivity : BaseActivity(), TapCallback {

    private lateinit var pageLoading: RBLoadingView
    private lateinit var emptyState: ImageView
    private val adapter = VideoPagingAdapter()

    override fun hasCustomTitleBar(): Boolean = true

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        setContentView(R.layout.activity_video_tag_search)
        val titleBar = findViewById<SimpleNavBarView>(R.id.title_bar)
        titleBar.setTitle(intent.getStringExtra(EXTRA_TAG_NAME))
        titleBar.getNavBack().setOnClickListener { goBack() }
        pageLoading = findViewById(R.id.page_loading)
        emptyState = findViewById(R.id.empty_state)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        pageLoading.setOnRetryListener { adapter.retry() }
        pageLoading.showLoading()

        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: ""
        val tagId = intent.getIntExtra(EXTRA_TAG_ID, 0)
        val pages = Pager(PagingConfig(AppConfig.instance.pageSize, initialLoadSize = AppConfig.instance.pageSize)) {
            VideoSearchDataSource(this, tagId, videoId)
        }.flow
        lifecycleScope.launch { pages.collect { adapter.submitData(it) } }
    }

    override fun onLoadFinished(result: Boolean, state: Int) {
        runOnUiThread {
            when (state) {
                1 -> pageLoading.showContent()
                0 -> {
                    pageLoading.showContent()
                    emptyState.visibility = View.VISIBLE
                }
                else -> pageLoading.showError()
            }
        }
    }

    override fun onItemTap(position: Int, data: VideoContentRVItemInfo) {
        VideoDetailActivity.start(this, data.uri)
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "video_id"
        private const val EXTRA_TAG_ID = "tag_id"
        private const val EXTRA_TAG_NAME = "tag_name"

        /** Opens the videos under tag [tagId] ([tagName]) found from video [videoId]. */
        fun start(activity: Activity, videoId: String, tagId: Int, tagName: String) {
            activity.startActivity(
                Intent(activity, VideoTagSearchActivity::class.java)
                    .putExtra(EXTRA_VIDEO_ID, videoId)
                    .putExtra(EXTRA_TAG_ID, tagId)
                    .putExtra(EXTRA_TAG_NAME, tagName)
            )
        }
    }
}
