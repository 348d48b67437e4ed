package com.kl.bizlibrary.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.account.AccountRepository
import com.google.android.material.appbar.AppBarLayout
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import com.kl.bizlibrary.ui.loading.RBLoadingView
import wallet.VipCardCallback

/**
 * A paged grid under a banner strip that scrolls away with it, with pull-to-refresh and a loading
 * state. The subclass gives the grid's adapter and layout, the banners and its business type.
 */
abstract class BaseBannerFragment : BaseExtFragment() {

    lateinit var refreshLayout: SwipeRefreshLayout
    protected lateinit var recyclerView: RecyclerView
    private lateinit var appBar: AppBarLayout
    private lateinit var bannerPager: ViewPager2
    private lateinit var pageLoading: RBLoadingView
    private lateinit var emptyState: View
    private var atTop = true

    /** The screen's event channel; a refresh posts its request here. */
    val controller: TabEventViewModel
        get() = ViewModelProvider(requireActivity())[TabEventViewModel::class.java]

    abstract fun getBizType(): Int

    abstract fun getRecyclerAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>?

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createBannersAdapter(fragment: Fragment): BaseBannersAdapter

    override fun getLayoutId(): Int = R.layout.fragment_banner_list

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.list)
        appBar = view.findViewById(R.id.app_bar)
        bannerPager = view.findViewById(R.id.banner_pager)
        pageLoading = view.findViewById(R.id.page_loading)
        emptyState = view.findViewById(R.id.empty_state)
        return view
    }

    /** Puts the grid and the banners in place. */
    fun setupLayout() {
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = getRecyclerAdapter()
        val banners = createBannersAdapter(this)
        bannerPager.adapter = banners
        bannerPager.visibility = if (banners.itemCount == 0) View.GONE else View.VISIBLE
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            val top = offset == 0
            if (top != atTop) {
                atTop = top
                onTopReached(top)
            }
        })
        pageLoading.setOnRetryListener {
            @Suppress("UNCHECKED_CAST")
            (recyclerView.adapter as? androidx.paging.PagingDataAdapter<*, *>)?.retry()
        }
    }

    override fun loadData() {
        onReady()
    }

    /** The page is first on screen. */
    open fun onReady() {}

    override fun onFragmentDestroyView() {
        onRelease()
        recyclerView.adapter = null
        bannerPager.adapter = null
    }

    /** The page's views go away: drop what they hold. */
    open fun onRelease() {}

    /** The banners scrolled fully in ([isTop]) or out of view; pull-to-refresh works only at the top. */
    open fun onTopReached(isTop: Boolean) {
        refreshLayout.isEnabled = isTop
    }

    /** The notice a non-VIP user gets; closing it opens the VIP card. */
    fun getVipNotice(): VipNotice = VipNotice { (this as? VipCardCallback)?.showVipCard(getBizType()) }

    open fun isVipUser(): Boolean = AccountRepository.getInstance().isVipValid()

    /** The grid's paging state: a finished refresh ends the pull-to-refresh spinner. */
    fun onLoadStates(states: CombinedLoadStates) {
        if (states.refresh !is LoadState.Loading) refreshLayout.isRefreshing = false
    }

    fun showLoading() = pageLoading.showLoading()

    fun hideLoading() = pageLoading.hideLoading()

    fun showContent() {
        emptyState.visibility = View.GONE
        pageLoading.showContent()
    }

    fun showEmpty() {
        pageLoading.showContent()
        emptyState.visibility = View.VISIBLE
    }

    fun showError() = pageLoading.showError()
}
