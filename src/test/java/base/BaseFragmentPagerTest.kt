package base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.kl.bizlibrary.architecture.BaseExtFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class BaseFragmentPagerTest {

    class Page : BaseExtFragment() {
        val events = mutableListOf<String>()
        override fun loadData() { events += "load" }
        override fun onFragmentVisible() { events += "visible" }
    }

    class Host : FragmentActivity() {
        lateinit var pager: ViewPager2
        val pages = listOf(Page(), Page())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            pager = ViewPager2(this)
            pager.id = android.R.id.list
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = pages.size
                override fun createFragment(position: Int): Fragment = pages[position]
            }
            setContentView(pager)
        }
    }

    @Test
    fun aPageBecomesVisibleWhenThePagerShowsIt() {
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("load", "visible"), host.pages[0].events)
        assertEquals(emptyList<String>(), host.pages[1].events)

        host.pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("load", "visible"), host.pages[1].events)
    }
}
