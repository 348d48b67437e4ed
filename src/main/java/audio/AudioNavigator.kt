package audio

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.service.AppModule

/** Opens a VIP-zone video's detail page for the other modules (history, menus, purchase records, VIP-zone banners). */
interface AudioNavigator : AppModule {
    fun openAudio(activity: Activity, requestCode: Int, contentId: String)

    fun launchVideoDetail(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String)
}
