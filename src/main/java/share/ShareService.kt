package share

import android.app.Activity

/** Shares a content item ([type] 2: a video), reached through the ServiceLocator. */
interface ShareService {
    fun share(activity: Activity, contentId: String, type: Int)
}
