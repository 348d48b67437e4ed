package com.kl.module_me.ui.fragment.purchase_record

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.purchase.PurchaseRecordAdapter
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import kotlinx.coroutines.launch
import viewmodel.ComicPurchaseViewModel

/** The purchase records' comic tab: the unlocked comics; a tap opens the comic. */
class ComicPurchaseRecordFragment : BaseVp2Fragment() {

    private var contentAdapter: PurchaseRecordAdapter? = null

    private val viewModel: ComicPurchaseViewModel by lazy {
        ViewModelProvider(requireActivity())[ComicPurchaseViewModel::class.java]
    }

    override fun setupObservers(rootView: View) {
        viewModel.loading.observe(viewLifecycleOwner) {
            // The first page is handed to the list right after the source reports it.
            if (it) recyclerView.postDelayed({ showFirstPage(contentAdapter) }, 100)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingData.collect { data ->
                val adapter = contentAdapter ?: PurchaseRecordAdapter(requireActivity()).also { created ->
                    contentAdapter = created
                    created.addLoadStateListener(::handleLoadStates)
                }
                adapter.submitData(data)
            }
        }
    }

    override fun <VH : RecyclerView.ViewHolder> getRVContentAdapter(): RecyclerView.Adapter<VH> =
        contentAdapter as RecyclerView.Adapter<VH>
}

/**
 * Ends a record page's loading once its first page is in: an empty list shows the empty state,
 * otherwise the list fades in.
 */
fun BaseVp2Fragment.showFirstPage(adapter: RecyclerView.Adapter<*>?) {
    hideLoading()
    if (adapter?.itemCount == 0) {
        loadStateView.showState(1, recyclerView, ::onRetryButtonClicked)
        loadingHelper.finishLoading(recyclerView, refreshLayout)
    } else {
        loadingHelper.finishLoadingDelayed(150, 300, recyclerView, refreshLayout)
    }
}
