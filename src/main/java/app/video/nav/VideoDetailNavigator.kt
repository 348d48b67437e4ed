package app.video.nav

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.ad.ContentAdLauncher
import com.kl.module_video.ui.activities.VideoDetailActivity

/** Opens a video's detail page for the other modules (history, menus, purchase records). */
class VideoDetailNavigator : ContentAdLauncher {
    override fun showAd(activity: Activity, requestCode: Int, contentId: String) {
        VideoDetailActivity.start(activity, contentId)
    }

    override fun showAdInFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {
        VideoDetailActivity.startForResult(fragment, launcher, contentId)
    }
}
