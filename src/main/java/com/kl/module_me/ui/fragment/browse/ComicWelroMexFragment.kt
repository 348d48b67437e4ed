/*
 * Shows browse records in a list driven by two activity-scoped view models. The browse view model
 * supplies the record stream and a refresh flag. Each value the stream emits builds a fresh
 * adapter and submits that value to it, while the record view model pushes edit-mode and
 * select-all flags onto whichever adapter is current. A refresh request shows the loading view,
 * then after a short background pause chooses on the main thread between the empty state and the
 * list.
 */
package com.kl.module_me.ui.fragment.browse

import app.welromex.WelroMexAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer as RxObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.BrowseViewModel
import viewmodel.RecordViewModel

class ComicWelroMexFragment : BaseVp2Fragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val  recordViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BrowseViewModel::class.java)
    }
    private lateinit var browseListAdapter: WelroMexAdapter

    private val sharedViewModel: RecordViewModel by activityViewModels()

    override fun <VH : RecyclerView.ViewHolder> getRecyclerAdapter(): RecyclerView.Adapter<VH> {
        // Returns the adapter last assigned in the collect block, cast to the caller's view holder
        // type.
        return browseListAdapter as RecyclerView.Adapter<VH>
    }

    override fun initObservers(rootView: View) {
        recordViewModel.needRefresh.observe(this, Observer {
            if (it) {
                showLoading()
                loadRecords()
            }
        })

        val response=recordViewModel.browseRecords
        lifecycleScope.launch {
            withContext(Dispatchers.Main.immediate) {
                // If browseRecords is null, nothing is collected.
                response?.collect {
                    // Every emitted value gets a new adapter and load-state listener, which
                    // replace the previous ones.
                    browseListAdapter=WelroMexAdapter(requireActivity())
                    browseListAdapter.addLoadStateListener {
                        onLoadStateChanged(it)
                    }
                    browseListAdapter.submitData(it)
                }
            }
        }

        // These observers use this fragment as lifecycle owner, so they are removed when the
        // fragment is destroyed.
        sharedViewModel.editMode.observe(this, Observer {
            browseListAdapter.setEditMode(it)
        })

        sharedViewModel.allChecked.observe(this, Observer{
            browseListAdapter.setAllChecked(it)
        })
    }


    // Waits briefly off the main thread, then shows the empty state or switches to the list.
    private fun loadRecords() {
        Observable.create<String> {
            // The 100 ms pause runs on an IO thread, so the item count is read only after it, on
            // the main thread.
            Thread.sleep(100)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // With zero items, the state view is shown with a retry callback. Otherwise
                    // the list is revealed through a delayed transition.
                    if (browseListAdapter.itemCount == 0)  {
                        stateViewHelper().show( 1,stateContainer(), this@ComicWelroMexFragment::onRetryButtonClicked)
                        transitionHelper().transition(stateContainer(), loadingView())
                    } else transitionHelper().transitionDelayed(150, 300,stateContainer(), loadingView())
                }
            })
    }



}
