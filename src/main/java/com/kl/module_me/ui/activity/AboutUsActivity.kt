/*
 * Shows an about screen with localized labels, the app version, arrow icons picked by a config
 * flag, a contact list fed from the view model, and two rows that open the service agreement and
 * privacy policy through a VIEW intent. onCreateActivity inflates the layout, then initViews binds
 * the views and fills them, and only then does bindAgreementClicks attach the row listeners. The
 * order matters because the two row layouts are looked up only inside initViews.
 */
package com.kl.module_me.ui.activity

import config.AppConfig
import adapter.ContactAdapter
import app.net.SessionHelper
import app.strings.AppBootstrap
import viewmodel.AboutUsViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kl.module_me.R
import glide.ImageLoader
import base.BaseActivity

class AboutUsActivity : BaseActivity() {


    private val viewModel: AboutUsViewModel by lazy {
        ViewModelProvider(this)[AboutUsViewModel::class.java]
    }
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvAppName: TextView
    private lateinit var tvAppVersion: TextView
    private lateinit var tvServiceAgreement: TextView
    private lateinit var tvPrivacyPolicy: TextView
    private lateinit var tvContact: TextView
    private lateinit var rvContact: RecyclerView
    private lateinit var ivSAArrow: ImageView
    private lateinit var ivPPArrow: ImageView
    private lateinit var clServiceAgreement: ConstraintLayout
    private lateinit var clPrivacyPolicy: ConstraintLayout
    private lateinit var mAdapter: ContactAdapter

    /**
     * Nothing is saved or restored for this screen; both hooks are left empty.
     */
    override fun onSaveState(savedInstanceState: Bundle) {

    }

    override fun onRestoreState(savedInstanceState: Bundle) {

    }

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        super.onCreateActivity(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        injector().inject(this)
        initViews()
        // Must follow initViews, since the two row layouts are lateinit and would throw
        // UninitializedPropertyAccessException if read first.
        bindAgreementClicks()
    }

    private fun bindAgreementClicks() {
        val agreement = AppConfig.getInstance().agreementLinks
        // The !! throws if no agreement links are configured, and a null host is passed on as an
        // empty string. The host is resolved once here and reused by both listeners.
        val host = SessionHelper.resolveOriginHost(agreement!!.host ?: "")
        clServiceAgreement.setOnClickListener { view: View ->
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // The URL is plain concatenation of the resolved host and the configured path, with no
            // separator added.
            intent.data = Uri.parse(host + agreement.userAgreementPath)
            startActivity(intent)
        }
        clPrivacyPolicy.setOnClickListener { view: View ->
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(host + agreement.privacyPath)
            startActivity(intent)
        }
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvAppName = findViewById(R.id.tv_app_name)
        tvAppVersion = findViewById(R.id.tv_app_version)
        tvServiceAgreement = findViewById(R.id.tv_service_agreement)
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy)
        tvContact = findViewById(R.id.tv_contact)
        rvContact = findViewById(R.id.rv_contact)
        ivSAArrow = findViewById(R.id.iv_sa_arrow)
        ivPPArrow = findViewById(R.id.iv_pp_arrow)
        // The flag only decides which arrow drawable both rows show.
        if (AppConfig.getInstance().showIcons()) {
            ImageLoader.loadResource(ivSAArrow, R.drawable.ic_arrow_alt);
            ImageLoader.loadResource(ivPPArrow, R.drawable.ic_arrow_alt);
        } else {
            ImageLoader.loadResource(ivSAArrow, R.drawable.ic_arrow);
            ImageLoader.loadResource(ivPPArrow, R.drawable.ic_arrow);
        }

        ivBack.setOnClickListener { onBackClick(this, it) }
        tvTitle.text = AppBootstrap.getLocalizedString(60364)
        tvAppName.text =AppBootstrap.getLocalizedString(30932)
        tvServiceAgreement.text = AppBootstrap.getLocalizedString(60365)
        tvPrivacyPolicy.text = AppBootstrap.getLocalizedString(60366)
        tvContact.text = AppBootstrap.getLocalizedString(60367)
        // The label and the version name are joined directly, so any spacing must come from the
        // localized string.
        tvAppVersion.text = AppBootstrap.getLocalizedString(30434) + AppConfig.getInstance().getVersionName()
        clServiceAgreement = findViewById(R.id.cl_service_agreement)
        clPrivacyPolicy = findViewById(R.id.cl_privacy_policy)
        // Reading contacts here is the first access to the lazy view model, which creates it.
        mAdapter =
            ContactAdapter(this, R.layout.item_contact, viewModel.contacts)
        rvContact.layoutManager = LinearLayoutManager(this)
        rvContact.adapter = mAdapter
    }

    /**
     * Both parameters are ignored; the click just calls goBack.
     */
    private fun onBackClick(activity: AboutUsActivity, view: View) {
        goBack()
    }

    override fun isNavigationEnabled(): Boolean {
        return false
    }

}
