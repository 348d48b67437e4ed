/*
 * Shows a two-column grid of paged video items under a banner header, on top of
 * BaseBannerFragment's refresh and loading views. The view model drives most of it: its paging
 * flow fills a lazily created paging adapter, its load-state LiveData switches between content,
 * loading and error, and its navigation LiveData sends a tapped item to login, purchase or the
 * detail screen. The VIP-card result launcher is registered in onCreate and unregistered in
 * onRelease, along with resetting the view model and releasing both adapters.
 */
package com.kl.module_video.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VideoBannerPagingAdapter
import adapters.VideoBannersAdapter
import com.kl.bizlibrary.ui.fragment.main.BaseBannerFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import com.kl.module_video.ui.activities.VideoDetailActivity
import kotlinx.coroutines.launch
import app.service.ServiceLocator
import app.account.AccountRepository as VipStatus
import app.wallet.Recharge as PurchaseLauncher
import app.strings.AppBootstrap
import viewmodel.VideoDetailViewModel
import router.LoginEntry as LoginLauncher
import app.wallet.LoginRequest
import wallet.VipCardCallback

internal class VideoBannerFragment : BaseBannerFragment(), VipCardCallback {

    /**
     * Scoped to this fragment, so the banners adapter, paging collection and navigation observer
     * all share one view model instance.
     */
    private val viewModel by lazy { ViewModelProvider(this)[VideoDetailViewModel::class.java] }
    /**
     * Built on demand by createAdapter, so whichever of getRecyclerAdapter or the paging collector
     * runs first creates it and the other reuses it.
     */
    private var adapter: VideoBannerPagingAdapter? = null
    private var bannersAdapter: VideoBannersAdapter? = null

    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var callback: ActivityResultCallback<ActivityResult>

    override fun getBizType(): Int = 21

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the fragment reaches STARTED, which is
        // why the launcher is set up here and not when the card is shown.
        callback = ActivityResultCallback { onVipCardResult(it) }
        vipViewingCardLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.createContentView(inflater, container, savedInstanceState)
        setupLayout()
        observeViewModel()
        setupRefreshListener()
        return v
    }

    override fun onReady() {
    }

    private fun setupRefreshListener() {
        refreshLayout.setOnRefreshListener {
            val bannerController = controller
            // The request carries this fragment's biz type and an empty string. postValue hands it
            // to observers on the main thread, and if two refreshes post before dispatch, only the
            // last is delivered.
            val request = bannerController.buildRequest(getBizType(), 60002, "")
            bannerController.refreshResult().postValue(request)
        }
    }

    override fun onRelease() {
        super.onRelease()
        refreshLayout.isRefreshing = false
        // Unregistering stops any further result from reaching onVipCardResult through this
        // launcher.
        vipViewingCardLauncher.unregister()
        viewModel.reset()
        adapter?.release()
        bannersAdapter?.clear()
    }

    override fun onTopReached(isTop: Boolean) {
        // Non-VIP users see the VIP notice instead of the base class's top-reached handling.
        if (isVipUser()) {
            super.onTopReached(isTop)
        } else {
            getVipNotice().show(requireActivity())
        }
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        createAdapter()
        // createAdapter has just run, so adapter is non-null and the cast only widens its view
        // holder type.
        return adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = GridSpanSizeLookup()
        }

    override fun createBannersAdapter(fragment: Fragment): BaseBannersAdapter {
        // Created once and reused, so repeated calls keep the same banner list and fragment
        // binding.
        if (bannersAdapter == null) {
            bannersAdapter = VideoBannersAdapter(viewModel.getBanners(), fragment)
        }
        return bannersAdapter as BaseBannersAdapter
    }

    private fun onVipCardResult(result: ActivityResult) {

    }

    override fun showVipCard(bizType: Int) {
        // Passing the registered launcher routes the opened screen's result back through callback
        // into onVipCardResult.
        ServiceLocator.current().resolve(LoginRequest::class.java)
            .open(this, 0, vipViewingCardLauncher, AppBootstrap.getLocalizedString(30896), viewModel.getTrackingKey(), bizType)
    }

    override fun isVipUser() = VipStatus.instance.isVipValid()

    private fun createAdapter() {
        if (null == adapter) {
            adapter = VideoBannerPagingAdapter().apply {
                // Forwards paging load states to the base class's onLoadStates.
                addLoadStateListener {
                    onLoadStates(it)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadState().observe(viewLifecycleOwner) {
            // A value of 1 shows content and hides loading, 0 shows loading, and any other value,
            // such as 2 or -1, shows the error view.
            when (it) {
                1 -> {
                    showContent()
                    hideLoading()
                }

                0 -> showLoading()
                else -> showError()
            }
        }

        val pagingFlow = viewModel.pagingFlow()
        // The collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingFlow.collect {
                createAdapter()
                adapter?.submitData(it)
            }
        }

        viewModel.navigation().observe(viewLifecycleOwner) {
            // Checks run in order. When isLoginRequired returns false, the login screen opens with
            // request code 103 and nothing else happens. Otherwise canPlay must pass before the
            // target is chosen.
            if (!viewModel.isLoginRequired(requireActivity(), it.second)) {
                ServiceLocator.current().resolve(LoginLauncher::class.java)
                    .open(requireActivity(), this, 103)
                return@observe
            }

            if (!viewModel.canPlay(requireActivity(), it.second)) {
                return@observe
            }

            // TextUtils.equals tolerates null. A matching value opens the purchase flow, and every
            // other value opens the video detail screen.
            if (TextUtils.equals(it.second, AppBootstrap.getLocalizedString(30480))) {
                ServiceLocator.current().resolve(PurchaseLauncher::class.java)
                    .launch(requireActivity())
            } else {
                VideoDetailActivity.start(requireActivity(), it.second)
            }
        }
    }

    /**
     * Lets the first item span both grid columns when the paging adapter reports it enabled;
     * every other item takes a single column.
     */
    internal class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With the flag on, position 0 takes both columns and positions 1 and 2 share the next
            // row. With it off, every row holds two items.
            return if (VideoBannerPagingAdapter.avengersEnabled() && position == 0) {
                2
            } else {
                1
            }
        }
    }

}
