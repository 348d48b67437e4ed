package com.kl.module_me.ui.fragment.favor

import adapter.FavorListAdapter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import com.kl.module_me.ui.fragment.purchase_record.showFirstPage
import kotlinx.coroutines.launch
import viewmodel.FavorShareViewModel

/** The favourites screen's comic page. */
class ComicFavorFragment : BaseVp2Fragment(), FavorListAdapter.Listener {

    private var favorListAdapter: FavorListAdapter? = null

    private val shareViewModel: FavorShareViewModel by lazy {
        ViewModelProvider(requireActivity())[FavorShareViewModel::class.java]
    }

    override fun initObserver(rootView: View) {
        shareViewModel.comicRefreshEvent().observe(viewLifecycleOwner) {
            if (it) recyclerView.postDelayed({ showFirstPage(favorListAdapter) }, 100)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            shareViewModel.comicPagingData().collect { data ->
                val adapter = favorListAdapter ?: FavorListAdapter(requireActivity(), this@ComicFavorFragment).also {
                    favorListAdapter = it
                    it.addLoadStateListener(::onLoadStatesChanged)
                }
                adapter.submitData(data)
            }
        }
    }

    override fun <VH : RecyclerView.ViewHolder> getRVContentAdapter(): RecyclerView.Adapter<VH> =
        favorListAdapter as RecyclerView.Adapter<VH>
}
