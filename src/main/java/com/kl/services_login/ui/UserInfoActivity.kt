/*
 * Collects a new user's profile (name, gender, birthday, country and an optional cropped avatar)
 * into one RegisterInfo, then hands it to the shared sign-in request and opens PasswordActivity.
 * Views are bound in initViews and wired in initListeners, in that order, from onCreateScreen.
 * Click handling in onClick fills registerInfo from the screen state, while onNewIntent, the photo
 * picker and crop results write country and avatar into the same object as they arrive. The mode
 * read from the launching intent decides whether PasswordActivity is started for a result, with
 * this screen finishing once that result comes back, or whether this screen finishes at once.
 */
package com.kl.services_login.ui

import helper.FieldValidator
import util.GlobalLayoutListener
import toast.ToastHelper
import app.util.DateFormatter
import image.ImageUtils
import config.AppConfig
import analytics.Analytics
import account.AccountManager
import app.account.AccountRepository
import app.click.ClickThrottle
import model.RegisterInfo
import app.strings.AppBootstrap.getLocalizedString
import keyboard.KeyboardWatcher
import app.viewmodel.ProfileViewModel
import resources.ColorResources
import resources.LayoutResources
import resources.ResourceIds
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.contrarywind.view.a as WheelDatePicker
import com.kl.bizlibrary.ui.NiceImageView
import com.yalantis.ucrop.UCrop
import glide.ImageLoader
import picker.DatePickerBuilder
import base.BaseActivity
import app.service.ServiceLocator
import auth.AuthService
import country.Country
import java.io.File
import java.util.Calendar
import java.util.Date

