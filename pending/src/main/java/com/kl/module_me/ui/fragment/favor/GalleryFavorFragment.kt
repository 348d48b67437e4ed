package com.kl.module_me.ui.fragment.favor

import Aa.c_2
import Aa.g_2
import Da.b_2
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
import wc.c0_2

class GalleryFavorFragment : BaseVp2Fragment(), FavorListAdapter.Listener {

    private lateinit var favorListAdapter: FavorListAdapter

    private val favorRecordViewModel: FavorRecordViewModel by activityViewModels()
    /**
     * Scoped to the activity, so fragments of the same activity share this instance.
     */
    private val shareViewModel: FavorShareViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            FavorShareViewModel::class.java
        )
    }

    private fun loadData(){
        // The source emits no String, only completion after about 100 ms, so all loading happens
        // in onComplete.
        c_2.c<String> {
            Thread.sleep(100)
            it.onComplete()
        }
            .g(Pa.a_2.a())
            .d(Ca.a_2.a())
            .a(object : g_2<String>{
                override fun b(d: b_2) {}
                override fun a(e: Throwable) {}
                override fun c(t: String) {}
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
                        loader().loadWithDelay(150, 300, requestTag(), loadOptions())
                    }
                }
            })
    }

    override fun <VH : RecyclerView.ViewHolder?> createAdapter(): RecyclerView.Adapter<VH> {
        // Requires favorListAdapter to be assigned already; an unassigned lateinit property throws
        // on access.
        favorListAdapter.setListener(this)
        return favorListAdapter as RecyclerView.Adapter<VH>
    }

    override fun initObserver(rootView: View) {
        shareViewModel.refreshEvent().observe(this){
            // Only a true event triggers a reload; false is ignored.
            if (it){
                hideLoading()
                loadData()
            }
        }
        val pagingDataFlow = shareViewModel.pagingData()
        lifecycleScope.launch {
            withContext( c0_2.c().v()) {
                // When pagingData() returns null, nothing is collected and no adapter is created.
                pagingDataFlow?.collect { pagingData ->
                    favorListAdapter = FavorListAdapter(requireActivity(), this@GalleryFavorFragment)
                    favorListAdapter.L { combinedLoadStates ->
                        onLoadStatesChanged(combinedLoadStates)
                    }
                    favorListAdapter.Q(pagingData)
                }
            }

        }

    }


}
