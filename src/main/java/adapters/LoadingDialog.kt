package adapters

import androidx.fragment.app.Fragment
import com.kl.bizlibrary.ui.fragment.main.BaseNormalFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.kl.module_video.ui.fragments.VideoBannerFragment
import com.kl.module_video.ui.fragments.VideoNormalFragment

/** The video tab's pages: the featured grid for its first tab, a column grid for each column tab. */
class LoadingDialog(fragment: Fragment, generation: Long) : BaseRoamTabPager2Adapter(fragment, generation) {
    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return if (tab.type == 0) VideoBannerFragment() else BaseNormalFragment.withPageId(VideoNormalFragment(), tab.id)
    }
}
