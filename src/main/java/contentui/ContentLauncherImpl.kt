package contentui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.manga.detail.MangaBookDetailActivity
import app.navigation2.ContentLauncher

/** Start-up's [ContentLauncher]: a content item opens the manga book's detail. */
class ContentLauncherImpl : ContentLauncher {

    override fun launchFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, whoRequest: Int) {
        launcher.launch(MangaBookDetailActivity.intent(fragment.requireContext(), contentId))
    }

    override fun launchContent(activity: Activity, requestCode: Int, contentId: String, whoRequest: Int) {
        activity.startActivityForResult(MangaBookDetailActivity.intent(activity, contentId), requestCode)
    }
}
