package com.kl.module_video.ui.fragments.banner

import android.content.Intent
import android.net.Uri
import app.log.AppLogger
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import model.BannerData

/** One banner of the featured grid: a tap opens its link. */
class VideoBannerItemFragment : BaseBannerItemFragment() {

    private var link: String = ""

    override fun onDataBound(data: BannerData) {
        link = (data as? VideoBannerData)?.link ?: ""
    }

    override fun onBannerClicked() {
        if (link.isEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /** A video banner: its id, image and the link it opens. */
    class VideoBannerData(itemId: String, imageUrl: String, val link: String) : BannerData(itemId, imageUrl)
}
