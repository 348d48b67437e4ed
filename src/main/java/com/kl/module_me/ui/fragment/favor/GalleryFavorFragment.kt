/*
 * Shows a favorites list fed by paging data from an activity-shared view model, and reloads it
 * when that view model raises a refresh event. For each paging emission, initObserver builds a new
 * adapter, hooks its load states and submits the data. A refresh waits 100 ms on an IO thread,
 * then loads on the main thread. favorListAdapter is read by createAdapter and loadFavorData, so a
 * paging emission must have assigned it first.
 */
package com.kl.module_me.ui.fragment.favor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import adapter.FavorListAdapter
import viewmodel.FavorRecordViewModel
import viewmodel.FavorShareViewModel
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class GalleryFavorFragment : BaseVp2Fragment(), FavorListAdapter.Listener {

    /**
     * Replaced by a new instance on every paging emission.
     */
    private lateinit var favorListAdapter: FavorListAdapter

    private val favorRecordViewModel: FavorRecordViewModel by activityViewModels()
    /**
     * Resolved through requireActivity, so other fragments of the same activity share it, and it
     * needs the fragment attached on first access.
     */
    private val shareViewModel: FavorShareViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            FavorShareViewModel::class.java
        )
    }

    private fun loadFavorData(){
        // Emits no items and only completes, so onComplete is the single place a load starts, and
        // errors are ignored.
        Observable.create<String> {
            Thread.sleep(100)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String>{
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {}
                override fun onNext(t: String) {}
                override fun onComplete() {
                    // 列表为空时先设置状态再加载
                    if (favorListAdapter.itemCount == 0) {
                        loadStateLayout().setState(
                            1,
                            requestTag(),
                            this@GalleryFavorFragment::onRetryButtonClicked
                        )
                        loader().load(requestTag(), loadOptions())
                    } else {
                        // A non-empty list keeps its items and reloads through loadWithDelay with
                        // 150 and 300.
                        loader().loadWithDelay(150, 300, requestTag(), loadOptions())
                    }
                }
            })
    }

    override fun <VH : RecyclerView.ViewHolder?> createAdapter(): RecyclerView.Adapter<VH> {
        // Sets this fragment as listener on the adapter from the latest emission.
        favorListAdapter.setListener(this)
        return favorListAdapter as RecyclerView.Adapter<VH>
    }

    override fun initObserver(rootView: View) {
        // Only a true value triggers a reload.
        shareViewModel.refreshEvent().observe(this){
            if (it){
                hideLoading()
                loadFavorData()
            }
        }
        val pagingDataFlow = shareViewModel.pagingData()
        lifecycleScope.launch {
            withContext( Dispatchers.Main.immediate) {
                // A null flow skips collection, so no adapter is created.
                pagingDataFlow?.collect { pagingData ->
                    favorListAdapter = FavorListAdapter(requireActivity(), this@GalleryFavorFragment)
                    favorListAdapter.addLoadStateListener { combinedLoadStates ->
                        onLoadStatesChanged(combinedLoadStates)
                    }
                    favorListAdapter.submitData(pagingData)
                }
            }

        }

    }


}
