package com.kl.module_me.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.loading.RBLoadingView

/**
 * A record list page inside the Me module's pagers: a list, a loading view over it and a state
 * view (1 = empty, 2 = failed) with a retry button. A page supplies its adapter (under one of the
 * adapter names) and sets up its observers in one of the init hooks; the base attaches the adapter
 * when the adapter first reports load states.
 */
abstract class BaseVp2Fragment : BaseExtFragment() {

    lateinit var recyclerView: RecyclerView
        private set
    lateinit var refreshLayout: RBLoadingView
        private set
    private lateinit var stateLayout: View

    /** Shows a state over the list. */
    inner class StateHelper {
        fun show(type: Int, container: View, retry: () -> Unit) {
            container.visibility = View.INVISIBLE
            stateLayout.visibility = View.VISIBLE
            stateLayout.isActivated = type == 2
            stateLayout.setOnClickListener {
                stateLayout.visibility = View.GONE
                container.visibility = View.VISIBLE
                retry()
            }
        }

        fun setState(type: Int, container: View, retry: () -> Unit) = show(type, container, retry)
        fun showState(type: Int, container: View, retry: () -> Unit) = show(type, container, retry)
    }

    /** Ends the loading view: at once, or after a delay with a fade of the given length. */
    inner class LoadingHelper {
        fun load(container: View, loading: View) {
            loading.visibility = View.GONE
            if (stateLayout.visibility != View.VISIBLE) container.visibility = View.VISIBLE
        }

        fun loadWithDelay(delay: Long, duration: Long, container: View, loading: View) {
            loading.animate().alpha(0f).setStartDelay(delay).setDuration(duration).withEndAction {
                loading.alpha = 1f
                load(container, loading)
            }.start()
        }

        fun loadDelayed(delay: Long, duration: Long, container: View, loading: View) =
            loadWithDelay(delay, duration, container, loading)
        fun transition(container: View, loading: View) = load(container, loading)
        fun transitionDelayed(delay: Long, duration: Long, container: View, loading: View) =
            loadWithDelay(delay, duration, container, loading)
        fun finishLoading(container: View, loading: View) = load(container, loading)
        fun finishLoadingDelayed(delay: Long, duration: Long, container: View, loading: View) =
            loadWithDelay(delay, duration, container, loading)
    }

    private val states = StateHelper()
    private val loading = LoadingHelper()

    val stateView get() = states
    val loadStateView get() = states
    fun loadStateLayout() = states
    fun stateViewHelper() = states

    val loader get() = loading
    val browseLoader get() = loading
    val loadingHelper get() = loading
    fun loader() = loading
    fun transitionHelper() = loading

    /** The list, under the names the pages use for it. */
    val stateKey: RecyclerView get() = recyclerView
    val browseType: RecyclerView get() = recyclerView
    fun stateContainer(): RecyclerView = recyclerView
    fun requestTag(): RecyclerView = recyclerView

    /** The loading view, likewise. */
    val cacheKey: View get() = refreshLayout
    val source: View get() = refreshLayout
    fun loadingView(): View = refreshLayout
    fun loadOptions(): View = refreshLayout

    override fun getLayoutId(): Int = R.layout.fragment_base_vp2

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflateRootView(inflater, container, savedInstanceState)
        recyclerView = root.findViewById(R.id.base_list)
        refreshLayout = root.findViewById(R.id.base_loading)
        stateLayout = root.findViewById(R.id.base_state)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver(view)
        initObservers(view)
        initViews(view)
        setupObservers(view)
    }

    open fun initObserver(rootView: View) {}
    open fun initObservers(rootView: View) {}
    open fun initViews(rootView: View) {}
    open fun setupObservers(rootView: View) {}

    /** The page's list adapter; a page overrides one of these names. */
    open fun <VH : RecyclerView.ViewHolder?> createAdapter(): RecyclerView.Adapter<VH> = getRecyclerAdapter<RecyclerView.ViewHolder>() as RecyclerView.Adapter<VH>
    open fun <VH : RecyclerView.ViewHolder> getRecyclerAdapter(): RecyclerView.Adapter<VH> = getAdapter<VH>()
    open fun <VH : RecyclerView.ViewHolder?> getAdapter(): RecyclerView.Adapter<VH> = getRVContentAdapter<RecyclerView.ViewHolder>() as RecyclerView.Adapter<VH>
    open fun <VH : RecyclerView.ViewHolder> getRVContentAdapter(): RecyclerView.Adapter<VH> =
        throw IllegalStateException("no list adapter")

    fun showLoading() = refreshLayout.showLoading()

    fun hideLoading() = refreshLayout.hideLoading()

    fun dismissLoadingDialog() = hideLoading()

    /** Retries a failed page load of a paging adapter. */
    open fun onRetryButtonClicked() {
        (recyclerView.adapter as? PagingDataAdapter<*, *>)?.retry()
    }

    /**
     * The adapter's load states: the first report attaches the adapter to the list; a failed
     * first load shows the failed state with retry.
     */
    open fun onLoadStateChanged(loadStates: CombinedLoadStates) {
        if (recyclerView.adapter == null) {
            recyclerView.adapter = createAdapter<RecyclerView.ViewHolder>()
        }
        if (loadStates.refresh is LoadState.Error) {
            states.show(2, recyclerView, ::onRetryButtonClicked)
            loading.load(recyclerView, refreshLayout)
        }
    }

    fun onLoadStatesChanged(loadStates: CombinedLoadStates) = onLoadStateChanged(loadStates)
    fun handleLoadState(loadStates: CombinedLoadStates) = onLoadStateChanged(loadStates)
    fun handleLoadStates(loadStates: CombinedLoadStates) = onLoadStateChanged(loadStates)
}
