/*
 * Shows video purchase records in a RecyclerView through a paging adapter fed by the paging stream
 * of a view model scoped to the activity. setupObservers starts collecting that stream and watches
 * the view model's loading flag. Each time the flag turns true, the loading dialog is dismissed
 * and, after a short background wait, the list is switched to an empty state or loading is
 * finished. The adapter exists only after the stream's first emission, and getRVContentAdapter
 * hands back that same instance.
 */
package com.kl.module_me.ui.fragment.purchase_record

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.purchase.GoodsRecordAdapter
import viewmodel.VideoPurchaseViewModel
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class VideoPurchaseRecordFragment : BaseVp2Fragment() {

    private var contentAdapter: GoodsRecordAdapter? = null

    /**
     * Scoped to the host activity, so other fragments of the same activity get the same view model
     * instance.
     */
    val viewModel: VideoPurchaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VideoPurchaseViewModel::class.java)
    }

    private fun initPageDate() {
        val pagingData = viewModel.pagingData
        lifecycleScope.launch {
            // Runs collection on the main thread, where the adapter is built and its listener
            // registered.
            withContext(Dispatchers.Main.immediate) {
                pagingData?.collect {
                    // The adapter is created and fed only on the first emission.
                    if (contentAdapter == null) {
                        contentAdapter = GoodsRecordAdapter(requireActivity())

                        contentAdapter?.apply {
                            // Passes each load state change of the adapter to handleLoadStates.
                            addLoadStateListener {
                                handleLoadStates(it)
                            }
                            submitData(it)
                        }
                    }
                }
            }
        }
    }

    override fun setupObservers(rootView: View) {
        // Only a true value acts; false is ignored.
        viewModel.loading.observe(this) {
            if (it) {
                dismissLoadingDialog()
                reloadRecords()
            }
        }

        initPageDate()
    }

    private fun reloadRecords() {
        // Wait briefly off the main thread, then update the empty or loaded state on the main thread.
        Observable.create<String> {
            Thread.sleep(100L)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                }

                // The source emits no items, so this is the only callback that does work.
                override fun onComplete() {
                    val adapter = contentAdapter
                    // A null adapter falls to the else branch, so loading still finishes with a
                    // delay.
                    if (adapter != null && adapter.itemCount == 0) {
                        loadStateView.showState(
                            1,
                            recyclerView,
                            ::onRetryButtonClicked
                        )
                        loadingHelper.finishLoading(recyclerView, refreshLayout)
                    } else {
                        loadingHelper.finishLoadingDelayed(150, 300, recyclerView, refreshLayout)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })

    }

    override fun <VH : RecyclerView.ViewHolder> getRVContentAdapter(): RecyclerView.Adapter<VH> {
        // Unchecked cast of the adapter built in initPageDate to the caller's view holder type.
        return contentAdapter as RecyclerView.Adapter<VH>
    }

}
