/*
 * Shows a settings screen with three parts: a list of items built by the view model, a clear-cache
 * row whose subtitle shows the current cache size, and a bottom button whose text and colors
 * follow whether the profile is ready. An item click does one of three things: it opens another
 * screen, shows the clear-cache dialog, or, for the switch row, logs an analytics event and sends
 * the new state to the view model. Both confirm dialogs report back through onConfirm, which tells
 * them apart by the ids 3500 and 3501. Sign-out ends in the signOutResult observer, which closes
 * the other stacked activities, opens the login screen and finishes this one.
 */
package com.kl.module_me.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountRepository
import app.ui.adapter.BaseListAdapter
import analytics.Analytics
import base.BaseActivity
import com.kl.module_me.R
import app.service.ServiceLocator
import app.update.ui.ConfirmDialog
import dialog.LoadingDialog
import loginapi.LogoutEvent
import loginapi.PermissionRoute
import app.google.login.GoogleSignInHelper
import app.menu.SettingsAdapter
import app.model.SettingItem
import stack.ActivityStack
import app.strings.AppBootstrap
import util.CacheManager
import toast.ToastHelper
import app.viewmodel2.SettingsViewModel

/**
 * This activity is the click listener for the bottom button, the item listener for the adapter,
 * and the confirm listener for both dialogs.
 */
