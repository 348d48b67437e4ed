/*
 * Handles taps on one banner page, where the bound BannerData's type picks the action. The options
 * are opening a content detail screen, sending a view intent for the banner link, launching a
 * viewing screen through LoginRequest, or opening a link that is treated either as a URI or as a
 * package target. Data arrives through onDataBound and is kept in bannerData; each click path
 * reads it and does nothing, or shows a toast, when the field it needs is absent. The four result
 * launchers are registered in onCreate, so any click path that passes one relies on onCreate
 * having already run.
 */
package com.kl.module_gardarix.ui.fragments.banner

import toast.ToastHelper
import audio.AudioNavigator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import app.log.AppLogger
import app.navigation2.ContentLauncher
import app.strings.AppBootstrap
import app.wallet.LoginRequest
import com.kl.bizlibrary.ui.fragment.main.BaseBannerItemFragment
import app.banner.BannerData
import app.service.ServiceLocator

class VIPZVideoRecBannerItemFragment : BaseBannerItemFragment() {
    /**
     * 需要跳转类型
     * 0 virtual/comicDetail
     * 1 dataUrl
     * 2 VipViewingActivity
     * 4 link
     * 其他：不跳转
     */
    @Override
    override fun onBannerClicked() {
        super.onBannerClicked()
        // When no data is bound the type falls back to 1, and openDataUrl then returns at once
        // because bannerData is null; type 3, or any value other than 0, 1, 2 and 4, does nothing.
        val bannerType: Int = bannerData?.type ?: 1
        when (bannerType) {
            0 -> {
                openContentDetail()
            }

            1 -> openDataUrl()
            2 -> openVipViewing()
            4 -> openLink(requireActivity())
        }
    }

    /**
     * Assigned in onCreate; each launcher routes its result to the matching on...Result method.
     */
    lateinit var vipViewingLauncher: ActivityResultLauncher<Intent>

    lateinit var mangaDetailLauncher: ActivityResultLauncher<Intent>

    lateinit var videoDetailLauncher: ActivityResultLauncher<Intent>

    lateinit var otherLauncher: ActivityResultLauncher<Intent>

    private fun openContentDetail() {
        val action = bannerData?.action
        // action.offset serves as the content kind and action.tab as the identifier passed on; a
        // null action gives -1, so both that case and an empty tab return early.
        val type: Int = if (action != null) action.offset else -1
        val url: String? = if (action != null) action.tab else null
        if (type == -1 || url.isNullOrEmpty()) {
            return
        }
        // Only kinds 0 and 2 launch anything: kind 0 goes to ContentLauncher with
        // mangaDetailLauncher, kind 2 goes to AudioNavigator with videoDetailLauncher, and any
        // other kind, such as 1, is silently ignored.
        when (type) {
            0 -> {
                ServiceLocator.instance.get(ContentLauncher::class.java).launchFromFragment(
                    this,
                    mangaDetailLauncher,
                    url,
                    6
                )
            }

            2 -> {
                ServiceLocator.instance.get(AudioNavigator::class.java).launchVideoDetail(this, videoDetailLauncher, url)
            }
        }
    }

    private fun openLink(context: Activity) {
        val link = bannerData?.link
        var openLink = link ?: ""
        // A blank or null link only shows toast 60009; otherwise a link starting with localized
        // string 30432, compared case-insensitively, is opened as a URI and anything else is
        // treated as a package target.
        if (!openLink.isBlank()) {
            if (openLink.startsWith(AppBootstrap.getLocalizedString(30432),ignoreCase = true)) {
                openUrl(context, openLink)
            } else {
                openPackage(context, openLink)
            }
        } else {
            ToastHelper.show(requireActivity(), AppBootstrap.getLocalizedString(60009))
        }
    }

