package share

import android.app.Activity
import android.content.Intent
import config.AppConfig

/**
 * Hands a content item to the system share sheet: the app's share link (the share content that
 * start-up stores in AppConfig) and the item's id, as plain text.
 */
class ShareServiceImpl : ShareService {
    override fun share(activity: Activity, contentId: String, type: Int) {
        val link = AppConfig.instance.shareContent?.buoyUrl ?: ""
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$link\n$contentId".trim())
        activity.startActivity(Intent.createChooser(send, null))
    }
}
