/*
 * Hosts a tabbed main screen in which a ViewPager2, with user swiping turned off, is kept in step
 * with a TabLayout: tab selection moves the pager, and page changes made in code move the tab
 * back. Data comes from a MainViewModel keyed by this activity's hashCode. Its LiveData events,
 * routed through handleEvent, open an update or prompt dialog, show the floating button, or
 * refresh the last tab's icon. Selecting the tab of type 5 is gated behind a PrivacyDialog, whose
 * confirm callback either selects that tab or starts a login request. Lifecycle hooks pause and
 * resume the floating-button helper and re-sync the bottom bar and tab visuals on every resume.
 */
package com.kl.codeo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import stack.ActivityStack
import base.BaseActivity as BaseActivity2
import app.service.ServiceLocator
import app.account.AccountRepository
import event.EventBean
import loginapi.LogoutEvent
import fab.FabHelper
import helper.LayoutHelper
import toast.ToastHelper
import state.AppState
import prompt.PromptDialog
import app.strings.AppBootstrap
import app.ui.ViewPagerHelper
import dialog.CommonDialog
import dialog.LoadingDialog
import dialog.UpdateDialog
import app.wallet.LoginRequest
import bootstrap.MainViewModel
import bootstrap.TabPagerAdapter
import checkin.view.CheckInPresenter
import com.google.android.material.tabs.TabLayout

class MainActivity : BaseActivity2(), View.OnClickListener, CommonDialog.Callback {

    companion object {
        /**
         * Puts the same boolean flag as startWithBundle plus the module id; both extra keys are
         * resolved through AppBootstrap at call time.
         */
        fun start(activity: Activity, moduleId: Int) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(AppBootstrap.getLocalizedString(30117), true)
            intent.putExtra(AppBootstrap.getLocalizedString(30474), moduleId)
            activity.startActivity(intent)
        }

