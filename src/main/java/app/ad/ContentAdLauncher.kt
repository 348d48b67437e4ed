package app.ad

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.service.AppModule

/**
 * 广告展示接口。
 */
interface ContentAdLauncher : AppModule {
    /** Activity 场景：直接传 Activity */
    fun showAd(activity: Activity, requestCode: Int, contentId: String)

    /** Fragment 场景：传入 launcher */
    fun showAdInFragment(
        fragment: Fragment,
        launcher: ActivityResultLauncher<Intent>,
        contentId: String
    )
}
