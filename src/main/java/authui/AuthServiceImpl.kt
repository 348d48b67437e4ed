package authui

import android.app.Activity
import android.content.Intent
import auth.AuthService
import com.kl.module_me.ui.activity.CountryListActivity
import com.kl.module_me.ui.activity.LinkedActivity
import com.kl.services_login.newv.Login2Activity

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

    override fun openLogin(activity: Activity, clearTop: Boolean) {
        val intent = Intent(activity, Login2Activity::class.java)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
