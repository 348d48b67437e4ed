package com.kl.module_gardarix.ui

import androidx.fragment.app.Fragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.kl.module_gardarix.ui.fragments.VIPZVideoBannerFragment
import com.kl.module_gardarix.ui.fragments.VIPZVideoNormalFragment
import com.kl.module_gardarix.ui.fragments.base.BaseNormalVIPZFragment
import com.kl.module_video.ui.VideoFragment

/**
 * The VIP zone's tab of the main screen (tab type 5): the video tab's channel strip, whose first
 * page is the zone's banner page (page 51) and each further page a zone grid under the content
 * warning.
 */
class VIPZVideoFragment : VideoFragment() {

    override fun getCategoryType(): Int = 51

    override fun createPagerAdapter(): BaseRoamTabPager2Adapter =
        ZonePages(this, System.currentTimeMillis()).apply { setTabItems(createTabItems()) }

    private class ZonePages(fragment: Fragment, generation: Long) : BaseRoamTabPager2Adapter(fragment, generation) {
        override fun createFragment(position: Int): Fragment =
            if (tabs[position].fragType == 0) VIPZVideoBannerFragment()
            else BaseNormalVIPZFragment.withType(VIPZVideoNormalFragment(), position)
    }
}
