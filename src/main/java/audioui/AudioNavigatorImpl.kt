package audioui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import audio.AudioNavigator
import com.kl.module_gardarix.ui.activities.VIPZVideoDetailActivity

/** Opens a VIP-zone video's detail page for the other modules (history, menus, purchase records, banners). */
class AudioNavigatorImpl : AudioNavigator {
    override fun openAudio(activity: Activity, requestCode: Int, contentId: String) {
        VIPZVideoDetailActivity.start(activity, contentId)
    }

    override fun launchVideoDetail(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {
        VIPZVideoDetailActivity.startForResult(fragment, launcher, contentId)
    }
}