    /**
     * Builds a view intent from localized scheme 30472 plus the package name. If some activity
     * resolves it, the intent is pinned to localized package 30471 before starting; otherwise the
     * URI is rebuilt with fallback scheme 30470 and started unpinned once it resolves. A null or
     * empty name does nothing.
     */
    private fun openPackage(context: Activity, packageName: String?) {
        val intent: Intent
        val scheme: String = AppBootstrap.getLocalizedString(30472)
        val targetPackage: String = AppBootstrap.getLocalizedString(30471)
        val fallbackScheme: String = AppBootstrap.getLocalizedString(30470)
        try {
            if (packageName != null && packageName.isNotEmpty()) {
                val packageManager = context.packageManager
                intent = Intent(Intent.ACTION_VIEW)
                var uri: Uri = (scheme + packageName).toUri()
                intent.setData(uri)
                val resolveInfo = intent.resolveActivity(packageManager)
                if (resolveInfo != null) {
                    // Resolution was checked before pinning, so if the pinned package cannot
                    // handle the URI, startActivity throws and the catch below logs it and shows
                    // toast 60008.
                    intent.setPackage(targetPackage)
                } else {
                    uri = (fallbackScheme + packageName).toUri()
                    intent.setData(uri)
                    val resolveInfo1 = intent.resolveActivity(packageManager)
                    if (resolveInfo1 == null) {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                context.startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            AppLogger.instance.error(e)
            ToastHelper.show(context, AppBootstrap.getLocalizedString(60008))
        }
    }

    /**
     * Starts the view intent only after resolveActivity finds a handler, so the usual no-handler
     * case never reaches startActivity; any exception thrown on the way falls to the catch, which
     * logs it and shows toast 60008.
     */
    private fun openUrl(context: Activity, url: String) {
        try {
            val packageManager = context.packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri = url.toUri()
            intent.setData(uri)
            val resolveInfo = intent.resolveActivity(packageManager)
            if (resolveInfo != null) {
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
            }
        } catch (e: java.lang.Exception) {
            AppLogger.instance.error(e)
            ToastHelper.show(context, AppBootstrap.getLocalizedString(60008))
        }
    }

    /**
     * Unlike openUrl, no resolve check is made first, and only ActivityNotFoundException is
     * caught, so other exceptions from startActivity propagate to the caller; a null banner or
     * empty link does nothing.
     */
    private fun openDataUrl() {
        val banner = bannerData
        if (banner != null) {
            val url = banner.link
            if (!url.isNullOrEmpty()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uri: Uri = url.toUri()
                intent.setData(uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLogger.instance.error(e)
                    ToastHelper.show(requireActivity(), AppBootstrap.getLocalizedString(60008))
                }
            }
        }
    }

    private fun openVipViewing() {
        // A null extra is passed on as an empty string rather than skipping the launch; the result
        // arrives at onVipViewingResult through vipViewingLauncher.
        val videoId = bannerData?.extra ?: ""
        ServiceLocator.instance.get(LoginRequest::class.java).launchVipViewing(
            this,
            0,
            vipViewingLauncher,
            AppBootstrap.getLocalizedString(30896),
            videoId,
            104
        )
    }

    private fun onVipViewingResult(result: ActivityResult) {

    }

    private fun onMangaDetailResult(result: ActivityResult) {

    }

    private fun onVideoDetailResult(result: ActivityResult) {

    }

    private fun onOtherResult(result: ActivityResult) {

    }

    /**
     * Null until onDataBound runs, so clicks before binding take the fallback paths described in
     * onBannerClicked.
     */
    private var bannerData: BannerData? = null

    override fun onDataBound(data: BannerData) {
        super.onDataBound(data)
        bannerData = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here because AndroidX allows registerForActivityResult only before
        // the fragment reaches STARTED; the lateinit launchers throw if read before this point.
        vipViewingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVipViewingResult(it)
        }
        mangaDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onMangaDetailResult(it)
        }
        videoDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onVideoDetailResult(it)
        }
        otherLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOtherResult(it)
        }
    }

}
