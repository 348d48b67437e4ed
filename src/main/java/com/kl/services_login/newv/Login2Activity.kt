/*
 * Hosts the login and sign-up screen: a ViewPager2 of two pages tied to a TabLayout, an overlay
 * view for the login record, an agreement checkbox with links, and a skip button. onActivityCreate
 * must have LoginViewModel parse the intent before initViews, because initViews copies loginFrom
 * into loginType. That value then decides the skip button, the default tab, the back-key result
 * and the skip click. Activity results are forwarded to whichever single page or overlay is on
 * screen. Back presses defer to the overlay, finish with RESULT_OK, or need a second press within
 * 1500 ms to reach the home screen.
 */
package com.kl.services_login.newv

import toast.ToastHelper
import com.kl.services_login.R
import config.AppConfig
import account.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.fragment.VisibleFragmentChecker
import app.login2.LoginViewModel
import app.net.SessionHelper
import app.strings.AppBootstrap
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kl.bizlibrary.ui.InterceptConstraintLayout
import com.kl.services_login.newv.login.LoginFragment
import com.kl.services_login.newv.login.LoginRecordFragment
import com.kl.services_login.newv.signup.SignupFragment
import adapter.LoginTabAdapter
import base.BaseActivity

/**
 * 登录页面
 *
 */
