/*
 * Hosts the manga chapter reader. It reads the book id, chapter id, display type and orientation
 * from the launching intent, asks MangaBookViewModel to load the catalog and the chapter, and
 * shows the chapter in a page or stream fragment once chapterLoaded reports success. Taps from the
 * bottom menu, the catalog list, the translate panel and the back key become view-model calls.
 * When a chapter is not readable, control goes through purchase, unlock, login or recharge flows
 * obtained from ServiceLocator, and their results return through purchaseResult, unlockResult and
 * onActivityResult. initContent must bind the views and create rbLoadingDialog before
 * observeViewModel runs, because the observers and listeners use those lateinit fields.
 */
package com.kl.module_manga.ui.reading

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import catalog.MangaBookCatalogRVAdapter
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.RBBotTranslateSettingView
import com.kl.bizlibrary.ui.RBRvBotCatalogView
import com.kl.bizlibrary.ui.RBRvBotReadingView
import com.kl.bizlibrary.ui.loading.RBLoadingView
import com.kl.module_manga.pcywbutil.ui.MosaicView
import bean.MangaBookCatalogInfo
import dialog.LoadingDialog
import menu.MenuAdapter
import app.resources2.DrawableIds
import resources.LayoutIds
import app.service.ServiceLocator
import app.strings.AppBootstrap
import toast.ToastHelper
import viewmodel.MangaBookViewModel
import wallet.DialogListener
import app.wallet.LoginRequest
import wallet.PaymentListener
import wallet.PaymentRequest
import app.wallet.Recharge as RechargeRequest

/**
 * Passes itself as the listener to the login and purchase dialogs it opens, so their choices come
 * back through onDialogAction and openPaymentPage.
 */
