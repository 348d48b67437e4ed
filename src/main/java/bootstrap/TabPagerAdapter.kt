package bootstrap

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.module_gardarix.ui.VIPZVideoFragment
import com.kl.module_manga.ui.MangaFragment
import com.kl.module_me.ui.fragment.MeFragment
import com.kl.module_video.ui.VideoFragment

/**
 * The main screen's pages, one per tab type in [tabTypes]: 0 the manga module, 2 the video module, 5 the VIP zone,
 * 999 the user's own (Me) tab, which is last. A type whose module is not in the app has no page.
 */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /** position → tab type of every tab that is shown. */
    val badgeTabs = LinkedHashMap<Int, Int>().apply { tabTypes.forEachIndexed { position, type -> put(position, type) } }

    var selectedPosition = 0
        private set

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment = when (tabTypes[position]) {
        0 -> MangaFragment()
        2 -> VideoFragment()
        5 -> VIPZVideoFragment()
        999 -> MeFragment()
        else -> throw IndexOutOfBoundsException("no page for tab type ${tabTypes[position]}")
    }

    companion object {
        val tabTypes: List<Int> = listOf(0, 2, 5, 999)

        /** tab type → its position. */
        val typeToPosition: Map<Int, Int> = tabTypes.withIndex().associate { it.value to it.index }
    }
}
