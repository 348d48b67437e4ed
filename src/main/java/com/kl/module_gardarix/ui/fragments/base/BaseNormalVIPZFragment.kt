package com.kl.module_gardarix.ui.fragments.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.loading.RBLoadingView
import com.kl.module_gardarix.R

/**
 * A VIP-zone grid of one list type ([getType]) under the zone's content warning and switch, with
 * pull-to-refresh, a loading state and an empty state. The subclass gives the grid's adapter.
 */
abstract class BaseNormalVIPZFragment : BaseExtFragment() {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyState: ImageView
    private lateinit var pageLoading: RBLoadingView

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>?

    override fun getLayoutId(): Int = R.layout.fragment_vipz_normal_list

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.list)
        emptyState = view.findViewById(R.id.empty_state)
        pageLoading = view.findViewById(R.id.page_loading)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = createAdapter()
        pageLoading.setOnRetryListener { (recyclerView.adapter as? PagingDataAdapter<*, *>)?.retry() }
        return view
    }

    /** The zone's list type this page shows. */
    fun getType(): Int = arguments?.getInt(ARG_TYPE) ?: 0

    /** The zone's settings on this device (the warning answered, the switch). */
    fun getConfig(app: Application): SharedPreferences = app.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE)

    /** The grid's paging state; a new adapter from the subclass goes on the grid here. */
    fun handleLoadStates(states: CombinedLoadStates) {
        val current = createAdapter()
        if (recyclerView.adapter !== current) recyclerView.adapter = current
        if (states.refresh !is LoadState.Loading) swipeRefreshLayout.isRefreshing = false
    }

    /** Stops the refresh spinner and the loading state when the page goes away. */
    fun cancelLoading() {
        swipeRefreshLayout.isRefreshing = false
        pageLoading.hideLoading()
    }

    fun showContent() {
        emptyState.visibility = View.GONE
        pageLoading.showContent()
    }

    fun hideLoading() = pageLoading.hideLoading()

    fun showEmpty() {
        pageLoading.showContent()
        emptyState.visibility = View.VISIBLE
    }

    fun showError() = pageLoading.showError()

    companion object {
        private const val ARG_TYPE = "vipz_type"
        private const val CONFIG_NAME = "vipz_zone"

        /** [fragment] showing list [type]. */
        fun <T : BaseNormalVIPZFragment> withType(fragment: T, type: Int): T =
            fragment.apply { arguments = bundleOf(ARG_TYPE to type) }
    }
}
