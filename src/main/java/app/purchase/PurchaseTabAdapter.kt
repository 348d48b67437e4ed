/*
 * Supplies the two purchase-history pages to a ViewPager2. Each position maps to a tab id, and
 * each tab id maps to a factory that builds a fresh fragment. The tab-id list lives in the
 * companion, so all adapter instances share it and it is filled on first read.
 */
package app.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.module_me.ui.fragment.BaseVp2Fragment
import com.kl.module_me.ui.fragment.purchase_record.ComicPurchaseRecordFragment
import com.kl.module_me.ui.fragment.purchase_record.VideoPurchaseRecordFragment

/**
 * Map purchase-history tab ids to the comic and video record pages.
 */
class PurchaseTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Keys are tab ids, not positions. The page count is this map's size, 2.
     */
    private val fragmentFactories: Map<Int, () -> Fragment> = mutableMapOf<Int, () -> Fragment>(
        0 to ComicPurchaseRecordFactory,
        1 to VideoPurchaseRecordFactory
    )

    override fun getItemCount(): Int = fragmentFactories.size

    /**
     * Example: position 1 gives tab id 1, which builds a VideoPurchaseRecordFragment. A tab id
     * with no factory throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        // Look up the fragment factory by the tab id at this position.
        val tabId = getTabIds()[position]
        return fragmentFactories[tabId]?.invoke()
            ?: throw IndexOutOfBoundsException()
    }

    companion object {
        private val tabIds = mutableListOf<Int>()
        /**
         * On the first call the list is empty, so ifEmpty adds 0 and 1 and returns the same list.
         * Later calls return it unchanged.
         */
        fun getTabIds(): List<Int> { return tabIds.ifEmpty {
            tabIds.add(0)
            tabIds.add(1)
            tabIds
        } }
    }

    /**
     * Each invoke returns a new fragment instance, as createFragment needs.
     */
    private object ComicPurchaseRecordFactory : () -> BaseVp2Fragment {
        override fun invoke(): BaseVp2Fragment {
            return ComicPurchaseRecordFragment()
        }
    }

    private object VideoPurchaseRecordFactory : () -> BaseVp2Fragment {
        override fun invoke(): BaseVp2Fragment {
            return VideoPurchaseRecordFragment()
        }
    }
}
