package com.kl.bizlibrary.architecture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments.
 *
 * View: onCreateView → [onCreateFragmentView] → [onCreateContentView] → [createContentView] →
 * [createView] → [inflateRootView], which inflates [getLayoutId]; a fragment overrides the step it
 * needs. Visibility: a fragment counts as visible while it is resumed and not hidden, which in a
 * pager means it is the current page; [loadData] runs the first time it becomes visible, then
 * [onFragmentVisible] each time.
 */
abstract class BaseExtFragment : Fragment() {

    private var loaded = false

    /** The layout that [inflateRootView] inflates; 0 gives an empty frame. */
    open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateFragmentView(inflater, container, savedInstanceState)

    open fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(inflater, container, savedInstanceState)

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container, savedInstanceState) ?: inflateRootView(inflater, container, savedInstanceState)

    open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateRootView(inflater, container, savedInstanceState)

    fun inflateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = getLayoutId()
        return if (layoutId == 0) FrameLayout(inflater.context) else inflater.inflate(layoutId, container, false)
    }

    fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateRootView(inflater, container, savedInstanceState)

    fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateRootView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        onFragmentResume()
        if (!isHidden) becameVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) becameVisible()
    }

    private fun becameVisible() {
        if (!loaded) {
            loaded = true
            loadData()
        }
        onFragmentVisible()
    }

    override fun onDestroyView() {
        onFragmentDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        onFragmentDestroy()
        super.onDestroy()
    }

    open fun onFragmentResume() {}

    /** The fragment is on screen: the current pager page, or shown again after being hidden. */
    open fun onFragmentVisible() {}

    /** The first load, run when the fragment first becomes visible. */
    open fun loadData() {}

    /** Load again after a failure. */
    open fun onDataTryReload() = loadData()

    open fun onFragmentDestroyView() {}

    open fun onFragmentDestroy() {}

    /** The page's data starts loading. */
    open fun onDataLoading() {}

    /** The page's data could not be loaded. */
    open fun onDataLoadFailed() {}

    /** A page's category panel data: its presence shows the panel and its button. */
    class CategoryData
}
