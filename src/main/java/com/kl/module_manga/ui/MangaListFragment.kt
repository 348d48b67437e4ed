package com.kl.module_manga.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.Listener
import bean.MangaContentItem
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import config.AppConfig
import datasource.BannerDataSource
import datasource.NormalDataSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A paged comic grid: the rank list, or the column [pageId] when there is one. */
class MangaListFragment : BaseNormalFragment(), Listener<MangaContentItem> {
    private val adapter = MangaPagingAdapter()
    private val loadStateListener: (CombinedLoadStates) -> Unit = { onLoadStateChanged(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        adapter.addLoadStateListener(loadStateListener)
        refreshLayout().setOnRefreshListener { adapter.refresh() }
        val pager = Pager(PagingConfig(AppConfig.instance.pageSize, initialLoadSize = AppConfig.instance.pageSize)) {
            if (pageId().isEmpty()) BannerDataSource(this) else NormalDataSource(this, pageId())
        }
        viewLifecycleOwner.lifecycleScope.launch { pager.flow.collectLatest { adapter.submitData(it) } }
        return root
    }

    override fun onDestroyView() {
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 3)

    @Suppress("UNCHECKED_CAST")
    override fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    override fun onNothingToShow() = showEmpty()

    override fun onItem(position: Int, data: MangaContentItem?) {
        data?.let { openContent(requireActivity(), it.contentId) }
    }

    override fun onFinished(result: Boolean) {
        activity?.runOnUiThread {
            hideLoading()
            showContent()
        }
    }
}
