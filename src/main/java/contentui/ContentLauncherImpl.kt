package contentui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.navigation2.ContentLauncher
import com.kl.module_manga.ui.reading.MangaBookReadingActivity

/** Start-up's [ContentLauncher]: a content item opens in the manga reader at its first chapter. */
class ContentLauncherImpl : ContentLauncher {

    override fun launchFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, whoRequest: Int) {
        launchContent(fragment.requireActivity(), 0, contentId, whoRequest)
    }

    override fun launchContent(activity: Activity, requestCode: Int, contentId: String, whoRequest: Int) {
        MangaBookReadingActivity.start(activity, contentId, "", 0, 0)
    }
}
