package authui

import android.app.Activity
import android.content.Intent
import app.service.ServiceLocator
import auth.AuthService
import com.kl.module_me.ui.activity.CountryListActivity
import com.kl.module_me.ui.activity.LinkedActivity
import com.kl.services_login.newv.Login2Activity
import home.HomeActivity
import stack.ActivityStack

/** Start-up's [AuthService]: the login page, the social-account link page and the country list. */
class AuthServiceImpl : AuthService {

    override fun startLogin(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, Login2Activity::class.java), requestCode)
    }

    override fun bind(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, LinkedActivity::class.java), requestCode)
    }

    /** The account's verification is its social-account link page. */
    override fun open(activity: Activity, forResult: Boolean) {
        val intent = Intent(activity, LinkedActivity::class.java)
        if (forResult) activity.startActivityForResult(intent, 0) else activity.startActivity(intent)
    }

    override fun sendCode(activity: Activity, code: String, type: Int) {
        activity.startActivity(Intent(activity, CountryListActivity::class.java))
    }

    /**
     * Where a user who has just signed up goes (PasswordActivity), as the login page sends a
     * logged-in user: with [clearTop] the other open screens close, then home opens.
     */
    override fun openLogin(activity: Activity, clearTop: Boolean) {
        if (clearTop) ActivityStack.getAll().forEach { if (it !== activity) it.finish() }
        ServiceLocator.getInstance().getService(HomeActivity::class.java).openMainWithBundle(activity, "", null)
    }
}
