/*
 * Feeds a ViewPager2 with two invite pages, rules first and then common problems, and builds a new
 * fragment each time a page is asked for. The page count comes from the factory map, but the page
 * at each position comes from the shared companion list, so both must hold the same page types.
 */
package app.invite

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.services_share.ui.invite.fragment.CommonProblemFragment
import com.kl.services_share.ui.invite.fragment.RulesChildFragment

class InvitePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    // 使用 KV Map 存储页面类型到Fragment的映射
    private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
        RULES_PAGE to { RulesChildFragment() },
        COMMON_PROBLEM_PAGE to { CommonProblemFragment() },
    )

    override fun getItemCount(): Int = fragmentFactories.size

    /**
     * Position 1 looks up type 1 and so builds CommonProblemFragment; a type with no factory
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        // 使用fragmentFactories获取对应的Fragment，并进行空值检查
        return fragmentFactories[getPageTypes()[position]]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    companion object {
        const val RULES_PAGE = 0
        const val COMMON_PROBLEM_PAGE = 1

        private val pageTypes = mutableListOf<Int>()

        fun getPageTypes() : List<Int> {
            return if (pageTypes.isNotEmpty()){
                pageTypes
            }else{
                with(pageTypes){
                    add(RULES_PAGE)
                    add(COMMON_PROBLEM_PAGE)
                }
                pageTypes
            }
        }
    }
}