class UserInfoActivity : BaseActivity(), View.OnClickListener, KeyboardWatcher.Listener,
    FieldValidator.Listener, GlobalLayoutListener.Callback {

    /**
     * Created on first access, so the provider only runs once the activity is attached and
     * initViews first reads it.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }

    /**
     * Set only by onNewIntent when a Country extra arrives; until then it stays null.
     */
    var selectedCountry: Country? = null

    lateinit var etUserName: EditText
    lateinit var tvUserBirthday: TextView
    lateinit var tvUserCountry: TextView
    lateinit var ivUserAvatar: NiceImageView
    lateinit var clUserAvatar: ConstraintLayout
    lateinit var tvFemale: TextView
    lateinit var tvMale: TextView
    lateinit var tvNext: TextView
    lateinit var keyboardWatcher: KeyboardWatcher
    val fileNameHelper = AppConfig.getInstance()
    /**
     * One instance shared by every path that edits the profile; Next and Skip attach this same
     * object to the sign-in request, so avatar and country set earlier travel with it.
     */
    val registerInfo = RegisterInfo()
    /**
     * Toggled by the KeyboardWatcher callbacks and read by onTouchEvent to decide whether a touch
     * only closes the keyboard.
     */
    var keyboardVisible = false

    var tvSetting: TextView? = null
    var tvSkip: TextView? = null
    /**
     * Read from the launching intent; 1 means register mode (see isRegisterMode), and any other
     * value, including the default 0, does not.
     */
    var mode = 0

    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun canGoBack(): Boolean = false

    /**
     * Needs setContentView to have run first, because every lateinit view here comes from
     * findViewById on that layout.
     */
    private fun initViews() {
        etUserName = findViewById(ResourceIds.etUserName)
        tvUserBirthday = findViewById(ResourceIds.tvUserBirthday)
        tvUserCountry = findViewById(ResourceIds.tvUserCountry)
        ivUserAvatar = findViewById(ResourceIds.ivUserAvatar)
        clUserAvatar = findViewById(ResourceIds.clUserAvatar)
        tvFemale = findViewById(ResourceIds.tvFemale)
        tvMale = findViewById(ResourceIds.tvMale)
        tvNext = findViewById(ResourceIds.tvNext)
        tvSetting = findViewById<TextView>(ResourceIds.tvSetting)
        tvSkip = findViewById<TextView>(ResourceIds.tvSkip)
        val vip = viewModel.isVipActive()
        // For a VIP account the three input fields switch to right-to-left text direction.
        if (vip) {
            etUserName.textDirection = View.TEXT_DIRECTION_RTL
            tvUserBirthday.textDirection = View.TEXT_DIRECTION_RTL
            tvUserCountry.textDirection = View.TEXT_DIRECTION_RTL
        }
        tvSetting!!.text = getLocalizedString(60119)
        etUserName.hint = getLocalizedString(60120)
        // This birthday placeholder text is compared against later in the Next handler to tell
        // whether a date was ever chosen.
        tvUserBirthday.text = getLocalizedString(60121)
        tvUserCountry.text = getLocalizedString(60122)
        tvFemale.text = getLocalizedString(60123)
        tvMale.text = getLocalizedString(60124)
        tvNext.text = getLocalizedString(60125)
        tvSkip!!.text = getLocalizedString(60145)
        // Male starts selected, so gender is 0 unless the user taps Female.
        tvMale.isSelected = true
        tvFemale.isSelected = false
        // Registering this activity makes onKeyboardShown and onKeyboardHidden keep
        // keyboardVisible current.
        keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher.addListener(this)
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onKeyboardShowHook() {}

    override fun onPauseHook() {}

    /**
     * Must run after initViews, since it reads the lateinit views and would throw if they were
     * unset.
     */
    private fun initListeners() {
        val editTexts = java.util.ArrayList<TextView>()
        editTexts.add(etUserName)
        editTexts.add(tvUserCountry)
        editTexts.add(tvUserBirthday)
        // The validator watches these three fields and reports back through setNextEnabled.
        FieldValidator.Singleton.get().bind(this, editTexts)
        tvUserCountry.setOnClickListener(this)
        tvUserBirthday.setOnClickListener(this)
        clUserAvatar.setOnClickListener(this)
        tvFemale.setOnClickListener(this)
        tvFemale.isLongClickable = false
        tvMale.setOnClickListener(this)
        tvMale.isLongClickable = false
        tvNext.setOnClickListener(this)
        tvSkip!!.setOnClickListener(this)
        val globalLayoutListener = GlobalLayoutListener(etUserName, this)
        etUserName.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Builds six lowercase letters: each pass maps Math.random() from [0,1) to a code in 97..122
     * ('a'..'z'); for example 0.5 gives 0.5*26+97 = 110, which is 'n'.
     */
    fun randomTempName(): String {
        var s = ""
        for (i in 0..5) {
            val nextInt = (Math.random() * 26 + 97).toInt()
            s = s + nextInt.toChar()
        }
        return s
    }

    /**
     * FieldValidator callback; the Next button is enabled only while the validator reports true.
     */
    override fun setNextEnabled(isAllHasContent: Boolean) {
        tvNext.isEnabled = isAllHasContent
    }

    override fun onClick(v: View?) {
        // A click that ClickThrottle flags as repeated within the 1000 window is dropped before
        // any branch runs.
        if (ClickThrottle.isDoubleClick(v, 1000)) {
            return
        }
        when (v?.id) {
            // Opens the image-only picker; the chosen image then goes to cropLauncher's callback
            // and on to UCrop.
            ResourceIds.clUserAvatar -> cropLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            ResourceIds.tvUserCountry -> {
                val authService = ServiceLocator.registry.current().get(AuthService::class.java)
                // An empty code is sent when no country has been chosen yet.
                val code = selectedCountry?.code ?: ""
                authService.sendCode(this, code, 0)
            }
            ResourceIds.tvUserBirthday -> {
                val now = Calendar.getInstance()
                // A new picker is built on each tap and kept in datePicker, so the button handlers
                // below and onResumeScreen use the latest one.
                datePicker = DatePickerBuilder(
                    this
                ) { date: Date?, v: View? ->
                    tvUserBirthday.text =
                        DateFormatter.format(getLocalizedString(30731), date!!)
                    // Black text marks the field as filled, unlike the placeholder shown before.
                    tvUserBirthday.setTextColor(Color.BLACK)
                }
                    .setDate(now)
                    .setCancelable(true)
                    .setLayoutRes(LayoutResources.datePicker, { data: View ->
                        val tvCancel = data.findViewById<TextView>(ResourceIds.tvCancel)
                        val tvSubmit = data.findViewById<TextView>(ResourceIds.tvSubmit)
                        tvCancel.text = getLocalizedString(60128)
                        tvSubmit.text = getLocalizedString(60129)
                        tvCancel.setOnClickListener { v: View? -> datePicker!!.f() }
                        tvSubmit.setOnClickListener { v: View? ->
                            datePicker!!.y()
                            datePicker!!.f()
                        }
                    })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setSubmitColor(ContextCompat.getColor(this, ColorResources.accent))
                    .setTextSize(5)
                    .setOffsets(0, 0, 0, 0, 0, 0)
                    .setLineSpacing(2f)
                    .setTextColorCenter(Color.BLACK)
                    .setOutSideCancelable(true)
                    .setBgColor(ContextCompat.getColor(this, ColorResources.pickerBackground))
                    .setDividerColor(ContextCompat.getColor(this, ColorResources.accent))
                    .build()
                datePicker!!.t()
            }
            ResourceIds.tvMale -> {
                tvMale.isSelected = true
                tvFemale.isSelected = false
                tvFemale.setTextColor(ContextCompat.getColor(this, ColorResources.textUnselected))
                tvMale.setTextColor(Color.WHITE)
            }
            ResourceIds.tvFemale -> {
                tvFemale.isSelected = true
                tvMale.isSelected = false
                tvFemale.setTextColor(Color.WHITE)
                tvMale.setTextColor(ContextCompat.getColor(this, ColorResources.textUnselected))
            }
            ResourceIds.tvNext -> {
                // Blank or whitespace-only names are rejected with a toast and nothing is saved or
                // opened.
                if (!etUserName.text.isNullOrBlank()) {
                    viewModel.openSettingsPage(this)
                    registerInfo.name = etUserName.getText().toString()
                    // male selected → gender 0, female selected → gender 1
                    registerInfo.gender = if (tvMale.isSelected) 0 else 1
                    // If the field still shows the placeholder from initViews, no date was picked,
                    // so an empty birthday is stored instead of the placeholder text.
                    val birthdayText = tvUserBirthday.getText().toString()
                    registerInfo.birthday =
                        if (birthdayText == getLocalizedString(60121)) "" else birthdayText
                    // Attaching registerInfo to the shared sign-in request is how the profile
                    // reaches PasswordActivity; the intent carries only the mode.
                    val info = AccountManager.getInstance().signInRequest
                    info.registerInfo = registerInfo
                    // In register mode this screen stays open and waits for request 30000, which
                    // onActivityResult turns into RESULT_OK and finish; otherwise it finishes
                    // right away.
                    if (this.isRegisterMode) {
                        val it = Intent(this, PasswordActivity::class.java)
                        it.putExtra(getLocalizedString(30748), mode)
                        startActivityForResult(it, 30000)
                    } else {
                        startActivity(Intent(this, PasswordActivity::class.java))
                        finish()
                    }
                } else {
                    Toast.makeText(
                        this,
                        getLocalizedString(60127),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Skip fills defaults instead of reading the form, so name, gender and birthday typed
            // on screen are ignored here.
            ResourceIds.tvSkip -> {
                viewModel.openHelpCenter(this)
                if (viewModel.isLoggedIn()) {
                    val userEntity = AccountRepository.getInstance().getServerData()
                    // For a logged-in user the name comes from the server's nickname, which is
                    // null when no server data exists.
                    registerInfo.name = userEntity?.nickname
                } else {
                    // Guests get a localized prefix, a dash and six random letters from
                    // randomTempName.
                    registerInfo.name = getLocalizedString(30755) + "-" + randomTempName()
                }
                // Defaults match the initial form state: gender 0 and no birthday.
                registerInfo.gender = 0
                registerInfo.birthday = ""
                val info = AccountManager.getInstance().signInRequest
                info.registerInfo = registerInfo
                if (this.isRegisterMode) {
                    val it = Intent(this, PasswordActivity::class.java)
                    it.putExtra(getLocalizedString(30748), mode)
                    startActivityForResult(it, 30000)
                } else {
                    startActivity(Intent(this, PasswordActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * The Back key is consumed and only shows a toast, so this screen cannot be left with Back, in
     * line with canGoBack returning false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(
                this, getLocalizedString(60144),
                Toast.LENGTH_SHORT
            ).show()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The country arrives as a Serializable extra on a new intent delivered to this running
        // activity.
        val country = intent?.getSerializableExtra(getLocalizedString(60126)) as Country?
        if (country != null) {
            selectedCountry = country
            // The country code goes into registerInfo now, so both Next and Skip later send it.
            registerInfo.country = selectedCountry!!.code
            tvUserCountry.text = selectedCountry!!.name
            tvUserCountry.setTextColor(Color.BLACK)
            val drawable = resources.getDrawable(selectedCountry!!.iconRes)
            // Bounds must be set for setCompoundDrawables to draw the icon; here it is fixed at 80
            // by 60 pixels.
            drawable.setBounds(0, 0, 80, 60)
            tvUserCountry.setCompoundDrawables(null, null, drawable, null)
        }
        super.onNewIntent(intent)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the keyboard is up, a touch that reaches the activity only hides it and is
        // consumed, and super is not called.
        if (this.keyboardVisible) {
            val systemService =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * True only when mode is exactly 1.
     */
    val isRegisterMode: Boolean
        get() = this.mode == 1

    /**
     * Must be registered as a field initializer, before the activity is started, as the Activity
     * Result API requires.
     */
    val cropLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The crop output file sits in cacheDir under the name from AppConfig and is
                // created empty if missing before UCrop writes to it.
                val file = File(cacheDir, fileNameHelper.getCacheFileName())
                if (!file.exists()) {
                    file.createNewFile()
                }
                // UCrop reports back through onActivityResult with request code 69, not through a
                // launcher callback.
                UCrop.of(uri, Uri.fromFile(file)).start(this)
            }
        }
    val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                try {
                    val file = File(cacheDir, fileNameHelper.getCacheFileName())
                    findViewById<View>(ResourceIds.avatarPlaceholder).setVisibility(View.GONE)
                    findViewById<View>(ResourceIds.avatarHint).setVisibility(View.INVISIBLE)
                    ivUserAvatar.setVisibility(View.VISIBLE)
                    ivUserAvatar.setImageResource(android.R.color.transparent)
                    ImageLoader
                        .loadUrlSkipCache(ivUserAvatar, file.path)
                    val decodeUri = ImageUtils.loadBitmap(this, Uri.fromFile(file))
                    // The avatar is kept as a Base64 string of the decoded bitmap; any exception
                    // in this block is reported to analytics and shown as a toast.
                    registerInfo.avatar = ImageUtils.toBase64(decodeUri)
                } catch (e: Exception) {
                    Analytics.report(this, getLocalizedString(30278))
                    ToastHelper.show(this, getLocalizedString(60167))
                }
            }
        }
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val file = File(cacheDir, fileNameHelper.getCacheFileName())
                findViewById<View>(ResourceIds.avatarPlaceholder).setVisibility(View.GONE)
                findViewById<View>(ResourceIds.avatarHint).setVisibility(View.INVISIBLE)
                ivUserAvatar.setVisibility(View.VISIBLE)
                ivUserAvatar.setImageResource(android.R.color.transparent)
                ImageLoader
                    .loadUrlSkipCache(ivUserAvatar, file.path)
                val decodeUri = ImageUtils.loadBitmap(this, Uri.fromFile(file))
                // Same steps as the gallery path but with no exception handling.
                registerInfo.avatar = ImageUtils.toBase64(decodeUri)
            }
        }

    /**
     * Handles two results: request 30000 from PasswordActivity and request 69 from UCrop.start.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from PasswordActivity, whatever its code, ends this screen with RESULT_OK.
        if (requestCode == 30000) {
            setResult(RESULT_OK)
            finish()
        }
        if (data != null) {
            // 69 is the request code UCrop.start(Activity) uses, so this branch receives the
            // cropped image.
            if (resultCode == RESULT_OK && requestCode == 69) {
                val output = UCrop.getOutput(data)
                if (output != null) {
                    findViewById<View>(ResourceIds.avatarPlaceholder).setVisibility(View.GONE)
                    findViewById<View>(ResourceIds.avatarHint).setVisibility(View.INVISIBLE)
                    ivUserAvatar.setVisibility(View.VISIBLE)
                    ivUserAvatar.setImageResource(android.R.color.transparent)
                    // The avatar placeholder and hint are hidden and the image view cleared before
                    // the crop result is shown.
                    ImageLoader.loadUri(ivUserAvatar, output)
                    val decodeUri = ImageUtils.loadBitmap(this, output)
                    registerInfo.avatar = ImageUtils.toBase64(decodeUri)
                    // The bitmap is recycled only after its Base64 copy is stored, since only the
                    // string is kept.
                    if (decodeUri != null) {
                        decodeUri.recycle()
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data)?.let {
                    Toast.makeText(this, it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun readModeFromIntent(intent: Intent?) {
        // A missing intent or missing extra both give mode 0, which is not register mode.
        this.mode = intent?.getIntExtra(getLocalizedString(30748), 0) ?: 0
    }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        super.onCreateScreen(savedInstanceState)
        setContentView(LayoutResources.activityUserInfo)
        // Mode is read before views and listeners are set up, so it is known before any click can
        // reach isRegisterMode.
        readModeFromIntent(intent)
        getSystemUi().attach(this)
        // initViews must come before initListeners because the listeners attach to the views it
        // binds.
        initViews()
        initListeners()
    }

    override fun onResumeScreen() {
        super.onResumeScreen()
        if (datePicker != null) datePicker!!.f()
    }

    override fun onDestroyScreen() {
        super.onDestroyScreen()
        viewModel.openAboutUs(this)
    }

    /**
     * Null until the birthday field is first tapped; each tap replaces it with a newly built
     * picker.
     */
    var datePicker: WheelDatePicker? = null

    companion object
}
