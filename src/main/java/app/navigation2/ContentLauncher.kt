package app.navigation2

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.service.AppModule

interface ContentLauncher : AppModule {
    fun launchFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, whoRequest: Int)
    fun launchContent(activity: Activity, requestCode: Int, contentId: String, whoRequest: Int)
}