        fun startWithBundle(activity: Activity, bundleKey: String?, bundle: Bundle?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(AppBootstrap.getLocalizedString(30117), true)
            // TextUtils.isEmpty is true for null, so the bundle is attached only with a usable
            // key; otherwise the intent carries just the flag.
            if (bundle != null && !TextUtils.isEmpty(bundleKey)) {
                intent.putExtra(bundleKey!!, bundle)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * The committed tab: onTabSelected compares against it to ignore repeats, and reselects it
     * when the agreement dialog blocks a switch.
     */
    private var selectedTab: TabLayout.Tab? = null
    private var noticeDialog: UpdateDialog? = null
    private var promptDialog: PromptDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var fabButton: ImageView? = null
    private var fabHelper: FabHelper? = null
    private var alertDialog: CommonDialog? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var pagerAdapter: TabPagerAdapter? = null
    private var checkDialog: PrivacyDialog? = null
    /**
     * Starts at zero, so the first back press is always far more than 1500 ms later and only shows
     * the toast.
     */
    private var lastBackPressTime: Long = 0L
    /**
     * -1 means nothing is committed yet, so the first onPageSelected for position 0 still differs
     * and syncs the tab.
     */
    private var selectedPosition: Int = -1
    /**
     * Recorded by setFabVisible; event 20002 does not show the button while this is 99.
     */
    private var lastOpFrom: Int = -1
    private var bottomBar: ConstraintLayout? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null

    private val activityRequestCode = 1000
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }
    /**
     * Mirrors the tabs added in setupTabs, in adapter order; updateTabBadge changes the icon of
     * the last entry.
     */
    private val tabs = ArrayList<TabLayout.Tab>()
    private var rootLayout: ConstraintLayout? = null

    override fun isBackEnabled() = true

    override fun onSaveState(savedInstanceState: Bundle) {
        // no state to save
    }

    /**
     * Uses the same hashCode key as the observers in setupObservers, so results reach LiveData
     * this activity watches.
     */
    fun requestData() {
        viewModel.loadData(hashCode())
    }

    override fun unregisterEvents() {
        ServiceLocator.registry.getInstance().get(CheckInPresenter::class.java).checkIn(this)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onBackKeyPressed() {
        // A second press within 1.5 seconds exits the app
        if (System.currentTimeMillis() - lastBackPressTime <= 1500L) {
            ActivityStack.remove(this)
            finish()
            android.os.Process.killProcess(android.os.Process.myPid())
        } else {
            Toast.makeText(this, AppBootstrap.getLocalizedString(60002), Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        setContentView(2131427537)
        // Views and checkDialog must exist before setupObservers attaches click listeners and the
        // agreement callback. Data is requested only on a fresh start, not when state is restored.
        initViews()
        setupObservers()
        if (savedInstanceState == null) {
            requestData()
        }
    }

    fun initViews() {
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        fabButton = findViewById(R.id.btn_fab)
        bottomBar = findViewById(R.id.rl_floating_tab_user)
        titleText = findViewById(R.id.tv_tab_user)

        subtitleText = findViewById(R.id.tv_tab_mine)
        titleText?.let { it.text = AppBootstrap.getLocalizedString(60006) }
        subtitleText?.let { it.text = AppBootstrap.getLocalizedString(60007) }

        rootLayout = findViewById(R.id.main_activity_bg)

        viewPager?.let {
            // Keeps up to five pages alive on each side; with input disabled, only tab selection
            // and setCurrentItem change pages.
            it.offscreenPageLimit = 5
            it.isUserInputEnabled = false
            it.setFadingEdgeLength(0)
            it.isHorizontalFadingEdgeEnabled = false
            ViewPagerHelper.disableOverScroll(it)
            pagerAdapter = TabPagerAdapter(this)
            it.adapter = pagerAdapter
        }

        // Created before setupTabs because the tab listener reads it.
        checkDialog = PrivacyDialog(this)
        setupTabs()
        // Requires btn_fab in the layout, or the !! throws.
        fabHelper = FabHelper(fabButton!!)
    }

    fun setupTabs() {
        // Clears selection and the mirror list before rebuilding; returns early if any of the
        // three components is missing.
        selectedTab = null
        tabs.clear()
        if (tabLayout == null || viewPager == null || pagerAdapter == null) return

        val count = pagerAdapter!!.itemCount
        for (i in 0 until count) {
            val tab = tabLayout!!.newTab()
            tab.setIcon(getTabIconRes(i))
            tab.tag = TabPagerAdapter.tabTypes[i]
            tabs.add(tab)
            tabLayout!!.addTab(tab, false)

            // A tab is shown only when its index is a key in the adapter's badgeTabs map; all
            // others are GONE.
            tab.view.visibility = if (i in pagerAdapter!!.badgeTabs) View.VISIBLE else View.GONE
        }

        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (selectedTab != null && tab == selectedTab) return

                val pos = tab?.position ?: 0
                val type = TabPagerAdapter.tabTypes[pos]

                // TabLayout has already moved its selection, so reselecting the previous tab
                // undoes it. If nothing was committed yet, the new tab stays highlighted, but the
                // pager is not moved.
                if (type == 5 && viewModel.needsAgreement() && checkDialog != null) {
                    checkDialog?.show()
                    selectedTab?.let { tabLayout!!.selectTab(it) }
                    return
                }

                // Commits in order: position, tab, bottom bar, adapter, then pager.
                selectedPosition = pos
                selectedTab = tab
                updateBottomBar()
                pagerAdapter!!.selectPosition(selectedPosition)
                viewPager!!.setCurrentItem(selectedPosition, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (tabLayout != null && viewPager != null && pagerAdapter != null) {
                    // Syncs the tab when the page changed from code elsewhere. Because selectedTab
                    // is set before selectTab, the listener returns at its first check, so no
                    // second setCurrentItem happens and selectedPosition keeps its old value.
                    if (selectedPosition != position && position < tabLayout!!.tabCount) {
                        val smooth = viewPager!!.scrollState == ViewPager2.SCROLL_STATE_IDLE ||
                                viewPager!!.scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        selectedTab = tabLayout!!.getTabAt(position)
                        tabLayout!!.selectTab(selectedTab, smooth)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // Moves the tab indicator onto the pager's current page.
        tabLayout!!.setScrollPosition(viewPager!!.currentItem, 0f, true)
    }

    private fun setupObservers() {
        fabButton?.setOnClickListener(this)
        bottomBar?.setOnClickListener(this)

        // All three streams feed handleEvent, which switches on the event code.
        viewModel.tabsLive(hashCode())?.observe(this) { handleEvent(it) }
        viewModel.fabLive(hashCode())?.observe(this) { handleEvent(it) }
        viewModel.dialogLive(hashCode())?.observe(this) { handleEvent(it) }

        // Fires after a floating-button click. The loading dialog from onClick is dismissed first,
        // and a null value throws at the !!.
        viewModel.loadingLive().observe(this) { success ->
            loadingDialog?.dismiss()
            if (success!!) {
                // On success the button is hidden with opFrom 0, and a reward dialog is shown with
                // this activity as its callback.
                setFabVisible(0, 0, false)
                val reward = viewModel.signReward()
                alertDialog = CommonDialog(this, 1)
                alertDialog!!.setTitle(AppBootstrap.getLocalizedString(60077))
                    .setMessage(AppBootstrap.getLocalizedString(60078))
                    .setRewardTitle(reward?.title)
                    .setRewardDescription(reward?.description)
                    .attach(this)
                    .show()
            } else {
                val error = viewModel.errorInfo()
                // Error code 1900 and 102 get their own messages; any other code, or a null error,
                // gets the generic one.
                val msg = when (error?.code) {
                    1900 -> 60544
                    102 -> 60545
                    else -> 60546
                }
                ToastHelper.showToast(this, AppBootstrap.getLocalizedString(msg))
            }
        }

        checkDialog?.setCallback(object : PrivacyDialog.AgreementCallback {
            override fun onConfirm(isChecked: Boolean) {
                viewModel.setAgreed(isChecked)
                // Once agreed, the type-5 tab is selected. Otherwise a login request is started
                // with activityRequestCode, and onActivityResult resets the dialog's checkbox when
                // it returns.
                if (viewModel.isAgreed()) {
                    selectDefaultTab()
                } else {
                    val account_login_request = ServiceLocator.registry.getInstance().get(LoginRequest::class.java)
                    account_login_request.login(this@MainActivity,
                        2,
                        activityRequestCode,
                        AppBootstrap.getLocalizedString(30916),
                        AppBootstrap.getLocalizedString(30917),
                        19
                    )
                }
            }
        })
    }

    /**
     * Selects the first tab tagged 5; a non-Int tag counts as 0. Setting selectedTab before
     * selectTab makes onTabSelected return early, so this method updates the adapter and pager
     * itself. typeToPosition must contain 5, or the !! throws.
     */
    private fun selectDefaultTab() {
        for (tab in tabs) {
            val type = tab.tag as? Int ?: 0
            if (type == 5) {
                selectedTab = tab
                val position = TabPagerAdapter.typeToPosition[type]!!
                pagerAdapter?.selectPosition(position)
                viewPager?.setCurrentItem(position, false)
                tabLayout?.selectTab(tab)
                viewModel.markShown()
                checkDialog?.dismiss()
                break
            }
        }
    }

    private fun handleEvent(event: EventBean<Boolean>) {
        // 20000 and 20001 open dialogs only for a true value, and 20001 also needs AppState to
        // require a prompt. 20002 shows the button unless lastOpFrom is 99. 20003 and 20004
        // refresh the icon whatever the value. Other codes are ignored.
        when (event.code) {
            20000 -> {
                if (event.value == true) {
                    val info = viewModel.updateInfo()
                    noticeDialog = UpdateDialog(this, info)
                    noticeDialog!!.show()
                }
            }
            20001 -> {
                if (event.value == true && AppState.getInstance().isPromptRequired()) {
                    promptDialog = PromptDialog(this, AppState.getInstance().getPromptText())
                    promptDialog!!.show()
                }
            }
            20002 -> {
                if (event.value == true && lastOpFrom != 99) {
                    setFabVisible(-1, 0, true)
                }
            }
            20003, 20004 -> {
                updateTabBadge()
            }
        }
    }

    fun setFabVisible(opFrom: Int, type: Int, showState: Boolean) {
        // Recorded before the null check, so it is kept even when there is no button.
        lastOpFrom = opFrom
        if (fabButton == null) return

        // When asked to show, the view model's hidden flag still wins. When visible, an open
        // helper is opened again, a helper that is not closed gets setState, and a closed one is
        // left alone. With a null helper, neither comparison matches.
        if (showState) {
            if (viewModel.isFabHidden()) {
                fabHelper?.hide()
                fabButton?.visibility = View.GONE
            } else {
                fabButton?.visibility = View.VISIBLE
                when {
                    fabHelper?.isOpen() == true -> fabHelper?.open()
                    fabHelper?.isClosed() == false -> fabHelper?.setState()
                }
            }
        } else {
            fabHelper?.hide()
            fabButton?.visibility = View.GONE
        }
    }

    fun refreshBottomBar(opFrom: Int, type: Int, value: Boolean) {
        // The parameters do not affect the result; it only re-applies the view model's bottom-bar
        // visibility.
        updateBottomBar()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_fab -> {
                // This loading dialog stays up until loadingLive reports and its observer
                // dismisses it.
                loadingDialog = LoadingDialog(this)
                loadingDialog!!.setMessage(AppBootstrap.getLocalizedString(60106))
                loadingDialog!!.show()
                viewModel.onFabClicked()
            }
            R.id.rl_floating_tab_user -> {
                // The bottom bar opens the login screen with code 600000.
                ServiceLocator.registry.getInstance().get(LogoutEvent::class.java).openLoginActivityWithCode(this, 600000)
            }
        }
    }

    override fun onActivityPause() {
        super.onActivityPause()
        // The helper is paused only while the button is shown, matching the check in
        // onActivityResume.
        if (fabButton?.visibility == View.VISIBLE && fabHelper != null) {
            fabHelper?.pause()
        }
    }

    override fun onActivityResume() {
        super.onActivityResume()
        fabButton?.let {
            if (it.visibility == View.VISIBLE) {
                // A visible button is resumed only if the view model still allows it; otherwise it
                // is hidden without resuming.
                if (viewModel.shouldShowFab()) fabHelper?.resume() else it.visibility = View.GONE
            }
        }
        // These run on every resume, so badge, icon and bottom-bar state follow changes made on
        // other screens.
        updateBottomBar()
        updateTabBadge()
        updateTabBadgeVisibility()
        rootLayout?.let { LayoutHelper.applyState(it, AccountRepository.getInstance().getDigitCodes()) }
    }

    override fun onActivityStart() {
        super.onActivityStart()
        // Re-attaches the view model to this activity on each start.
        viewModel.attach(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A module intent replaces the current intent and jumps to the position found for its tab
        // among badgeTabs, if the tab is valid. Any other intent returns to page 0 and reloads
        // data.
        if (isActive()) {
            val tab = viewModel.getTabFromIntent(intent)
            if (viewModel.isModuleIntent(intent)) {
                setIntent(intent)
                if (viewModel.isValidTab(tab)) {
                    val pos = viewModel.findPosition(pagerAdapter?.badgeTabs ?: LinkedHashMap(), tab)
                    viewPager?.setCurrentItem(pos, false)
                }
            } else {
                viewPager?.setCurrentItem(0, false)
                requestData()
            }
        }
    }

    private fun updateBottomBar() {
        val visibility = if (viewModel.isBottomBarVisible()) View.VISIBLE else View.GONE
        // Returns early when the visibility is unchanged; with no bar, the assignment below does
        // nothing.
        bottomBar?.let { if (visibility == it.visibility) return }
        bottomBar?.visibility = visibility
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Drops dialog and tab references and releases the button helper.
        selectedTab = null
        checkDialog = null
        fabHelper?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the login request started from the agreement callback is handled here.
            activityRequestCode -> checkDialog?.resetCheckState()
        }
    }

    fun updateTabBadgeVisibility() {
        // Skips the update until tabs exist and the adapter maps type 5 to a position.
        if (tabs.isEmpty() || tabLayout == null || pagerAdapter == null) return
        if (!TabPagerAdapter.typeToPosition.containsKey(5)) return

        val userPos = TabPagerAdapter.typeToPosition[5]!!
        val isVip = AccountRepository.getInstance().isVipEnable()
        // The type-5 tab is shown only when VIP is off and isGardaRixEnable is true; any other
        // combination hides it, overriding the badgeTabs rule from setupTabs.
        val visibility = if (!isVip && AccountRepository.getInstance().isGardaRixEnable()) View.VISIBLE else View.GONE
        tabLayout!!.getTabAt(userPos)?.view?.let {
            it.visibility = visibility
        }
    }

    fun updateTabBadge() {
        if (tabs.size > 0) {
            // Picks one of two drawables for the last tab, depending on hasUnread for this
            // activity's key; with no tabs, nothing happens.
            tabs.last().setIcon(if (viewModel.hasUnread(hashCode())) 2131165941 else 2131165677)
        }
    }

    fun getTabIconRes(position: Int): Int {
        // With no adapter, the type-0 drawable is returned. A type not listed below throws
        // IndexOutOfBoundsException, so a new tab type needs its own branch here.
        if (pagerAdapter == null) return 2131165278
        return when (TabPagerAdapter.tabTypes[position]) {
            0 -> 2131165278
            2 -> 2131165974
            1 -> 2131165960
            999 -> 2131165677
            5 -> 2131165688
            else -> throw IndexOutOfBoundsException()
        }
    }
}
