package tips

import android.view.View
import android.widget.TextView
import com.kl.module_gardarix.R
import com.kl.module_gardarix.pcywbutil.VIPZJZVideoStreamPlayer

/**
 * Shows the VIP-zone player's panel in its three states: 1 playing (no panel), 2 locked (log-in,
 * diamond unlock), 3 finished (replay, and next while there is an episode to go to).
 */
class RoamTipsHelper {
    private var episodeEnabled = false

    fun setEpisodeEnabled(enabled: Boolean) {
        episodeEnabled = enabled
    }

    fun showTips(player: VIPZJZVideoStreamPlayer, type: Int) {
        player.getNextRepeatLayout()?.visibility = if (type == 1) View.GONE else View.VISIBLE
        val locked = type == 2
        player.findViewById<View>(R.id.buy_custom).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.diamond_layout).visibility = if (locked) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.repeat_custom).visibility = if (type == 3) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.next_custom).visibility = if (type == 3 && episodeEnabled) View.VISIBLE else View.GONE
        if (!locked) player.findViewById<TextView>(R.id.next_repeat_tips).text = ""
    }

    /** The locked panel: the diamond unlock shows for a [trial] episode, with its [price] in diamonds. */
    fun bindTrialInfo(player: VIPZJZVideoStreamPlayer, trial: Boolean, price: Long) {
        player.findViewById<View>(R.id.diamond_layout).visibility = if (trial) View.VISIBLE else View.GONE
        player.findViewById<TextView>(R.id.diamond_custom).text = if (trial) price.toString() else ""
    }
}
