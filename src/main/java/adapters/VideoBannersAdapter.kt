package adapters

import androidx.fragment.app.Fragment
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import com.kl.bizlibrary.ui.fragment.main.adapters.BaseBannersAdapter
import com.kl.module_video.ui.fragments.banner.VideoBannerItemFragment
import model.BannerData

/** The featured grid's banner strip. */
class VideoBannersAdapter(banners: List<BannerData>, fragment: Fragment) : BaseBannersAdapter(banners, fragment) {
    override fun createItemFragment(): BaseBannerItemFragment = VideoBannerItemFragment()
}
