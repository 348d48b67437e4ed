package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kl.services_login.newv.login.LoginFragment
import com.kl.services_login.newv.signup.SignupFragment

/** The login page's two tabs: log in (type 100) and sign up (type 101). */
class LoginTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment = when (tabTypes[position]) {
        100 -> LoginFragment()
        else -> SignupFragment()
    }

    companion object {
        val tabTypes = listOf(100, 101)
    }
}
