/*
 * Keeps a paged list in this fragment in step with shared view models. The adapter is rebuilt and
 * fed from the browse view model's paging flow. The record view model's edit-mode and all-checked
 * flags are passed on to that adapter. When loading becomes true, a short background delay runs
 * first, and then a load is started whose kind depends on whether the adapter already holds items.
 */
package com.kl.module_me.ui.fragment.browse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.welromex.WelroMexAdapter
import viewmodel.BrowseViewModel
import viewmodel.RecordViewModel
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GalleryWelroMexFragment : BaseVp2Fragment() {

    private lateinit var browseListAdapter: WelroMexAdapter

    /**
     * Scoped to the hosting activity, so this fragment shares the instance with other fragments of
     * that activity.
     */
    val browseViewModel by lazy {
        ViewModelProvider(requireActivity())[BrowseViewModel::class.java]
    }

    private val recordViewModel by activityViewModels<RecordViewModel>()

    override fun <VH : RecyclerView.ViewHolder?> createAdapter(): RecyclerView.Adapter<VH> {
        return browseListAdapter as RecyclerView.Adapter<VH>
    }

    override fun initViews(rootView: View) {

        // Only true emissions do work; false is ignored.
        browseViewModel.loadingState.observe(this) {
            if (it) {
                hideLoading()

                loadRecords()
            }
        }

        val pagingFlow = browseViewModel.pagingData
        lifecycleScope.launch {
            withContext(Dispatchers.Main.immediate) {
                // A null flow collects nothing. Each emission builds a fresh adapter and its
                // load-state listener before submitting the data.
                pagingFlow?.collect { data ->
                    browseListAdapter = WelroMexAdapter(requireActivity())

                    browseListAdapter.addLoadStateListener { loadStates -> handleLoadState(loadStates) }

                    browseListAdapter.submitData(data)
                }
            }
        }

        recordViewModel.editMode.observe(this) {
            browseListAdapter.setEditMode(it)
        }

        recordViewModel.allChecked.observe(this) {
            browseListAdapter.setAllChecked(it)
        }
    }

    private fun loadRecords() {
        // Emits no items, only completes after a 100 ms delay
        Observable.create<String> {
            // Runs on the io scheduler, so the sleep does not block the main thread.
            Thread.sleep(100)

            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    // With an empty adapter, a state view with a retry action is shown and loading
                    // starts at once. Otherwise loadWithDelay is called with 150 and 300.
                    if (browseListAdapter.itemCount == 0) {
                        stateView.showState(1, browseType, this@GalleryWelroMexFragment::onRetryButtonClicked)

                        browseLoader.load(browseType, source)
                    } else {
                        browseLoader.loadWithDelay(150, 300, browseType, source)
                    }
                }
            })
    }
}