class SettingsActivity :
    BaseActivity(),
    View.OnClickListener,
    BaseListAdapter.OnItemClickListener,
    ConfirmDialog.ConfirmListener {

    private lateinit var titleText: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SettingsAdapter
    private lateinit var googleLoginHelper: GoogleSignInHelper
    private lateinit var clearCacheDialog: ConfirmDialog
    /**
     * Holds the index of the clear-cache row in settingItems. initViews sets it to the first item
     * of type 6. It is used to set that row's subtitle and to redraw only that row after clearing.
     */
    private var clearCachePosition: Int = 5
    /**
     * The adapter gets this same list, so a subtitle changed here shows on screen once
     * notifyItemChanged runs.
     */
    private var settingItems: List<SettingItem> = ArrayList()

    private lateinit var loadingDialog: LoadingDialog

    /**
     * Created on first use. ViewModelProvider hands back the same instance for this activity's
     * scope.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    private lateinit var logoutText: TextView
    private lateinit var logoutDialog: ConfirmDialog

    /**
     * initViews runs before setupObservers because the observers and the click listener use
     * logoutText and loadingDialog, which initViews assigns.
     */
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        lifecycleHelper().register(this)

        googleLoginHelper = GoogleSignInHelper(this, null)
        initViews()
        setupObservers()
    }

    private fun setupObservers() {
        logoutText.setOnClickListener(this)
        viewModel.signOutResult.observe(this) {
            // Close every other open activity once signing out has finished
            if (ActivityStack.activities.isNotEmpty()) {
                ActivityStack.activities.forEach { activity ->
                    if (activity != this) {
                        activity.finish()
                    }
                }
            }
            // Closes the loading dialog that onConfirm showed before sign-out started.
            loadingDialog.dismiss()
            ServiceLocator.get<LogoutEvent>().openLoginActivity(this)
            finish()
        }

        // The emitted value is ignored. The event only closes the loading dialog shown when the
        // switch row was toggled.
        viewModel.vipEnabled.observe(this) {
            loadingDialog.dismiss()
        }
    }

    private fun initViews() {
        // The size is read first so it can be placed on the clear-cache row's subtitle.
        val cacheSize = CacheManager.getSize(this)

        titleText = findViewById(R.id.tv_title)
        titleText.text = AppBootstrap.getLocalizedString(60398)

        recyclerView = findViewById(R.id.rv_settings)
        recyclerView.layoutManager = LinearLayoutManager(this)

        settingItems = viewModel.buildSettings()
        // Type 6 is the clear-cache entry
        clearCachePosition = settingItems.indexOfFirst { it.type == 6 }
        settingItems[clearCachePosition].subtitle = cacheSize

        adapter = SettingsAdapter(this, R.layout.item_setting, settingItems)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            navigateBack()
        }

        // The ids 3500 and 3501 come back as the type argument of onConfirm, which uses them to
        // tell the two dialogs apart.
        clearCacheDialog = ConfirmDialog(this, 3500)
        clearCacheDialog.title(AppBootstrap.getLocalizedString(60400))
            .message(AppBootstrap.getLocalizedString(60402)).cancelable(true).showCancel(true)
            .listener(this)

        logoutDialog = ConfirmDialog(this, 3501)
        logoutDialog.title(AppBootstrap.getLocalizedString(60010))
            .message(AppBootstrap.getLocalizedString(60403))
            .content(AccountRepository.instance.accessToken!!).cancelable(true)
            .showCancel(true).listener(this)


        logoutText = findViewById(R.id.tv_logout);
        logoutText.visibility = View.VISIBLE;
        // The ready branch styles the button the same way updateLogoutButton does. The other
        // branch sets only the text and leaves the layout's colors.
        val isLogin: Boolean = viewModel.isProfileReady(getApp())
        if (isLogin) {
            logoutText.text = AppBootstrap.getLocalizedString(60452)
            logoutText.setBackgroundColor(
                ContextCompat.getColor(
                    this, R.color.color_accent
                )
            )
            // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            logoutText.setTextColor(-0x1)
        } else {
            logoutText.text = AppBootstrap.getLocalizedString(60399)
        }

        loadingDialog = LoadingDialog(this)
    }


    /**
     * Chooses the action by the clicked item's type, not its position. Branches that act in place
     * return null, so no activity starts.
     */
    override fun onItemClick(view: View, position: Int) {
        val intent: Intent? = when (settingItems[position].type) {
            0 -> Intent(this, InformationActivity::class.java)
            1 -> {
                val connectionIntent = Intent(this, LinkedActivity::class.java)
                connectionIntent.putExtra(
                    AppBootstrap.getLocalizedString(30944), true
                )
                connectionIntent
            }

            2 -> Intent(this, BlockListActivity::class.java)
            3 -> Intent(this, LanguageActivity::class.java)
            6 -> {
                clearCacheDialog.show()
                null
            }

            4 -> Intent(this, AboutUsActivity::class.java)
            5 -> Intent(this, CreatorCenterActivity::class.java)
            7 -> Intent(this, DeleteAccountActivity::class.java)
            8 -> {
                // isChecked is read once per click, and that one value goes to analytics,
                // AccountRepository and the view model. The loading dialog stays up until
                // vipEnabled emits.
                if (view is SwitchCompat) {
                    val switchView = view as SwitchCompat
                    // Picks which raw string is logged as the action value, based on whether the
                    // switch is on.
                    val actionResId = if (switchView.isChecked) {
                        30294
                    } else {
                        30295
                    }
                    val params = Bundle()
                    params.putString(
                        AppBootstrap.getLocalizedString(30354),
                        AppBootstrap.getRawString(actionResId)
                    )
                    params.putBoolean(
                        AppBootstrap.getLocalizedString(30065),
                        ServiceLocator.get<PermissionRoute>().isAccountActive()
                    )
                    Analytics.track(
                        this,
                        AppBootstrap.getLocalizedString(30277),
                        params
                    )
                    AccountRepository.instance.setGardaRixEnable(switchView.isChecked)
                    loadingDialog.show()
                    viewModel.setGardaRixEnabled(switchView.isChecked)
                }
                null
            }

            else -> null
        }
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun isNavigationEnabled(): Boolean {
        return false
    }

    public override fun onActivityStart() {
        super.onActivityStart()
        // Refreshes the Google session state so that onConfirm's isSignedIn check sees the current
        // value.
        googleLoginHelper.refreshSignedInState()
    }


    override fun onActivityResume() {
        super.onActivityResume()
        // Restyles the button each time the screen resumes, because the profile state may have
        // changed while another screen was open.
        updateLogoutButton()
    }

    /**
     * Both branches set text, background and text color, so the button restyles correctly
     * whichever way the state changes.
     */
    private fun updateLogoutButton() {
        val isLoggedIn = viewModel.isProfileReady(getApp())
        if (isLoggedIn) {
            logoutText.text = AppBootstrap.getLocalizedString(60452)
            logoutText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_accent))
            logoutText.setTextColor(-0x1)
        } else {
            logoutText.text = AppBootstrap.getLocalizedString(60399)
            logoutText.setBackgroundColor(-0x1)
            logoutText.setTextColor(ContextCompat.getColor(this, R.color.color_text_primary))
        }
    }

    /**
     * Only the bottom button uses this listener. With a ready profile it opens the login screen
     * with code 600000; otherwise it shows the sign-out dialog.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_logout) {
            if (viewModel.isProfileReady(getApp())) {
                ServiceLocator.get<LogoutEvent>()
                    .openLoginActivityWithCode(this, 600000)
                return
            } else {
                logoutDialog.show()
            }
        }
    }

    override fun onConfirm(type: Int) {
        if (type == 3500) {
            CacheManager.clear(this)
            clearCacheDialog.dismiss()
            // Measures the cache again after clearing and redraws only that row.
            settingItems[clearCachePosition].subtitle = CacheManager.getSize(this)
            adapter.notifyItemChanged(clearCachePosition)
            ToastHelper.show(this, AppBootstrap.getLocalizedString(60404))
        } else if (type == 3501) {
            loadingDialog.show()
            // If a Google session exists, the view model step runs only after Google sign-out
            // calls back. In either case, the signOutResult observer finishes the flow.
            if (googleLoginHelper.isSignedIn) {
                googleLoginHelper.signOut { viewModel.observeSignOutEvent() }
            } else {
                viewModel.observeSignOutEvent()
            }
            logoutDialog.dismiss()
        }
    }


    /**
     * Nothing is saved, because onActivityCreate rebuilds the views and dialogs.
     */
    override fun onSaveState(savedInstanceState: Bundle) {
    }

    public override fun onRestoreState(savedInstanceState: Bundle) {
    }

    companion object
}