class Login2Activity : BaseActivity(), View.OnClickListener {
    /**
     * Created on first access and scoped to this activity, so the same instance survives
     * configuration changes and serves every call here.
     */
    val loginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }
    /**
     * Stays 0 until initViews copies loginViewModel.loginFrom; 600000 and 20000 are the only
     * values that show the skip button and allow leaving with RESULT_OK.
     */
    var loginType = 0 // 登录类型
        private set
    var loginRecordFragment: LoginRecordFragment? = null
    /**
     * Starts at 0, so the first back press always exceeds the 1500 ms window and only shows the
     * toast.
     */
    private var lastBackPressTime: Long = 0
    private lateinit var ivSkip: ImageView
    private lateinit var cbBottom: CheckBox
    lateinit var clLoginLayout: InterceptConstraintLayout
    lateinit var loginRecordFragmentView: View
    private lateinit var tvAnd: TextView
    private lateinit var tvAgree: TextView
    private lateinit var tvUserAgreement: TextView
    private lateinit var tvPrivacyPolicy: TextView
    private lateinit var mVp2: ViewPager2
    lateinit var mTabLayout: TabLayout
        private set

    /**
     * Reads the view directly, so it may only be called after initViews; the box starts checked.
     */
    fun isBottomChecked(): Boolean = cbBottom.isChecked


    override fun shouldShowToolbar(): Boolean = false

    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onSaveState(savedInstanceState: Bundle) {}

    override fun onBackKeyPressed() {
        // While the record overlay is showing, back never leaves the screen here; the press is
        // handed to VisibleFragmentChecker instead.
        if (loginRecordFragmentView.visibility==View.VISIBLE) {
           VisibleFragmentChecker.isAnyFragmentVisible(this)
            return
        }
        // Leaving with RESULT_OK needs both a valid session and one of the two entry types;
        // otherwise the double-press rule applies.
        if (loginViewModel.isSessionValid()){
            if (loginType == 600000 || loginType == 20000){
                setResult(RESULT_OK)
                finish()
                return
            }
        }

        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11200 is 1200
        // ms later, within 1500, and opens the home screen without finishing this activity; a
        // press at 12000 would instead show the toast again and store 12000.
        if (System.currentTimeMillis() - lastBackPressTime <= 1500) {
            val home = Intent(Intent.ACTION_MAIN)
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } else {
            ToastHelper.show(
                this,
                AppBootstrap.getLocalizedString(60002)
            )
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(R.layout.f_activity_login2)
        // parseIntent must come first because initViews reads loginFrom, and listeners are bound
        // last since they touch the lateinit views.
        loginViewModel.parseIntent(intent)
        initViews()

        bindClickListeners()
    }

    private fun initViews() {
        loginType = loginViewModel.loginFrom
        ivSkip = findViewById(R.id.skip_btn)
        clLoginLayout = InterceptConstraintLayout(this)
        clLoginLayout = findViewById(R.id.rl_root)
        tvAnd = findViewById(R.id.and_text)
        tvAgree = findViewById(R.id.agree_text)
        tvUserAgreement = findViewById(R.id.user_agreement)
        tvPrivacyPolicy = findViewById(R.id.privacy_policy)
        cbBottom = findViewById(R.id.cb_aggreement)
        // The added spaces keep the adjacent text pieces apart on screen.
        tvAnd.text = AppBootstrap.getLocalizedString(60102) + " "
        tvAgree.text = AppBootstrap.getLocalizedString(60100) + " "
        tvUserAgreement.text = AppBootstrap.getLocalizedString(60101) + " "
        tvPrivacyPolicy.text = " " + AppBootstrap.getLocalizedString(60103)
        cbBottom.isChecked = true

        mTabLayout = findViewById(R.id.tab_layout)
        mVp2 = findViewById(R.id.view_pager)

        mVp2.adapter = LoginTabAdapter(this)


        // With autoRefresh set to false, the tabs are not rebuilt if the adapter's data changes
        // later; each title comes from getTabTitle.
        TabLayoutMediator(mTabLayout, mVp2,false) { tab, position ->
            tab.setText(getTabTitle(position))
        }.attach()

        // Must run after attach, since getTabAt only finds tabs once the mediator has created
        // them.
        selectDefaultTab()
        ivSkip.visibility =
            if (loginType == 600000 ||
                loginType == 20000) View.VISIBLE
            else View.GONE

        // Assigned last, yet onBackKeyPressed and onActivityResult read it, so they rely on
        // initViews having finished.
        loginRecordFragmentView = findViewById(R.id.login_record_fragment)
    }

    private fun getTabTitle(position:Int):String {
        // Tab type 100 takes string 60087 and 101 takes 60088; any other type throws
        // IndexOutOfBoundsException, so a new tab type in LoginTabAdapter needs a case here.
        val key: Int = when (LoginTabAdapter.tabTypes[position]) {
            100 -> 60087
            101 -> 60088
            else -> throw IndexOutOfBoundsException()
        }
        return AppBootstrap.getLocalizedString(key)
    }

    fun selectDefaultTab() {
        // A fully logged-in user who did not enter as type 600000 or 20000 lands on tab 1;
        // otherwise a bound account or an authorized app picks tab 0, and everyone else gets tab
        // 1. getTabAt returns null for an absent index, which the safe call skips.
        val tab = if (AccountManager.getInstance().isFullyLoggedIn() &&
            loginType != 600000 &&
            loginType != 20000) {
            mTabLayout.getTabAt(1) // 注册页
        } else if (loginViewModel.isAccountBound()) {
            mTabLayout.getTabAt(0) // 登录页
        } else if (loginViewModel.isAuthorized(app)) {
            mTabLayout.getTabAt(0) // 登录页
        } else {
            mTabLayout.getTabAt(1) // 注册页
        }
        tab?.select()
    }

    private fun bindClickListeners() {
        tvPrivacyPolicy.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)
        ivSkip.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // At most one fragment receives the result. LoginFragment gets it when tab 0 is selected
        // and the overlay is hidden, SignupFragment when tab 1 is selected and the overlay is
        // hidden, and LoginRecordFragment while the overlay shows; break stops after the first
        // match in the manager's fragment order.
        for (fragment in supportFragmentManager.fragments) {
            if ((fragment is LoginFragment && mTabLayout.getTabAt(0)
                    ?.isSelected == true && loginRecordFragmentView.visibility != View.VISIBLE)
                || ((fragment is SignupFragment && mTabLayout.getTabAt(1)
                    ?.isSelected == true && loginRecordFragmentView.visibility != View.VISIBLE)
                        || (fragment is LoginRecordFragment) && loginRecordFragmentView.visibility == View.VISIBLE)) {
                fragment.onActivityResult(requestCode, resultCode, data)
                break
            }
        }
    }

    override fun onClick(v: View) {
        val config = AppConfig.getInstance().agreementLinks
        // hosts stays null when there is no config or no host.
        val hosts = config?.host?.let { SessionHelper.instance.resolveOriginHost(it) }
        // This check runs before the switch and applies only to the agreement links; the skip
        // button does not depend on them.
        if (v != ivSkip && (config == null || hosts.isNullOrEmpty())) {
            ToastHelper.show(
                this,
                AppBootstrap.getLocalizedString(60164)
            )
            return
        }
        when (v) {
            tvPrivacyPolicy -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    (hosts + config?.privacyPath).toUri()
                )
                startActivity(intent)
            }

            tvUserAgreement -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    (hosts + config?.userAgreementPath).toUri()
                )
                startActivity(intent)
            }

            ivSkip -> {
                // Only the two entry types act on the skip click; for any other type the button is
                // GONE anyway.
                if (loginType == 600000 ||
                    loginType == 20000) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    companion object
}
