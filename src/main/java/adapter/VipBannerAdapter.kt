package adapter

import androidx.fragment.app.Fragment
import app.banner.BannerData
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import com.kl.module_gardarix.ui.fragments.banner.VIPZVideoRecBannerItemFragment

/** The banner strip of the VIP zone, the video tab and the manga tab: each banner opens by its type (content, link, VIP card). */
class VipBannerAdapter(banners: List<BannerData>, fragment: Fragment) : BaseBannersAdapter(banners, fragment) {
    override fun createItemFragment(): BaseBannerItemFragment = VIPZVideoRecBannerItemFragment()
}
