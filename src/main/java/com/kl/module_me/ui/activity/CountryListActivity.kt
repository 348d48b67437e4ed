/*
 * Shows a list of countries and, when the confirm text is tapped, hands the chosen country on to
 * the next screen. onInit reads the source type and search keyword from the intent extras before
 * initViews runs. initViews loads CountryRepository with the keyword and backs a CountryAdapter
 * with the repository's list. The confirm listener takes the adapter's selected position and
 * indexes CountryRepository.getCountries() with it. It then either opens InformationActivity or
 * routes an intent built by class name through the LogoutEvent service, and finishes in both
 * cases.
 */
package com.kl.module_me.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.picker.CountryAdapter
import country.CountryRepository
import loginapi.LogoutEvent
import app.service.ServiceLocator
import app.strings.AppBootstrap
import com.kl.module_me.R

class CountryListActivity : BaseActivity() {

    var backButton: ImageView? = null

    var titleView: TextView? = null
    var confirmView: TextView? = null

    /**
     * Stays -1 until onInit reads the extra, which falls back to 0 when absent; only 1 selects the
     * InformationActivity route on confirm.
     */
    var sourceType = -1
    var searchKeyword: String? = null

    var recyclerView: RecyclerView? = null

    /**
     * Nothing is written to the bundle, and the lint suppression covers the deliberately missing
     * super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveState(savedInstanceState: Bundle) {

    }

    @SuppressLint("MissingSuperCall")
    override fun onRestoreState(savedInstanceState: Bundle) {

    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * The extras must be read before initViews, because initViews uses searchKeyword right away
     * and the confirm listener reads sourceType.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        sourceType =
            intent.getIntExtra(AppBootstrap.getLocalizedString(30936), 0)
        searchKeyword = intent.getStringExtra(AppBootstrap.getLocalizedString(30937))
        setContentView(R.layout.activity_country_list)
        // 完成依赖注入
        getInjector().inject(this)
        initViews()
    }

    private fun initViews() {
        backButton = findViewById(R.id.iv_back)
        confirmView = findViewById(R.id.tv_right)
        titleView = findViewById(R.id.tv_title)
        confirmView!!.visibility = View.VISIBLE
        titleView!!.text = AppBootstrap.getLocalizedString(60378)
        confirmView!!.text = AppBootstrap.getLocalizedString(60436)
        recyclerView = findViewById(R.id.rv_country_list)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // A null or empty keyword is replaced by a localized default before the repository is
        // loaded.
        if (searchKeyword == null || searchKeyword!!.isEmpty()) {
            searchKeyword = AppBootstrap.getLocalizedString(31081)
        }
        // load has to run before getCountries so that the adapter receives the list for this
        // keyword.
        CountryRepository.load(searchKeyword)
        val adapter = CountryAdapter(CountryRepository.getCountries())
        recyclerView?.adapter = adapter
        confirmView?.setOnClickListener { view: View? ->
            val i = adapter.getSelectedPosition()
            val country = CountryRepository.getCountries()[i]
            val intent1 = Intent()
            // For example, sourceType 1 starts InformationActivity directly, while the default 0
            // or any other value resolves the target by class name and starts it through the
            // service.
            if (sourceType == 1) {
                val intent = Intent(this@CountryListActivity, InformationActivity::class.java)
                intent.putExtra(AppBootstrap.getLocalizedString(30939), country)
                startActivity(intent)
            } else {
                intent1.setClassName(
                    this@CountryListActivity,
                    AppBootstrap.getLocalizedString(30938)
                )
                intent1.putExtra(AppBootstrap.getLocalizedString(30939), country)
                ServiceLocator.getInstance().getService(LogoutEvent::class.java)
                    .startActivityWithIntent(this@CountryListActivity, intent1)
            }
            // Runs after either branch, so the picker is removed once a country has been
            // confirmed.
            finish()
        }
        backButton?.setOnClickListener { view: View? -> finish() }
    }

    override fun goBack() {
        super.goBack()
    }
}
