package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.services_task.ui.fragment.SignInFragment
import com.kl.services_task.ui.fragment.TaskListFragment

/**
 * The task centre's pages, one per tab type: 0 the daily check-in, 1 the daily tasks, 2 the
 * newcomer tasks.
 */
class TaskPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        val tabTypes = listOf(0, 1, 2)
    }

    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment = when (val type = tabTypes[position]) {
        0 -> SignInFragment()
        else -> TaskListFragment.newInstance(type)
    }
}
