package com.kl.bizlibrary.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.loading.RBLoadingView

/**
 * A paged grid of one page (a column, [pageId]) with pull-to-refresh, a loading state and an empty
 * state. The subclass gives the grid's adapter and layout; when it swaps its adapter, the grid
 * takes the new one with its next load state.
 */
abstract class BaseNormalFragment : BaseExtFragment() {

    private lateinit var refresh: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyState: ImageView
    private lateinit var pageLoading: RBLoadingView

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>

    /** Neither content nor an error: the page has nothing to show. */
    abstract fun onNothingToShow()

    override fun getLayoutId(): Int = R.layout.fragment_normal_list

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createContentView(inflater, container, savedInstanceState)
        refresh = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.list)
        emptyState = view.findViewById(R.id.empty_state)
        pageLoading = view.findViewById(R.id.page_loading)
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = createAdapter()
        pageLoading.setOnRetryListener {
            (recyclerView.adapter as? androidx.paging.PagingDataAdapter<*, *>)?.retry()
        }
        return view
    }

    /** A page whose grid filled while it was off screen lays it out again once it shows. */
    override fun onFragmentVisible() {
        refresh.requestLayout()
    }

    override fun onFragmentDestroyView() {
        recyclerView.adapter = null
    }

    /** The page's id: the column it shows. */
    fun pageId(): String = arguments?.getString(ARG_PAGE_ID) ?: ""

    fun refreshLayout(): SwipeRefreshLayout = refresh

    /** The grid's paging state; a new adapter from the subclass goes on the grid here. */
    fun onLoadStateChanged(states: CombinedLoadStates) {
        val current = createAdapter()
        if (recyclerView.adapter !== current) recyclerView.adapter = current
        if (states.refresh !is LoadState.Loading) refresh.isRefreshing = false
        if (states.refresh is LoadState.NotLoading && current.itemCount == 0 && states.append.endOfPaginationReached) {
            onNothingToShow()
        }
    }

    fun showContent() {
        emptyState.visibility = View.GONE
        pageLoading.showContent()
    }

    fun hideLoading() = pageLoading.hideLoading()

    fun showEmpty() {
        pageLoading.showContent()
        emptyState.isActivated = false
        emptyState.visibility = View.VISIBLE
    }

    fun showError() = pageLoading.showError()

    companion object {
        private const val ARG_PAGE_ID = "page_id"

        /** [fragment] with the page id it shows. */
        fun <T : Fragment> withPageId(fragment: T, pageId: String): T =
            fragment.apply { arguments = bundleOf(ARG_PAGE_ID to pageId) }
    }
}
