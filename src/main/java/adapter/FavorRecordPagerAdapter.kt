package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.module_me.ui.fragment.favor.ComicFavorFragment
import com.kl.module_me.ui.fragment.favor.GalleryFavorFragment

/** The favourites screen's pages: type 0 comics, type 1 galleries. */
class FavorRecordPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    object TabTypes {
        val types: List<Int> = listOf(0, 1)
    }

    override fun getItemCount(): Int = tabTypes.types.size

    override fun createFragment(position: Int): Fragment = when (tabTypes.types[position]) {
        0 -> ComicFavorFragment()
        1 -> GalleryFavorFragment()
        else -> throw IndexOutOfBoundsException()
    }

    companion object {
        val tabTypes get() = TabTypes
    }
}
