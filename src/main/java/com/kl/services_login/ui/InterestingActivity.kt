/*
 * Lets the user pick any of four content categories, then sends that choice to the view model and
 * leaves for the home screen once it reports success. initView must run in order: set the layout,
 * inject, bind views, attach listeners, then start observing. Every click goes to onClick, which
 * toggles a category checkbox or submits. Submitting, skipping or pressing back all call
 * loadCatalog. The view model's loginState then decides: true opens home and closes this screen,
 * false shows a toast and stays.
 */
package com.kl.services_login.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.strings.AppBootstrap
import app.viewmodel.AgreementViewModel
import base.BaseActivity
import app.service.ServiceLocator
import home.HomeActivity

//获取用户的偏好信息，然后进入到主页
class InterestingActivity : BaseActivity(), View.OnClickListener {



    //视图绑定
    lateinit var tvWelcome: TextView
    lateinit var tvChoose: TextView
    lateinit var tvComic: TextView
    lateinit var flComics: FrameLayout
    lateinit var tvGallery: TextView
    lateinit var flPicture: FrameLayout
    lateinit var tvNovel: TextView
    lateinit var flNovel: FrameLayout
    lateinit var tvVideo: TextView
    lateinit var flVideo: FrameLayout

    lateinit var tvEnter: TextView
    lateinit var ivSkip: ImageView//跳过

    lateinit var cbComics: CheckBox
    lateinit var cbPicture: CheckBox
    lateinit var cbNovel: CheckBox
    lateinit var cbVideo: CheckBox

    /**
     * Created on first access and scoped to this activity, so the same AgreementViewModel instance
     * survives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AgreementViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The layout must be set before bindViews, because findViewById returns nothing until a
        // content view exists.
        setContentView(res.LayoutResources.activity_interesting)
        serviceLocator.inject(this)
        bindViews()
        setClickListeners()
        observeLoginState()
    }

    override fun initData() {
        super.initData()
        viewModel.openAboutPage(this)
    }

    private fun bindViews() {
        ivSkip = findViewById(res.ResourceIds.iv_skip)

        tvEnter = findViewById(res.ResourceIds.tv_enter)

        flComics = findViewById(res.ResourceIds.fl_comics)
        flPicture = findViewById(res.ResourceIds.fl_picture)
        flNovel = findViewById(res.ResourceIds.fl_novel)
        flVideo = findViewById(res.ResourceIds.fl_video)

        cbComics = findViewById(res.ResourceIds.cb_comics)
        cbPicture = findViewById(res.ResourceIds.cb_picture)
        cbNovel = findViewById(res.ResourceIds.cb_novel)
        cbVideo = findViewById(res.ResourceIds.cb_video)

        //本地化字符串
        tvWelcome = findViewById(res.ResourceIds.tv_welcome)
        // Label texts are set at runtime through AppBootstrap lookups by numeric id, replacing
        // whatever text the layout holds.
        tvWelcome.text = AppBootstrap.getLocalizedString(60092)
        tvChoose = findViewById(res.ResourceIds.tv_choose)
        tvChoose.text = AppBootstrap.getLocalizedString(60093)
        tvComic = findViewById(res.ResourceIds.tv_comic)
        tvComic.text = AppBootstrap.getLocalizedString(60094)
        tvGallery = findViewById(res.ResourceIds.tv_gallery)
        tvGallery.text = AppBootstrap.getLocalizedString(60095)
        tvNovel = findViewById(res.ResourceIds.tv_novel)
        tvNovel.text = AppBootstrap.getLocalizedString(60096)
        tvVideo = findViewById(res.ResourceIds.tv_video)
        tvVideo.text = AppBootstrap.getLocalizedString(60097)
        tvEnter.text = AppBootstrap.getLocalizedString(60098)
    }


    /**
     * The activity itself is the single listener, and onClick tells the sources apart by view id.
     * The checkboxes get no listener, so their state changes only through the frames around them.
     */
    private fun setClickListeners() {
        ivSkip.setOnClickListener(this)

        flComics.setOnClickListener(this)
        flPicture.setOnClickListener(this)
        flNovel.setOnClickListener(this)
        flVideo.setOnClickListener(this)

        tvEnter.setOnClickListener(this)
    }

    private fun observeLoginState() {

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.loginState.observe(this){
            if(it){
                //登录成功
                ServiceLocator.getInstance().getService(HomeActivity::class.java).openMainWithBundle(this,"",null)
                // Finishing removes this screen from the back stack, so pressing back on the home
                // screen does not return here.
                finish()
            }else{
                Toast.makeText(this,AppBootstrap.getLocalizedString(60091),Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(v?.id){
            res.ResourceIds.tv_enter -> {
                //携带偏好
                viewModel.openPrivacyPolicy(this)
                // Arguments go in the order comics, picture, video, novel, and the last flag is
                // false for a normal submit.
                viewModel.loadCatalog(cbComics.isChecked,cbPicture.isChecked,cbVideo.isChecked,cbNovel.isChecked,false)
            }
            res.ResourceIds.iv_skip -> {
                //跳过相当于偏好为空的用户
                viewModel.openUserAgreement(this)
                // Skipping sends all four categories as false and the last flag as true.
                viewModel.loadCatalog(false,false,false,false,true)

            }
            res.ResourceIds.fl_comics -> {
                cbComics.isChecked = !cbComics.isChecked
                // Enter is enabled while at least one box is checked. For example, if only comics
                // is checked, tapping comics again unchecks it, all four become false, and Enter
                // is disabled.
                tvEnter.isEnabled = cbComics.isChecked||cbPicture.isChecked||cbNovel.isChecked||cbVideo.isChecked
            }
            res.ResourceIds.fl_picture -> {
                cbPicture.isChecked = !cbPicture.isChecked
                tvEnter.isEnabled = cbComics.isChecked||cbPicture.isChecked||cbNovel.isChecked||cbVideo.isChecked

            }
            res.ResourceIds.fl_novel -> {
                cbNovel.isChecked = !cbNovel.isChecked
                tvEnter.isEnabled = cbComics.isChecked||cbPicture.isChecked||cbNovel.isChecked||cbVideo.isChecked


            }
            res.ResourceIds.fl_video -> {
                cbVideo.isChecked = !cbVideo.isChecked
                tvEnter.isEnabled = cbComics.isChecked||cbPicture.isChecked||cbNovel.isChecked||cbVideo.isChecked

            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键也提交当前的偏好
        if(keyCode== KeyEvent.KEYCODE_BACK){
            // Back submits the current selection, as the Enter branch does, but without calling
            // openPrivacyPolicy.
            viewModel.loadCatalog(cbComics.isChecked,cbPicture.isChecked,cbVideo.isChecked,cbNovel.isChecked,false)

        }
        // Returns false for every key, which reports the event as not consumed.
        return false
    }

    /**
     * Nothing is restored here, so only the views' own saved state carries the checkbox choices
     * across recreation.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(savedInstanceState: Bundle) {
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }
}
