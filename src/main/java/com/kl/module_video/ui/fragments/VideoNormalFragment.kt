/*
 * Shows a two-column grid of paged video items and sends play requests to a detail screen or to a
 * login flow. Once the base view exists, it observes the view model's refresh status to switch
 * between content, empty and error states. It also starts collecting the paging flow and wires
 * pull-to-refresh to restart that collection. Each emitted PagingData passes through
 * PagingEmitter, which makes sure an adapter exists and submits the data to it.
 */
package com.kl.module_video.ui.fragments

import bean.VideoContentRVItemInfo as VideoItem
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import com.kl.module_video.ui.activities.VideoDetailActivity
import app.strings.AppBootstrap
import app.wallet.LoginRequest
import wallet.PaywallHost
import router.LoginEntry as VipCardNavigator
import adapters.VideoPagingAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.service.ServiceLocator
import viewmodel.VideoDetailViewModel

class VideoNormalFragment : BaseNormalFragment(), PaywallHost {

    /**
     * Created on first access and scoped to this fragment, so the same instance is kept across
     * view recreation while the fragment lives.
     */
    private val viewModel: VideoDetailViewModel by lazy {
        ViewModelProvider(this).get(VideoDetailViewModel::class.java)
    }

    private var adapter: VideoPagingAdapter? = null

    /**
     * Holds the running paging collection so that a refresh can cancel it before a new one starts.
     */
    private var pagingJob: Job? = null

    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var callback: ActivityResultCallback<ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback = ActivityResultCallback { result ->
            handleVipResult(result)
        }

        // Registered in onCreate because the Activity Result API rejects registration once the
        // fragment is started.
        vipViewingCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            callback,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        observeViewModel()
        setupRefresh()
        return root
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The base class calls this; passing false reuses an existing adapter, and the cast only
        // widens the view-holder type to match the base signature.
        initAdapter(false)
        return adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun onNothingToShow() {
    }

    private fun observeViewModel() {
        // Observers are tied to the fragment view's lifecycle, not the activity's.
        viewModel.refreshStatus().observe(viewLifecycleOwner, Observer {
            // Every status stops the refresh spinner first; then 1 shows content, 0 shows the
            // empty state, and any other value shows the error state.
            refreshLayout().isRefreshing = false
            when (it) {
                1 -> {
                    hideLoading()
                    showContent()
                }
                0 -> showEmpty()
                else -> showError()
            }
        })
        initPaging(false)
        viewModel.playRequest().observe(viewLifecycleOwner) {
            // it.second is the item passed to both checks and to the detail screen. A logged-in
            // user who fails canWatch gets no navigation here.
            if (viewModel.isLoggedIn(requireActivity(), it.second)) {
                if (viewModel.canWatch(requireActivity(), it.second)) {
                    VideoDetailActivity.start(requireActivity(), it.second)
                }
            } else {
                ServiceLocator.current.resolve(VipCardNavigator::class.java)
                    .open(requireActivity(), this, 103)
            }
        }
    }

    /**
     * Passes the launcher registered in onCreate, so the card's result comes back through callback
     * to handleVipResult.
     */
    override fun showVipPaywall(bizTrackerType: Int) {
        ServiceLocator.current.resolve(LoginRequest::class.java).openVipCard(
            this,
            0,
            vipViewingCardLauncher,
            AppBootstrap.getLocalizedString(30896),
            viewModel.vipSource(),
            bizTrackerType,
        )
    }

    private fun handleVipResult(result: ActivityResult) {
    }

    // Creates the adapter on first use or when a fresh list is requested.
    private fun initAdapter(isFresh: Boolean) {
        // With false, an existing adapter is kept; with true, a new adapter replaces the field and
        // gets its own load-state listener.
        if (adapter == null || isFresh) {
            adapter = VideoPagingAdapter().apply {
                addLoadStateListener {
                    onLoadStateChanged(it)
                }
            }
        }
    }

    private fun initPaging(isFresh: Boolean) {
        val flow = viewModel.pagingFlow(pageId = pageId())
        // Collection runs in the view's lifecycleScope, so it is cancelled when the view
        // is destroyed. A previous collection is cancelled before a new one starts.
        pagingJob?.cancel()
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            // The isFresh flag travels with the emitter, so every emission of a refresh collection
            // goes through initAdapter(true).
            flow.collect(PagingEmitter(this@VideoNormalFragment, isFresh))
        }
    }

    private fun setupRefresh() {
        refreshLayout().setOnRefreshListener {
            initPaging(isFresh = true)
        }
    }

    private class PagingEmitter(
        private val fragment: VideoNormalFragment,
        private val isFresh: Boolean,
    ) : FlowCollector<PagingData<VideoItem>> {

        override suspend fun emit(value: PagingData<VideoItem>) {
            fragment.initAdapter(isFresh)
            // submitData suspends while this PagingData is presented, so collection stays here
            // until the next emission or cancellation.
            fragment.adapter?.submitData(value)
        }
    }
}
