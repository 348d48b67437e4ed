/*
 * Shows browse records from an activity-scoped paging flow and builds a new list adapter for each
 * PagingData the flow emits. A true reload flag hides loading and runs a short background wait,
 * then picks an empty state or a delayed load from the adapter's item count. Flags from the shared
 * RecordViewModel are forwarded to the adapter as edit mode and select-all. The lateinit adapter
 * exists only after the flow's first emission, so getAdapter and those observers rely on that
 * order.
 */
package com.kl.module_me.ui.fragment.browse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import viewmodel.BrowseRecordViewModel
import viewmodel.RecordViewModel
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.welromex.WelroMexAdapter
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoWelroMexFragment : BaseVp2Fragment() {

    private lateinit var browseListAdapter: WelroMexAdapter
    /**
     * Scoped to the activity, so every fragment of the same activity reads the same reload flag
     * and paging flow.
     */
    private val recordViewModel: BrowseRecordViewModel by lazy {
        ViewModelProvider(requireActivity())[BrowseRecordViewModel::class.java]
    }
    private val sharedViewModel: RecordViewModel by activityViewModels()

    override fun initObserver(rootView: View) {
        recordViewModel.reloadFlag.observe(this) { shouldReload ->
            if (shouldReload) {
                hideLoading()
                loadRecords()
            }
        }
        // If the flow is null, the safe call below collects nothing and the adapter is never
        // created.
        val pagingFlow = recordViewModel.pagingFlow
        lifecycleScope.launch {
            withContext(Dispatchers.Main.immediate) {
                pagingFlow?.collect { pagingData ->
                    browseListAdapter = WelroMexAdapter(requireActivity())
                    // The listener is attached before submitData so the new adapter reports its
                    // first load states.
                    browseListAdapter.addLoadStateListener { loadState ->
                        handleLoadStates(loadState)
                    }
                    browseListAdapter.submitData(pagingData)
                }
            }
        }
        sharedViewModel.emptyState.observe(this){ isEditMode ->
            browseListAdapter.setEditMode(isEditMode)
        }
        sharedViewModel.errorState.observe(this){ isAllChecked ->
            browseListAdapter.setAllChecked(isAllChecked)
        }
    }

    override fun <VH : RecyclerView.ViewHolder?> getAdapter(): RecyclerView.Adapter<VH> {
        // An unchecked cast; the caller's VH type is not verified.
        return browseListAdapter as RecyclerView.Adapter<VH>
    }

    private fun loadRecords() {
        // Completes after a short delay, then shows either the empty state or the loaded list
        Observable.create<String> { emitter ->
            Thread.sleep(100)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // With no items, state 1 is shown with a retry callback and the loader runs at
                    // once; otherwise the loader is called with 150 and 300.
                    if (browseListAdapter.itemCount == 0) {
                        stateView.showState(1, stateKey) {
                            onRetryButtonClicked()
                        }
                        loader.load(stateKey, this@VideoWelroMexFragment.cacheKey)
                    } else {
                        loader.loadDelayed(
                            150,
                            300,
                            stateKey,
                            this@VideoWelroMexFragment.cacheKey
                        )
                    }
                }
            })
    }
}
