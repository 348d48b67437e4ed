/*
 * Shows and edits the signed-in user's profile: avatar and nickname in one list, and gender,
 * birthday and country in a second. Each row's item type picks what a tap does: pick and crop an
 * image with UCrop, open the name or country screen, build a date picker, or show the gender
 * dialog. Every edit builds a UserUpdateRequest, records the changed field in actionType and calls
 * viewModel.saveUserInfo. When the view model's user LiveData reports true, the observer reads the
 * server profile and refreshes only the row that actionType names. Name and country choices return
 * through onNewIntent, and the cropped image through onActivityResult.
 */
package com.kl.module_me.ui.activity

import app.account.AccountRepository as SessionHolder
import adapter.InfoAdapter
import base.BaseActivity
import country.Country
import config.AppConfig
import country.CountryRepository
import entity.LoadingDialog
import model.UserUpdateRequest
import app.net.SessionHelper
import picker.DatePickerBuilder
import presenter.GenderPresenter
import app.ui.adapter.BaseListAdapter
import res.Color2
import res.Id
import app.res.LayoutRes
import app.session.UserSession
import app.strings.AppBootstrap as StringTable
import helper.ActivityHelper
import app.util.DateFormatter as DateUtils
import image.ImageUtils
import viewmodel.InformationViewModel
import com.kl.module_me.ui.dialog.ChooseGenderDialog
import com.yalantis.ucrop.UCrop
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.util.Calendar
import java.util.Date

class InformationActivity : BaseActivity(), GenderPresenter.Callback, ChooseGenderDialog.Listener {

