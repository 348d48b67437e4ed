/*
 * Answers whether an activity shows any fragment that reports itself visible. The activity's
 * support FragmentManager goes to hasVisibleFragment, which asks each of that manager's fragments
 * through isVisibleFragment. Only fragments implementing VisibilityAware can count, and fragments
 * held by child managers are never examined.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 可见片段检查器
 * 
 * 用于检查当前Activity中是否有可见的Fragment
 */
object VisibleFragmentChecker {
    /**
     * 检查当前Activity中是否有任何可见的Fragment
     * 
     * @param fragmentActivity 要检查的FragmentActivity实例
     * @return 如果有可见的Fragment返回true，否则返回false
     */
    fun isAnyFragmentVisible(fragmentActivity: FragmentActivity): Boolean {
        val fragmentManager = fragmentActivity.supportFragmentManager
        return hasVisibleFragment(fragmentManager)
    }

    /**
     * 检查FragmentManager中是否包含可见的Fragment
     * 
     * @param fragmentManager 要检查的FragmentManager
     * @return 如果有可见的Fragment返回true，否则返回false
     */
    fun hasVisibleFragment(fragmentManager: FragmentManager): Boolean {
        val fragments = fragmentManager.fragments

        // 检查fragments列表是否为空
        if (fragments.isEmpty()) {
            return false
        }

        // 从最后添加的Fragment开始倒序检查
        for (i in fragments.indices.reversed()) {
            if (isVisibleFragment(fragments[i])) {
                return true
            }
        }

        return false
    }

    /**
     * 检查单个Fragment是否可见
     * 
     * @param fragment 要检查的Fragment实例
     * @return 如果Fragment实现了VisibilityAware接口且可见则返回true，否则返回false
     */
    fun isVisibleFragment(fragment: Fragment?): Boolean {
        // The is-check smart-casts the fragment so isFragmentVisible can be called. A null
        // fragment, or one that does not implement VisibilityAware, counts as not visible.
        return fragment != null && fragment is VisibilityAware && fragment.isFragmentVisible()
    }
}