class MangaBookReadingActivity : BaseActivity(), DialogListener, PaymentListener {
    lateinit var rbCatalogView: RBRvBotCatalogView
    /**
     * Null until the first successful chapter load; after that the same fragment is only reloaded,
     * so the page or stream choice is fixed for the life of the activity.
     */
    private var currentFragment: BaseExtFragment? = null
    /**
     * Cached from the intent by getBookId; an empty value means it has not been read yet.
     */
    private var bookId: String = ""
    /**
     * Stays -1 until loadDisplayType runs; after that 0 means stream reading and any other value
     * means page reading.
     */
    var displayType: Int = -1
    /**
     * Stays -1 until loadOrientation runs; 0 means no forced orientation and any other value
     * forces landscape.
     */
    var orientation: Int = -1
    private var bookChapterId: String = ""
    private lateinit var rbLoadingDialog: LoadingDialog
    private lateinit var rbLoadingView: RBLoadingView
    /**
     * The lookup waits for first use, so it runs against a created activity, and ViewModelProvider
     * returns the same view model while this activity's scope lives.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this@MangaBookReadingActivity).get(MangaBookViewModel::class.java)
    }
    lateinit var rootView: RBRvBotReadingView
    lateinit var menuManager: GridLayoutManager
    lateinit var menuAdapter: MenuAdapter
    lateinit var menuCatalog2Manager: LinearLayoutManager
    lateinit var menuCatalog2RVAdapter: MangaBookCatalogRVAdapter
    lateinit var rbTranslateSettingView: RBBotTranslateSettingView

    companion object {
        /**
         * The extra keys come from AppBootstrap.getRawString, and getBookId, getBookChapterId,
         * loadDisplayType and loadOrientation read the same ids back, so both sides must keep
         * 30873 to 30876 in step.
         */
        fun start(activity: Activity, BookId: String, BookChapterId: String, displayType: Int, orientation: Int) {
            val intent = Intent(activity, MangaBookReadingActivity::class.java)
            intent.putExtra(AppBootstrap.getRawString(30873), BookId)
            intent.putExtra(AppBootstrap.getRawString(30874), BookChapterId)
            intent.putExtra(AppBootstrap.getRawString(30875), displayType)
            intent.putExtra(AppBootstrap.getRawString(30876), orientation)
            activity.startActivity(intent)
        }
    }

    private val viewModel: MangaBookViewModel
        get() = viewModelLazy.value

    /**
     * Registers LiveData observers tied to this activity's lifecycle plus click and switch
     * listeners; it dereferences rbLoadingDialog, rbLoadingView and rbTranslateSettingView, so it
     * must run after initContent assigns them.
     */
    private fun observeViewModel() {
        // The blocking dialog is dismissed on both outcomes. On success, the view model's
        // targetChapterId is loaded. On failure, the spinner is hidden so the reader is not left
        // waiting.
        viewModel.purchaseResult.observe(this) { success ->
            rbLoadingDialog.dismiss()
            if (success!!) {
                ToastHelper.show(this@MangaBookReadingActivity, AppBootstrap.getRawString(60014))
                viewModel.loadChapter(viewModel.bookId, viewModel.targetChapterId)
            } else {
                rbLoadingView.hideLoading()
                ToastHelper.show(this@MangaBookReadingActivity, AppBootstrap.getRawString(30890))
            }
        }
        // Mirrors the purchase observer for unlock results and differs only in the toast texts.
        viewModel.unlockResult.observe(this) { success ->
            rbLoadingDialog.dismiss()
            if (success!!) {
                ToastHelper.show(this@MangaBookReadingActivity, AppBootstrap.getRawString(60016))
                viewModel.loadChapter(viewModel.bookId, viewModel.targetChapterId)
            } else {
                rbLoadingView.hideLoading()
                ToastHelper.show(this@MangaBookReadingActivity, AppBootstrap.getRawString(30891))
            }
        }
        // Retry reads the ids through getBookId and getBookChapterId, which also push them into
        // the view model again before loading.
        rbLoadingView.setOnRetryListener {
            rbLoadingView.showLoading()
            viewModel.loadChapter(getBookId(), getBookChapterId())
        }
        // The flag alone is not enough; isChapterReady must also hold, otherwise the error view
        // with its retry action is shown.
        viewModel.chapterLoaded.observe(this) { success ->
            if (success!! && viewModel.isChapterReady()) {
                updateReadingFragment()
                // The spinner is hidden only once the view model runs this callback after its own
                // post-load work, not right after the fragment update.
                viewModel.runAfterLoaded {
                    // The callback may arrive after the screen was closed
                    if (!isFinishing && !isDestroyed) {
                        rbLoadingView.hideLoading()
                    }
                }
            } else {
                rbLoadingView.showError()
            }
        }
        viewModel.menuClick.observe(this) { pair ->
            applyMenuState(pair!!)
        }
        // Opens the language screen with request code 30000, whose result onActivityResult
        // handles; when no language is available, only a toast is shown.
        rbTranslateSettingView.getLangParent().setOnClickListener {
            if (viewModel.isLanguageAvailable()) {
                MangaLangSettingActivity.start(this, 30000, viewModel.bookId)
            } else {
                ToastHelper.show(this, AppBootstrap.getRawString(60301))
            }
        }
        // The loading dialog is dismissed only on success, but the current fragment gets the
        // latest isTranslateOpen value and refreshes its translation either way.
        viewModel.translateResult.observe(this) { success ->
            if (success!!) {
                rbLoadingDialog.dismiss()
            }
            val now = viewModel.isTranslateOpen()
            if (currentFragment != null) {
                if (currentFragment is ReadingStreamFragment) {
                    val fragment = currentFragment as ReadingStreamFragment?
                    fragment!!.setTranslateEnabled(now)
                    fragment.refreshTranslate()
                } else if (currentFragment is ReadingPageFragment) {
                    val fragment: ReadingPageFragment? = currentFragment as ReadingPageFragment?
                    fragment!!.setTranslateEnabled(now)
                    fragment.refreshTranslate()
                }
            }
        }
        // Ignores a change that already matches the stored state, so setting the switch to its
        // current value does no work.
        rbTranslateSettingView.getSwSwitch().setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == viewModel.isTranslateOpen()) {
                return@setOnCheckedChangeListener
            }
            viewModel.setTranslateOpen(isChecked)
            // The return value drives the feedback: if false while no language is available, a
            // toast is shown; if true after switching on, the loading dialog stays up until
            // translateResult arrives.
            val showLanguageFallback = viewModel.requestTranslate(true, true)
            if (isChecked && !viewModel.isLanguageAvailable() && !showLanguageFallback) {
                ToastHelper.show(this, AppBootstrap.getRawString(60301))
            }
            if (isChecked && showLanguageFallback) {
                rbLoadingDialog.show()
            }
            // The switch value is saved only after the state change and the translate request have
            // been issued.
            viewModel.saveTranslateSwitch(isChecked)
        }
    }

    /**
     * Reads the extra only while the cached id is empty, and a missing extra gives "", so a later
     * call tries the intent again; every call also pushes the id into the view model.
     */
    private fun getBookChapterId(): String {
        if (TextUtils.isEmpty(bookChapterId)) {
            bookChapterId = intent.getStringExtra(AppBootstrap.getRawString(30874)) ?: ""
        }
        viewModel.updateChapterId(bookChapterId)
        return bookChapterId
    }

    /**
     * Re-reads the intent on every call and overwrites displayType; a missing extra gives 0, which
     * isPageMode treats as stream reading.
     */
    fun loadDisplayType(): Int {
        displayType = intent.getIntExtra(AppBootstrap.getRawString(30875), 0)
        return displayType
    }

    /**
     * Same caching rule as getBookChapterId: an empty cache is refilled from the intent, and the
     * id is sent to the view model on each call.
     */
    private fun getBookId(): String {
        if (TextUtils.isEmpty((bookId))) {
            bookId = intent.getStringExtra(AppBootstrap.getRawString(30873)) ?: ""
        }
        viewModel.updateBookId(bookId)
        return bookId
    }

    fun loadOrientation(): Int {
        orientation = intent.getIntExtra(AppBootstrap.getRawString(30876), 0)
        return orientation
    }

    /**
     * Orientation is not loaded here; isOrientationUnset reads it from the intent whenever it is
     * asked.
     */
    fun loadIntentExtras() {
        getBookId()
        getBookChapterId()
        loadDisplayType()
    }

    /**
     * For example, a display type extra of 2 makes this true and updateReadingFragment builds a
     * ReadingPageFragment; 0 or a missing extra gives a ReadingStreamFragment.
     */
    val isPageMode: Boolean
        get() = loadDisplayType() != 0

    fun isOrientationUnset(): Boolean {
        return loadOrientation() == 0
    }

    /**
     * Type 0 starts login with request code 10000 and type 1 starts recharge with 20000, and both
     * results come back to onActivityResult; any other type leaves the dialog open and does
     * nothing.
     */
    override fun onDialogAction(dialog: Dialog, type: Int, bizTrackerType: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                ServiceLocator.registry.get().create(LoginRequest::class.java).startLogin(this, 0, 10000, AppBootstrap.getRawString(30854), viewModel.bookId, bizTrackerType)
            }
            1 -> {
                dialog.dismiss()
                ServiceLocator.registry.get().create(RechargeRequest::class.java).startRecharge(this, 0, 20000, AppBootstrap.getRawString(30854), viewModel.bookId, bizTrackerType)
            }
        }
    }

    /**
     * Resets the view model's state for the current chapter before loading it again;
     * onActivityResult calls this after login or recharge returns OK.
     */
    fun reloadChapter() {
        viewModel.resetChapter(viewModel.bookId, viewModel.currentChapterId)
        viewModel.loadChapter(viewModel.bookId, viewModel.currentChapterId)
    }

    /**
     * Closes the catalog first, then decides in order: a readable chapter is loaded; a logged-out
     * user gets the login dialog; a logged-in user gets a purchase if possible, else an unlock if
     * possible, else the purchase dialog.
     */
    private fun onCatalogTaped(position: Int, mangaBookCatalogState: MangaBookCatalogInfo) {
        rbCatalogView.hide()
        if (viewModel.isChapterReadable(mangaBookCatalogState)) {
            // Reading state is reset before another chapter is loaded.
            viewModel.resetReadingState()
            viewModel.loadChapter(mangaBookCatalogState.bookId, mangaBookCatalogState.chapterId)
            return
        }
        if (viewModel.isLoggedIn()) {
            if (viewModel.canPurchase(mangaBookCatalogState)) {
                rbLoadingDialog.show()
                viewModel.purchaseChapter(this, mangaBookCatalogState.bookId, mangaBookCatalogState.chapterId)
            } else {
                if (viewModel.canUnlock(mangaBookCatalogState)) {
                    rbLoadingDialog.show()
                    viewModel.unlockChapter(mangaBookCatalogState.bookId, mangaBookCatalogState.chapterId)
                } else {
                    ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                }
            }
        } else {
            ServiceLocator.registry.get().create(PaymentRequest::class.java).showLoginDialog(this, this, 16)
        }
    }

    /**
     * Updates the title on every load. The first call creates the fragment chosen by isPageMode
     * and attaches it to rootView; later calls only pass the translate flag and reload the
     * existing fragment.
     */
    private fun updateReadingFragment() {
        rootView.getTitleTextView()?.setText(viewModel.chapterTitle)
        // Translation shows only when the switch is on and translated data exists, so an open
        // switch with no data gives false.
        val hasTranslate: Boolean = viewModel.isTranslateOpen() && viewModel.hasTranslateData()
        if (currentFragment == null) {
            currentFragment = if (isPageMode) {
                val fragment = ReadingPageFragment()
                fragment.setDisplayType(loadDisplayType())
                fragment.setTranslateEnabled(hasTranslate)
                fragment.setBookId(viewModel.bookId)
                fragment
            } else {
                val fragment = ReadingStreamFragment()
                fragment.setTranslateEnabled(hasTranslate)
                fragment.setBookId(viewModel.bookId)
                fragment
            }
            // currentFragment has just been assigned one of the two new fragments above.
            rootView.setContentFragment(supportFragmentManager, currentFragment!!)
        } else {
            if (currentFragment is ReadingStreamFragment) {
                (currentFragment as ReadingStreamFragment).setTranslateEnabled(hasTranslate)
                (currentFragment as ReadingStreamFragment).reload()
            } else if (currentFragment is ReadingPageFragment) {
                (currentFragment as ReadingPageFragment).setTranslateEnabled(hasTranslate)
                (currentFragment as ReadingPageFragment).reload()
            }
        }
    }

    // The first value of the pair tells which reading menu entry was tapped
    private fun applyMenuState(pair: Pair<Int, Boolean>) {
        val (menuType, checked) = pair
        // Menu types: 1 shows the catalog, 2 toggles the display setting, 3 opens the translate
        // panel, 4 goes to the previous chapter and 5 to the next; any other value does nothing.
        when (menuType) {
            1 -> {
                // The adapter is refilled from the view model before the catalog opens, so its
                // selected chapter and unlock marks match the current state.
                menuCatalog2RVAdapter.setSelectedChapterId(viewModel.selectedChapterId)
                menuCatalog2RVAdapter.setUnlockedChapterIds(viewModel.unlockedChapterIds)
                menuCatalog2RVAdapter.setList(viewModel.catalogList)
                menuCatalog2RVAdapter.notifyDataSetChanged()
                rootView.hideMenu()
                rbCatalogView.show()
                rbCatalogView.setCurrentIndex(viewModel.currentCatalogIndex)
            }
            2 -> {
                rootView.hideMenu()
                // The display setting is toggled, then applied using the new state, and the toast
                // is chosen by that new state.
                viewModel.toggleDisplaySetting(this)
                viewModel.applyDisplaySetting(viewModel.isDisplaySettingOn())
                if (viewModel.isDisplaySettingOn()) {
                    ToastHelper.show(this, AppBootstrap.getRawString(60299))
                } else {
                    ToastHelper.show(this, AppBootstrap.getRawString(60300))
                }
            }
            3 -> {
                rootView.hideMenu()
                val trLang = viewModel.translateLanguage
                val isOpen = viewModel.isTranslateOpen()
                val languageAvailable = viewModel.isLanguageAvailable()
                // Asks for translation with a false first argument. If translation is on, no
                // language is available and the request reports not ready, a toast is shown and
                // the request is made again with true.
                val ready = viewModel.requestTranslate(false, true)
                if (isOpen && !languageAvailable && !ready) {
                    ToastHelper.show(this, AppBootstrap.getRawString(60301))
                    viewModel.requestTranslate(true, true)
                }
                // The panel is filled with the current switch state and language before it is
                // shown.
                applyTranslateSetting(isOpen, trLang)
                rbTranslateSettingView.show()
            }
            4 -> {
                rootView.hideMenu()
                // Checks run in this order: no previous chapter, readable previous chapter,
                // logged-in purchase or unlock, then the paid case; each branch returns.
                if (!viewModel.hasPreviousChapter()) {
                    ToastHelper.show(this, AppBootstrap.getRawString(60302))
                    return
                }
                if (viewModel.isPreviousChapterReadable()) {
                    rbLoadingView.showLoading()
                    viewModel.loadPreviousChapter()
                    return
                }
                if (viewModel.isLoggedIn()) {
                    if (viewModel.canPurchasePreviousChapter()) {
                        rbLoadingDialog.show()
                        viewModel.purchaseChapter(this, viewModel.bookId, viewModel.currentChapterId)
                        return
                    }
                    if (!viewModel.canUnlockPreviousChapter()) {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                        return
                    }
                    rbLoadingDialog.show()
                    viewModel.unlockChapter(viewModel.bookId, viewModel.currentChapterId)
                    return
                }
                // Reached only when the user is not logged in. A paid previous chapter leads to an
                // unlock when allowed, otherwise to the login dialog; an unpaid one that is not
                // readable gets the same toast as having no previous chapter.
                if (viewModel.isPreviousChapterPaid()) {
                    if (viewModel.isLoggedIn()) {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                        return
                    }
                    if (viewModel.canUnlockPreviousChapter()) {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.bookId, viewModel.currentChapterId)
                        return
                    }
                    ServiceLocator.registry.get().create(PaymentRequest::class.java).showLoginDialog(this, this, 16)
                    return
                }
                ToastHelper.show(this, AppBootstrap.getRawString(60302))
            }
            5 -> {
                rootView.hideMenu()
                // Follows the same decision order as case 4, using the next-chapter checks and the
                // 60303 message.
                if (!viewModel.hasNextChapter()) {
                    ToastHelper.show(this, AppBootstrap.getRawString(60303))
                    return
                }
                if (viewModel.isNextChapterReadable()) {
                    rbLoadingView.showLoading()
                    viewModel.loadNextChapter()
                    return
                }
                if (viewModel.isLoggedIn()) {
                    if (viewModel.canPurchaseNextChapter()) {
                        rbLoadingDialog.show()
                        viewModel.purchaseChapter(this, viewModel.bookId, viewModel.currentChapterId)
                        return
                    }
                    if (!viewModel.canUnlockNextChapter()) {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                        return
                    }
                    rbLoadingDialog.show()
                    viewModel.unlockChapter(viewModel.bookId, viewModel.currentChapterId)
                    return
                }
                if (viewModel.isNextChapterPaid()) {
                    if (viewModel.isLoggedIn()) {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                        return
                    }
                    if (viewModel.canUnlockNextChapter()) {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.bookId, viewModel.currentChapterId)
                        return
                    }
                    ServiceLocator.registry.get().create(PaymentRequest::class.java).showLoginDialog(this, this, 16)
                    return
                }
                ToastHelper.show(this, AppBootstrap.getRawString(60303))
            }
        }
    }

    /**
     * Nothing is kept across recreation; the ids are read again from the intent in initContent.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    /**
     * Flips the sort order, refills the adapter with the second setList argument false, updates
     * the header label, and scrolls the list to its first row one second later.
     */
    private fun onSortTaped(it: TextView) {
        viewModel.toggleSortOrder()
        menuCatalog2RVAdapter.setSelectedChapterId(viewModel.selectedChapterId)
        menuCatalog2RVAdapter.setUnlockedChapterIds(viewModel.unlockedChapterIds)
        menuCatalog2RVAdapter.setList(viewModel.catalogList, false)
        menuCatalog2RVAdapter.notifyDataSetChanged()
        it.setText(viewModel.sortText)
        it.postDelayed({ menuCatalog2Manager.scrollToPosition(0) }, 1000L)
    }

    /**
     * Only passes the state and language through to the translate panel.
     */
    fun applyTranslateSetting(isOpen: Boolean, lang: String) {
        rbTranslateSettingView.setTranslateState(isOpen, lang)
    }

    /**
     * Moves to the next chapter. Unlike menu case 5, it checks isNextChapterPaid before login: an
     * unpaid, unreadable chapter gets the end toast, and a logged-out user reaching a paid chapter
     * gets the login dialog.
     */
    fun refreshReadingContent() {
        if (!viewModel.hasNextChapter()) {
            ToastHelper.show(this, AppBootstrap.getRawString(60303))
            return
        }
        // True when the next chapter can be read right away, which sends it straight to loading.
        val fallbackEnabled: Boolean = viewModel.isNextChapterReadable()
        if (fallbackEnabled) {
            rbLoadingView.showLoading()
            viewModel.loadNextChapter()
            return
        }
        if (viewModel.isNextChapterPaid()) {
            if (viewModel.isLoggedIn()) {
                if (viewModel.canPurchaseNextChapter()) {
                    rbLoadingView.showLoading()
                    viewModel.purchaseChapter(this, viewModel.bookId, viewModel.currentChapterId)
                } else {
                    if (viewModel.canUnlockNextChapter()) {
                        rbLoadingDialog.show()
                        viewModel.unlockChapter(viewModel.bookId, viewModel.currentChapterId)
                    } else {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                    }
                }
            } else {
                ServiceLocator.registry.get().create(PaymentRequest::class.java).showLoginDialog(this, this, 16)
            }
        } else {
            ToastHelper.show(this, AppBootstrap.getRawString(60303))
        }
    }

    override fun supportsBackNavigation(): Boolean {
        return true
    }

    /**
     * Back closes the topmost overlay in a fixed order: menu, then catalog, then translate panel.
     * The screen is left through rootView.onExit and the base handler only when none of them is
     * showing.
     */
    override fun onBackAction() {
        if (rootView.isMenuShowing()) {
            rootView.hideMenu()
        } else {
            if (rbCatalogView.isShowing()) {
                rbCatalogView.hide()
            } else {
                if (rbTranslateSettingView.isShowing()) {
                    rbTranslateSettingView.hide()
                } else {
                    rootView.onExit()
                    super.onBackAction()
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Any nonzero orientation extra requests landscape, and that request also passes through
        // the setRequestedOrientation override below.
        if (!isOrientationUnset()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        MosaicView.initResources(resources)
        setContentView(LayoutIds.activityMangaBookReading)
        // The extras must be in the view model before isRestricted is checked.
        loadIntentExtras()
        // A restricted user sees a toast with "1000" appended and the screen finishes before any
        // view is bound or observer registered, so none of the later fields are assigned.
        if (viewModel.isRestricted(this)) {
            ToastHelper.show(this, AppBootstrap.getRawString(60085) + "1000")
            finish()
            return
        }
        rbLoadingDialog = LoadingDialog(this)
        viewModel.initData()
        rbLoadingView = findViewById(DrawableIds.rbLoadingView)
        rootView = findViewById(DrawableIds.rootView)
        rbCatalogView = findViewById(DrawableIds.rbCatalogView)
        rbTranslateSettingView = findViewById(DrawableIds.rbTranslateSettingView)
        rootView.setOnCloseListener {
            finish()
        }
        val list = viewModel.menuItems
        // The span count equals the number of menu items, so a vertical grid lays them all out in
        // one row.
        menuManager = GridLayoutManager(this, list.size)
        menuAdapter = MenuAdapter(list)
        menuCatalog2Manager = LinearLayoutManager(this)
        // Catalog row taps are routed to onCatalogTaped.
        menuCatalog2RVAdapter = MangaBookCatalogRVAdapter(viewModel.bookId, viewModel.catalogMode, ::onCatalogTaped)
        rootView.setupMenu(true, menuManager, menuAdapter)
        rbCatalogView.setupList(menuCatalog2Manager, menuCatalog2RVAdapter)
        viewModel.loadCatalog()
        // The header gets the current sort label, and taps on it go to onSortTaped.
        rbCatalogView.setupHeader(AppBootstrap.getRawString(60276), viewModel.sortText, ::onSortTaped)
        rootView.getTitleTextView()?.setTextColor(Color.WHITE)
        rbTranslateSettingView.init()
        // Observers are registered only after every view and adapter above exists, and before the
        // first load, so its result is not missed.
        observeViewModel()
        rbLoadingView.showLoading()
        // The first chapter load starts with the spinner already showing; chapterLoaded later
        // either hides it or switches to the error view.
        viewModel.loadChapter(getBookId(), getBookChapterId())
    }

    override fun onActiveTimeRecorded(start: Long, end: Long, thisTimeActiveCost: Long) {
        super.onActiveTimeRecorded(start, end, thisTimeActiveCost)
        // Each active-time span recorded by the base class is also reported to the view model.
        viewModel.reportReadingTime(start, end, thisTimeActiveCost)
    }

    override fun openPaymentPage(bizTrackerType: Int) {
        // Uses the same login call and request code 10000 as dialog action type 0.
        ServiceLocator.registry.get().create(LoginRequest::class.java).startLogin(this, 0, 10000, AppBootstrap.getRawString(30854), viewModel.bookId, bizTrackerType)
    }

    override fun onDialogSkipped() {
    }

    override fun onDialogDismissed(dialog: Dialog) {
        // Only dismisses the dialog; no reading state changes.
        dialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 30000 comes from the language screen opened in observeViewModel. On OK, the
        // panel is refreshed, and the fragment is refreshed only while translation is on.
        if (30000 == requestCode) {
            // Any result other than RESULT_OK leaves the state unchanged.
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            val trLang = viewModel.translateLanguage
            val hasTranslate = viewModel.isTranslateOpen()
            applyTranslateSetting(hasTranslate, trLang)
            if (!viewModel.isTranslateOpen()) {
                return
            }
            if (currentFragment is ReadingStreamFragment) {
                (currentFragment as ReadingStreamFragment).setTranslateEnabled(hasTranslate)
                (currentFragment as ReadingStreamFragment).refreshTranslate()
            } else if (currentFragment is ReadingPageFragment) {
                (currentFragment as ReadingPageFragment).setTranslateEnabled(hasTranslate)
                (currentFragment as ReadingPageFragment).refreshTranslate()
            }
        } else if ((20000 == requestCode) || (10000 == requestCode)) {
            // -1 is Activity.RESULT_OK. After login or recharge, a readable chapter is reloaded;
            // otherwise a logged-in user gets a purchase or the purchase dialog, and a logged-out
            // user gets the login dialog again.
            if (resultCode != -1) {
                return
            }
            if (viewModel.isCurrentChapterReadable()) {
                reloadChapter()
            } else {
                if (viewModel.isLoggedIn()) {
                    if (viewModel.canPurchaseCurrentChapter()) {
                        rbLoadingDialog.show()
                        viewModel.purchaseChapter(this, viewModel.bookId, viewModel.currentChapterId)
                    } else {
                        ServiceLocator.registry.get().create(PaymentRequest::class.java).showPurchaseDialog(this, viewModel.buildPaymentInfo(), this, 17)
                    }
                } else {
                    ServiceLocator.registry.get().create(PaymentRequest::class.java).showLoginDialog(this, this, 16)
                }
            }
        }
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        // beforeCreate is called ahead of super.onCreate, so it runs before the framework's
        // creation work.
        beforeCreate()
        super.onCreate(savedInstanceState)
    }

    // Books opened in landscape stay in landscape
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // The intent is read on every call. With an orientation extra of 1, any requested value
        // becomes landscape; with 0 or a missing extra, the requested value passes through
        // unchanged.
        val resolved = if (!isOrientationUnset()) (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) else requestedOrientation
        super.setRequestedOrientation(resolved)
    }

}