    private val viewModel: InformationViewModel by lazy {
        ViewModelProvider(this).get(InformationViewModel::class.java)
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvInfo1: RecyclerView
    private lateinit var rvInfo2: RecyclerView
    /**
     * Replaced on every birthday-row tap and null until the first one; kept as a field so the
     * picker's own buttons and releaseResources can reach it.
     */
    private var pvTime: com.contrarywind.view.a? = null

    private lateinit var mAdapter1: InfoAdapter
    private lateinit var mAdapter2: InfoAdapter
    private lateinit var chooseGenderDialog: ChooseGenderDialog
    private var croppedBitmap: Bitmap? = null
    private var countryCode: String? = null
    private var genderPresenter: GenderPresenter? = null
    /**
     * The observer updates rows by fixed index, so the order here must match initViews: items1 is
     * avatar (type 1) then nickname (type 0); items2 is gender (4), birthday (2), country (3).
     */
    private val items1: MutableList<LoadingDialog> = ArrayList()
    private val items2: MutableList<LoadingDialog> = ArrayList()
    /**
     * Supplies the single cache file name that onPickImageResult hands to UCrop as the crop
     * destination and applyCroppedImage later reads back.
     */
    private val cacheHelper = AppConfig.getInstance()

    // Which field the last save request changed; selects the row refreshed when the profile reloads
    private var actionType = 0
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which property
     * initializers satisfy; both of these launchers end in applyCroppedImage on RESULT_OK.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(it) }
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCameraResult(it) }
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onPickImageResult(it) }

    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}
    override fun isAllowQuickExit() = false

    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * create the lateinit adapters before bindListeners attaches click handlers to them.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        super.initActivity(savedInstanceState)
        ActivityHelper.prepare(this)
        setContentView(LayoutRes.activityInformation)
        getPageHelper().attach(this)
        initViews()
        bindListeners()
        observeUserData()
    }

    override fun onPresenterUpdate() {}

    private fun bindListeners() {
        ivBack.setOnClickListener { onBackClick(it) }
        mAdapter1.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Dispatch is by item type, not position; for example, a tap on items1[0] reads
                // type 1 and opens the image picker.
                when (items1[position].getItemType()) {
                    // ImageOnly restricts the system picker to images; the chosen Uri, or null on
                    // cancel, arrives in onPickImageResult.
                    1 -> pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    0 -> startActivity(
                        Intent(
                            this@InformationActivity,
                            NameActivity::class.java
                        )
                    )
                }
            }
        })
        mAdapter2.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (items2[position].getItemType()) {
                    2 -> {
                        // A fresh Calendar starts the picker on the current date, not on the
                        // stored birthday.
                        val calendar = Calendar.getInstance()
                        // setType turns on only the first three of the six columns, and the custom
                        // birthday layout is handed to onDatePickerLayout so its own buttons can
                        // be wired.
                        pvTime = DatePickerBuilder(
                            this@InformationActivity,
                            { date, selectedView ->
                                onDateSelected(
                                    date,
                                    selectedView
                                )
                            })
                            .setDate(calendar)
                            .setCyclic(true).setLayout(LayoutRes.pickerBirthday) { layoutView ->
                                onDatePickerLayout(
                                    layoutView
                                )
                            }
                            .setType(booleanArrayOf(true, true, true, false, false, false))
                            .setDividerColor(ContextCompat.getColor(this@InformationActivity, Color2.textMain))
                            .setItemsVisibleCount(5).setTextXOffset(0, 0, 0, 0, 0, 0)
                            .setLineSpacingMultiplier(2f)
                            .setTitleBgColor(Color.BLACK)
                            .setDialog(true)
                            .setTextColorOut(
                                ContextCompat.getColor(
                                    this@InformationActivity,
                                    Color2.textSecondary
                                )
                            )
                            .setTextColorCenter(ContextCompat.getColor(this@InformationActivity, Color2.textMain))
                            .build()
                        pvTime?.t()
                    }
                    4 -> {
                        // The dialog is created once in initViews and reused; the observer
                        // dismisses it only after a gender save succeeds.
                        chooseGenderDialog.show(
                            supportFragmentManager,
                            StringTable.getLocalizedString(60387)
                        )
                    }
                    3 -> {
                        val intent =
                            Intent(this@InformationActivity, CountryListActivity::class.java)
                        // Passes the cached countryCode and a constant 1 under two string-table
                        // keys; the chosen Country comes back in onNewIntent under a third key.
                        intent.putExtra(
                            StringTable.getLocalizedString(30937),
                            countryCode
                        )
                        intent.putExtra(
                            StringTable.getLocalizedString(30936),
                            1
                        )
                        startActivity(intent)
                    }
                }
            }
        })
    }

    private fun onDateSelected(date: Date?, view: View?) {
        val request = UserUpdateRequest()
        // The date is asserted non-null, then formatted with the pattern stored at string-table
        // entry 30940.
        request.birthday = DateUtils.format(StringTable.getLocalizedString(30940), date!!)
        // Every save in this class except the gender one fills gender from the second adapter's
        // selected position, so each request carries a gender value alongside the changed field.
        request.gender = mAdapter2.getSelectedPosition()
        // Value 2 makes the observer refresh items2[1], the birthday row.
        actionType = 2
        viewModel.saveUserInfo(request)
    }

    private fun onDatePickerLayout(view: View) {
        val tvCancel = view.findViewById<TextView>(Id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(Id.tvConfirm)
        tvCancel.text = StringTable.getLocalizedString(60071)
        tvConfirm.text = StringTable.getLocalizedString(60070)
        tvCancel.setOnClickListener { pvTime?.f() }
        // Confirm makes one extra call on pvTime before the call that Cancel also makes.
        tvConfirm.setOnClickListener {
            pvTime?.y()
            pvTime?.f()
        }
    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun observeUserData() {
        // The Boolean is asserted non-null and false is ignored; the profile is read from
        // SessionHolder rather than from the observed value. Because actionType starts at 0, a
        // true result arriving before any edit refreshes the nickname row.
        viewModel.getUserLiveData()
            .observe(this) { b: Boolean? ->
                if (b!!) {
                    val userProfile = SessionHolder.getInstance()
                        .getServerDataLiveData().value
                    if (userProfile != null) {
                        when (actionType) {
                            0 -> {
                                items1[1].setValue(userProfile.getNickname())
                                mAdapter1.notifyItemChanged(1)
                            }
                            1 -> {
                                // The avatar URL is the resolved host string concatenated with the
                                // avatar path; the session flag records that the avatar was
                                // changed.
                                items1[0].setImageUrl(
                                    SessionHelper.resolveOriginHost(userProfile.getHost()) + userProfile.getAvatarUrl()
                                )
                                UserSession.getInstance().isModifyUserInfoAvatar = true
                                mAdapter1.notifyItemChanged(0)
                            }
                            2 -> {
                                items2[1].setValue(userProfile.getBirthday())
                                mAdapter2.notifyItemChanged(1)
                            }
                            3 -> {
                                items2[2].setValue(
                                    CountryRepository.getCountryName(userProfile.getCountryCode())
                                )
                                mAdapter2.notifyItemChanged(2)
                            }
                            4 -> {
                                // Gender 0 shows entry 60361 and any other value shows 60360;
                                // onGenderSelected maps isMale to 0, and initViews compares the
                                // row against 60361, so all three use the same mapping.
                                items2[0].setValue(
                                    StringTable.getLocalizedString(
                                        if (userProfile.getGender() == 0) 60361 else 60360
                                    )
                                )
                                mAdapter2.notifyItemChanged(0)
                                chooseGenderDialog.dismiss()
                            }
                        }
                    }
                }
            }
    }

    private fun initViews() {
        ivBack = findViewById(Id.ivBack)
        tvTitle = findViewById(Id.tvTitle)
        tvTitle.text = StringTable.getLocalizedString(60384)
        rvInfo1 = findViewById(Id.rvInfo1)
        rvInfo2 = findViewById(Id.rvInfo2)
        // Read synchronously here to fill the rows; with no profile both lists stay empty and only
        // the adapters and dialog are set up.
        val userProfile = SessionHolder.getInstance().getServerData()
        if (userProfile != null) {
            val host = SessionHelper.resolveOriginHost(userProfile.getHost())
            items1.add(
                LoadingDialog(
                    1,
                    StringTable.getLocalizedString(60359),
                    null,
                    SessionHelper.resolveOriginHost(host) + userProfile.getAvatarUrl(),
                    viewModel.getDefaultIcon()
                )
            )
            items1.add(
                LoadingDialog(
                    0,
                    StringTable.getLocalizedString(60385),
                    userProfile.getNickname(),
                    null,
                    viewModel.getDefaultIcon()
                )
            )
            items2.add(
                LoadingDialog(
                    4,
                    StringTable.getLocalizedString(60358),
                    viewModel.getGenderText(userProfile.getGender()),
                    null,
                    viewModel.getDefaultIcon()
                )
            )
            items2.add(
                LoadingDialog(
                    2,
                    StringTable.getLocalizedString(60386),
                    userProfile.getBirthday(),
                    null,
                    viewModel.getDefaultIcon()
                )
            )
            val countryName = CountryRepository.getCountryName(userProfile.getCountryCode())
            // Cached so it can be passed to CountryListActivity; onNewIntent overwrites it when a
            // new country is chosen.
            countryCode = userProfile.getCountryCode()
            items2.add(
                LoadingDialog(
                    3,
                    StringTable.getLocalizedString(60378),
                    countryName,
                    null,
                    viewModel.getDefaultIcon()
                )
            )
        }
        mAdapter1 = InfoAdapter(this, LayoutRes.itemInformation, items1)
        rvInfo1.layoutManager = LinearLayoutManager(this)
        rvInfo1.adapter = mAdapter1
        mAdapter2 = InfoAdapter(this, LayoutRes.itemInformation, items2)
        rvInfo2.layoutManager = LinearLayoutManager(this)
        rvInfo2.adapter = mAdapter2
        // items2[0] is read only when the list has rows; with no profile both lists stay empty.
        chooseGenderDialog = if (items2.isNotEmpty() && items2[0].value != null) {
            // The dialog's flag is true when the gender row shows entry 60361, the text written
            // for gender 0; with no gender value it defaults to true.
            ChooseGenderDialog(
                this,
                items2[0].value == StringTable.getLocalizedString(60361)
            )
        } else {
            ChooseGenderDialog(this, true)
        }
        chooseGenderDialog.setListener(this)
        // The presenter reports back through this activity's callback methods, such as
        // onPresenterUpdate and onPickerDismissed.
        genderPresenter = GenderPresenter(this)
        genderPresenter!!.setCallback(this)
    }

    /**
     * Only RESULT_OK continues; the image is read from the shared cache file rather than from the
     * result Intent.
     */
    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            applyCroppedImage()
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            applyCroppedImage()
        }
    }

    /**
     * A null Uri means the picker was closed without a choice, so nothing happens. The output file
     * is created first so UCrop has a destination, and UCrop.start(this) reports back through
     * onActivityResult with UCrop.REQUEST_CROP.
     */
    private fun onPickImageResult(uri: Uri?) {
        uri?.let {
            val outFile = File(cacheDir, cacheHelper.getCacheFileName())
            if (!outFile.exists()) outFile.createNewFile()
            val outUri = Uri.fromFile(outFile)
            UCrop.of(it, outUri).start(this)
        }
    }

    override fun onGenderSelected(isMale: Boolean) {
        val request = UserUpdateRequest()
        // isMale true sends 0 and false sends 1; actionType 4 makes the observer update the gender
        // row and close the dialog.
        request.gender = if (isMale) 0 else 1
        actionType = 4
        viewModel.saveUserInfo(request)
    }

    override fun onPickerDismissed() {}

    /**
     * Returns silently if the cache file does not exist. Otherwise the file is decoded to a bitmap
     * and sent as a Base64 avatar string, and actionType 1 makes the observer refresh the avatar
     * row.
     */
    private fun applyCroppedImage() {
        val request = UserUpdateRequest()
        val file = File(cacheDir, cacheHelper.getCacheFileName())
        if (!file.exists()) return
        val uri = Uri.fromFile(file)
        croppedBitmap = ImageUtils.loadBitmap(this, uri)
        request.avatar = ImageUtils.toBase64(croppedBitmap)
        request.gender = mAdapter2.getSelectedPosition()
        actionType = 1
        viewModel.saveUserInfo(request)
    }

    override fun releaseResources() {
        super.releaseResources()
        // Acts on the picker only if a birthday row was ever tapped.
        pvTime?.f()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends here before either branch, so a crop error that arrives without data
        // shows no toast.
        if (data == null) return
        // Only a successful UCrop result counts; getOutput returns the destination Uri given to
        // UCrop.of, and a null Uri skips the save.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data)
            if (resultUri != null) {
                val request = UserUpdateRequest()
                croppedBitmap = ImageUtils.loadBitmap(this, resultUri)
                request.avatar = ImageUtils.toBase64(croppedBitmap)
                request.gender = mAdapter2.getSelectedPosition()
                actionType = 1
                viewModel.saveUserInfo(request)
                // Recycled after toBase64 has produced the string, so the request no longer
                // depends on the bitmap's pixels.
                croppedBitmap?.recycle()
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The toast shows the error's localized message, falling back to toString when that
            // message is null.
            UCrop.getError(data)?.let {
                Toast.makeText(this, it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The country and name screens send their choices back as new intents; both extras are
        // checked independently, each starting its own save.
        val country =
            intent?.getSerializableExtra(StringTable.getLocalizedString(30939)) as Country?
        if (country != null) {
            val request = UserUpdateRequest()
            request.countryCode = country.getCode()
            request.gender = mAdapter2.getSelectedPosition()
            // Updated before the save completes, so the next CountryListActivity launch receives
            // the new code even if the save fails.
            countryCode = country.getCode()
            actionType = 3
            viewModel.saveUserInfo(request)
        }
        val name = intent?.getStringExtra(StringTable.getLocalizedString(30941))
        // If an intent carried both extras, actionType would already be 0 when later results are
        // observed, so only the nickname row would refresh.
        if (name != null) {
            val request = UserUpdateRequest()
            request.name = name
            request.gender = mAdapter2.getSelectedPosition()
            actionType = 0
            viewModel.saveUserInfo(request)
        }
        super.onNewIntent(intent)
    }

    companion object {
    }
}
