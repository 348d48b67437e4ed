package helper

import android.view.View
import android.widget.TextView
import app.R
import com.kl.module_video.pcywbutil.JZVideoStreamPlayer

/**
 * Shows the player's panel in its three states: 1 playing (no panel), 2 locked (unlock, VIP and
 * log-in buttons with the unlock price), 3 finished (replay, and next while there is one).
 */
class TvRoamViewTipsHelper {
    private var hasNext = false

    fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    fun showTips(player: JZVideoStreamPlayer, type: Int) {
        val panel = player.getNextRepeatLayout()
        panel.visibility = if (type == 1) View.GONE else View.VISIBLE
        val locked = type == 2
        player.findViewById<View>(R.id.iv_buy).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.iv_vip).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.iv_ticket).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.iv_retry).visibility = if (type == 3) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.iv_next).visibility = if (type == 3 && hasNext) View.VISIBLE else View.GONE
        if (!locked) player.findViewById<TextView>(R.id.next_repeat_tips).text = ""
    }

    /** The locked panel: the unlock button shows while the episode is [locked], with its [price] in diamonds. */
    fun updateTips(player: JZVideoStreamPlayer, locked: Boolean, price: Long) {
        player.findViewById<View>(R.id.iv_buy).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<TextView>(R.id.next_repeat_tips).text = if (locked) price.toString() else ""
    }
}
