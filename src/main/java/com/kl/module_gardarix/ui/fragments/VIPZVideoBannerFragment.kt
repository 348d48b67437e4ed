/*
 * Shows the VIP zone as a two-column grid fed by a Paging flow from the view model, plus a banner
 * adapter and pull-to-refresh supplied to the base banner fragment. createContentView builds the
 * base layout first and then attaches the observers. The load-state observer switches between the
 * content, empty and error views. Navigation events are checked for login and playability before
 * the detail screen opens. The result launcher is registered in onCreate, used by showVipCard, and
 * unregistered in onRelease along with the adapters' cleanup.
 */
package com.kl.module_gardarix.ui.fragments

import wallet.VipCardCallback as BizTrackerHost
import router.LoginEntry as LoginGate
import app.wallet.LoginRequest
import app.strings.AppBootstrap
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kl.bizlibrary.ui.fragment.main.BaseBannerFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import com.kl.module_gardarix.ui.activities.VIPZVideoDetailActivity
import kotlinx.coroutines.launch
import app.account.AccountRepository as VideoCache
import app.service.ServiceLocator
import adapter.VipBannerAdapter
import adapters.VideoBannerPagingAdapter as VipPagingAdapter
import viewmodel.VideoDetailViewModel as VipZoneViewModel

/**
 * VIP专区视频列表Fragment
 * 使用Paging加载视频列表
 */
class VIPZVideoBannerFragment : BaseBannerFragment(), BizTrackerHost {

    /**
     * Built lazily by ensurePagingAdapter, so getRecyclerAdapter and the paging collector both get
     * the same instance, whichever of them runs first.
     */
    private var pagingAdapter: VipPagingAdapter? = null
    private var bannerAdapter: VipBannerAdapter? = null
    private lateinit var vipViewingCardCallback: ActivityResultCallback<ActivityResult>
    /**
     * Scoped with ViewModelProvider(this), so it is created on first access and belongs to this
     * fragment rather than its activity.
     */
    private val viewModel: VipZoneViewModel by lazy {
        ViewModelProvider(this).get(VipZoneViewModel::class.java)
    }
    /**
     * Must be registered during creation; the Activity Result API rejects registration once the
     * fragment is past that point.
     */
    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>


    /**
     * Uses vipViewingCardLauncher, so it may only be called after onCreate has initialized that
     * lateinit field.
     */
    override fun showVipCard(bizTrackerType: Int) {
        ServiceLocator.getInstance().get(LoginRequest::class.java).openVipCard(this
            , 0, vipViewingCardLauncher, AppBootstrap.getLocalizedString(30896), viewModel.getTrackingKey(),
            bizTrackerType)
    }

    override fun getBizType(): Int {
        return 51
    }

    fun onUserStateChanged() {
    }

    /** 处理 Activity Result */
    private fun handleActivityResult(activityResult: ActivityResult) {
        // 可以在这里处理需要的结果
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vipViewingCardCallback = ActivityResultCallback { result -> handleActivityResult(result) }
        vipViewingCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),vipViewingCardCallback)

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.createContentView(inflater, container, savedInstanceState)
        setupLayout()
        // 观察ViewModel
        observeViewModel()
        // 设置下拉刷新
        setupRefreshListener()
        return root
    }

    /**
     * Stops any refresh spinner, then unregisters the launcher, resets the view model and frees
     * both adapters.
     */
    override fun onRelease() {
        super.onRelease()
        refreshLayout.isRefreshing = false
        vipViewingCardLauncher.unregister()
        viewModel.reset()
        pagingAdapter?.release()
        bannerAdapter?.clear()
    }


    /**
     * 初始化Paging Adapter
     */
    private fun ensurePagingAdapter() {
        // The null check keeps a single adapter, so only one load-state listener is ever attached
        // and each state is reported once.
        if (pagingAdapter == null) {
            pagingAdapter = VipPagingAdapter().apply {
                addLoadStateListener { loadStates ->
                    onLoadStates(loadStates)
                }
            }
        }

    }

    /**
     * 设置下拉刷新
     */
    private fun setupRefreshListener() {
        refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    /**
     * 处理刷新请求
     */
    private fun onRefreshRequested() {
        val pageRepository = controller
        // The request carries this fragment's biz type, 51, so the refresh is tied to this zone.
        val event = pageRepository.buildRequest(getBizType(),
            60003, "")
        pageRepository.refreshResult().postValue(event)
    }


    private fun observeViewModel() {
        // 观察加载状态
        viewModel.loadState().observe(viewLifecycleOwner) {
            // Codes map as follows: 1 shows the content, 0 shows the empty view, and any other
            // value, for example -1, shows the error view.
            when (it) {
                1 -> {
                    hideLoading()
                    showContent()
                }
                0 -> showEmpty()
                else -> showError()
            }
        }

        // 观察Paging数据
        val pagingFlow = viewModel.zoneBannerFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and restarts the collect when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingFlow.collect { list ->
                    ensurePagingAdapter()
                    pagingAdapter?.submitData(list)
                }
            }
        }

        // 观察播放事件
        viewModel.navigation().observe(viewLifecycleOwner) {
            // it.second is the item that is checked and opened; if the user is logged in but
            // canPlay is false, nothing happens.
            if(viewModel.isLoggedIn(requireActivity(), it.second)){
                if(viewModel.canPlay(requireActivity(), it.second))
                    VIPZVideoDetailActivity.start(requireActivity(), it.second)
            }
            else {
                // Login is opened with request code 103 and with this fragment as the caller.
                ServiceLocator.getInstance().get(LoginGate::class.java).open(requireActivity(),this@VIPZVideoBannerFragment,
                    103)
            }
        }
    }

    /**
     * 获取布局管理器
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager= GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

    /**
     * 获取Adapter
     */
    @Suppress("UNCHECKED_CAST")
    override fun getRecyclerAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ensurePagingAdapter()
        // The cast is unchecked; it is needed because the base fragment expects a plain ViewHolder
        // adapter.
        return pagingAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    /** 获取banner adapter */
    override fun createBannersAdapter(fragment: Fragment): BaseBannersAdapter {
        // Built once with the banners the view model holds at that moment; later calls return the
        // same adapter.
        if (bannerAdapter == null)
            bannerAdapter = VipBannerAdapter(viewModel.getBanners(), fragment)
        return bannerAdapter!!
    }

    override fun isVipUser() = VideoCache.getInstance().isVipValid()

    /**
     * Non-VIP users see the VIP notice instead of the base top-reached handling.
     */
    override fun onTopReached(atTop:Boolean) {
        if(isVipUser()) {
            super.onTopReached(atTop)
        }else {
            getVipNotice().show(requireActivity())
        }
    }



}
