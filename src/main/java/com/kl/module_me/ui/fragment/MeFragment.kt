/*
 * Drives a profile screen that shows the user header, a menu list with red-dot badges and a
 * horizontal recent-history strip, all fed by a MeViewModel scoped to the host activity. onCreate
 * registers the two activity-result launchers first. createContentView then syncs the view-model
 * cache, fills the views, binds click handlers and subscribes to LiveData, in that order. Header
 * data comes from the AccountRepository snapshot on first build and again on every resume, and
 * from its LiveData in between. Red dots are redrawn only when the view model reports a change.
 * Menu clicks are routed by the item's type code.
 */
package com.kl.module_me.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.bizlibrary.ui.DrawableTextView
import com.kl.module_me.R
import com.kl.module_me.ui.activity.WelroMexActivity
import com.kl.module_me.ui.activity.FavorRecordActivity
import com.kl.module_me.ui.activity.InformationActivity
import com.kl.module_me.ui.activity.PurchaseRecordActivity
import com.kl.module_me.ui.activity.QuestionAndAnswerActivity
import com.kl.module_me.ui.activity.SettingsActivity
import app.menu.RedDotAdapter
import app.ui.adapter.BaseListAdapter
import app.menu.ContentAdapter
import app.click.ClickThrottle
import app.service.ServiceLocator
import dialog.UpdateDialog
import app.viewmodel2.MeViewModel
import app.wallet.Recharge as DiamondPurchase
import app.wallet.LoginRequest
import app.wallet.PurchaseHost
import app.session.UserSession
import app.net.SessionHelper
import app.strings.AppBootstrap
import app.account.AccountRepository
import home.HomeActivity
import checkin.view.CheckInPresenter
import glide.ImageLoader

class MeFragment : BaseExtFragment(), BaseListAdapter.OnItemClickListener, View.OnClickListener {
    
    /**
     * Uses the activity as the ViewModelStoreOwner, so every fragment in the same activity gets
     * the same MeViewModel. The value is created on first getViewModel call, which must come after
     * attach because requireActivity throws before that.
     */
    private val viewModelLazy = lazy { ViewModelProvider(requireActivity()).get(MeViewModel::class.java) }

    private lateinit var rvMeList: RecyclerView
    private lateinit var rvRecentHistory: RecyclerView
    /**
     * Created in initViews and then used by bindClickListeners, the observers, onItemClick's list
     * and onFragmentResume, so all of these depend on initViews having run first.
     */
    private lateinit var mMeAdapter: RedDotAdapter
    private lateinit var visitorPaddingView: View

    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var diamondLauncher: ActivityResultLauncher<Intent>
    /**
     * One callback instance is shared by both launchers, so results from the VIP card page and the
     * recharge page reach the same handleActivityResult.
     */
    private lateinit var callback: ActivityResultCallback<ActivityResult>
    
    /**
     * Assigned only when a true feedback result arrives and the view model holds a user; each such
     * result builds a fresh dialog.
     */
    private lateinit var updateDialog: UpdateDialog

    override fun getLayoutId() = R.layout.fragment_me

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateRootView(inflater, container, savedInstanceState)
        getViewModel().syncCacheState()
        // initViews must come before bindClickListeners and observeViewModel because it assigns
        // the lateinit views and mMeAdapter they use; reversing the calls would throw
        // UninitializedPropertyAccessException.
        initViews(root)
        bindClickListeners()
        observeViewModel()
        return root
    }

    private fun initViews(root: View) {
        ivAvatar = root.findViewById(R.id.iv_avatar)
        tvId = root.findViewById(R.id.tv_id)
        tvIdContent = root.findViewById(R.id.tv_id_content)
        tvUserName = root.findViewById(R.id.tv_user_name)
        ivVipCrown = root.findViewById(R.id.iv_vip_crown)
        tvIsVip = root.findViewById(R.id.tv_is_vip)
        tvOpenVip = root.findViewById(R.id.tv_open_vip)
        tvRecent = root.findViewById(R.id.tv_recent)
        ivHistoryArrow = root.findViewById(R.id.iv_history_arrow)
        tvMore = root.findViewById(R.id.tv_more)
        tvJoinVip = root.findViewById(R.id.tv_join_vip)
        ivEditUserInfo = root.findViewById(R.id.iv_edit_user_info)
        rvMeList = root.findViewById(R.id.rv_me_list)
        visitorPaddingView = root.findViewById(R.id.visitor_padding_view)

        // The mode picks both the badge icon side and where the colon goes: for a localized label
        // X, simple mode shows ":X" and the other mode shows "X:".
        val isComicMode = getViewModel().isSimpleMode
        if (isComicMode) {
            // 图标放在左侧，冒号在 ID 文案前
            val drawable = tvJoinVip.loadDrawable(R.mipmap.ic_join_vip_left)
            // Only the left and right drawable slots change; top and bottom are passed back as
            // they are, and the right slot is cleared.
            tvJoinVip.setDrawables(drawable, tvJoinVip.drawableTop, null, tvJoinVip.drawableBottom)
            tvIsVip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_tag_simple)
            tvId.text = ":${AppBootstrap.getLocalizedString(30960)}"
        } else {
            // 图标放在右侧，冒号在 ID 文案后
            val drawable = tvJoinVip.loadDrawable(R.mipmap.ic_join_vip_right)
            tvJoinVip.setDrawables(tvJoinVip.drawableLeft, tvJoinVip.drawableTop, drawable, tvJoinVip.drawableBottom)
            tvIsVip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_vip_tag)
            tvId.text = "${AppBootstrap.getLocalizedString(30960)}:"
        }
        // Starts from the unselected look; the selected crown and label state is applied below
        // only when isPushEnabled is true.
        tvIsVip.isSelected = false

        // When no server data is cached yet, the header stays unfilled until the repository
        // LiveData emits or the next resume finds data.
        val userInfo = AccountRepository.getInstance().getServerData()
        if (userInfo != null) {
            val serverHost = SessionHelper.resolveOriginHost(userInfo.host)
            // The avatar URL is the resolved host plus the stored avatar path, so host "H" and
            // path "/p" load "H/p", bypassing the image cache.
            ImageLoader.loadUrlSkipCache(ivAvatar, serverHost + userInfo.avatarUrl)
            tvIdContent.text = userInfo.userId
            tvUserName.text = userInfo.nickname
            if (getViewModel().isPushEnabled) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                tvIsVip.setTextColor(ContextCompat.getColor(requireActivity(), R.color.vip_text))
            }
        }

        // onItemClick calls buildMenu again and indexes it by position, so buildMenu has to return
        // items in the same order as this list.
        mMeAdapter = RedDotAdapter(requireActivity(), R.layout.item_me_menu, getViewModel().buildMenu(requireContext()))
        rvMeList.adapter = mMeAdapter
        rvMeList.layoutManager = LinearLayoutManager(requireActivity())

        rvRecentHistory = root.findViewById(R.id.rv_recent_history)
        // The adapter for this list is attached later, only when the VIP result LiveData delivers
        // true.
        rvRecentHistory.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

        clBrowseHistory = root.findViewById(R.id.cl_browse_history)
        ivHistoryArrow.setImageResource(getViewModel().getMenuIconRes())
        tvIsVip.text = AppBootstrap.getLocalizedString(60413)
        tvOpenVip.text = AppBootstrap.getLocalizedString(60418)
        tvJoinVip.text = AppBootstrap.getLocalizedString(60419)
        tvRecent.text = AppBootstrap.getLocalizedString(60420)
        tvMore.text = AppBootstrap.getLocalizedString(60421)
        // These requests report back through the LiveData subscribed in observeViewModel; LiveData
        // hands its latest value to a newly active observer, so a value set before subscription is
        // still delivered.
        getViewModel().tryToUpdateDelayUi()
        getViewModel().loadFeedback()
        getViewModel().loadRecentHistory()
    }

    private fun bindClickListeners() {
        ivEditUserInfo.setOnClickListener(this)
        mMeAdapter.setOnItemClickListener(this)
        tvJoinVip.setOnClickListener(this)
        clBrowseHistory.setOnClickListener(this)
        tvIsVip.setOnClickListener(this)
        tvUserName.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never touches views from an old layout.
        getViewModel().getRefreshStatusLive().observe(viewLifecycleOwner) {
            mMeAdapter.setRedDots(getViewModel().buildStatusMap())
            mMeAdapter.notifyDataSetChanged()
        }

        getViewModel().getFeedbackResultLive().observe(viewLifecycleOwner) {
            // A true result shows UpdateDialog for the view model's user, or nothing if that user
            // is null; a false result shows a short toast instead.
            if (it!!) {
                val user = getViewModel().userInfo ?: return@observe
                updateDialog = UpdateDialog(requireContext(), user)
                updateDialog.show()
                return@observe
            }
            Toast.makeText(requireActivity(), AppBootstrap.getLocalizedString(60422), Toast.LENGTH_SHORT).show()
        }

        getViewModel().getVipResultLive().observe(viewLifecycleOwner) {
            if (it!!) {
                // Each true result replaces the whole adapter with a new ContentAdapter over the
                // current recent-history list.
                rvRecentHistory.adapter = ContentAdapter(requireActivity(), R.layout.item_recent_history, getViewModel().getRecentHistory())
            }
        }

        getViewModel().getHistoryResultLive().observe(viewLifecycleOwner) {
            // The && short-circuits, so refreshCacheIfChanged is called only on a true result, and
            // the dots are redrawn only if it also returns true.
            if (it!! && getViewModel().refreshCacheIfChanged()) {
                mMeAdapter.setRedDots(getViewModel().buildStatusMap())
                mMeAdapter.notifyDataSetChanged()
            }
        }

        // Repeats the header fill on each emission. The avatar reloads only while the session flag
        // is set, and clearing the flag stops later emissions or resumes from reloading it. Unlike
        // onFragmentResume, this path never switches the VIP styling back off.
        AccountRepository.getInstance().getServerDataLiveData().observe(viewLifecycleOwner) { userInfo ->
            val serverHost = SessionHelper.resolveOriginHost(userInfo.host)
            val session = UserSession.getInstance()
            if (session.isModifyUserInfoAvatar) {
                ImageLoader.loadUrlSkipCache(ivAvatar, serverHost + userInfo.avatarUrl)
                session.isModifyUserInfoAvatar = false
            }
            tvIdContent.text = userInfo.userId
            tvUserName.text = userInfo.nickname
            if (getViewModel().isPushEnabled) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                tvIsVip.setTextColor(ContextCompat.getColor(requireActivity(), R.color.vip_text))
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        val session = UserSession.getInstance()
        // Feedback is reloaded only while the session's red-dot request flag is set.
        if (session.tempRedDotIsNeedRequest) getViewModel().loadFeedback()
        // The menu is redrawn only when refreshIfChanged returns true; red dots are refreshed
        // separately below with the same pattern.
        if (getViewModel().refreshIfChanged(requireContext())) mMeAdapter.notifyDataSetChanged()
        if (getViewModel().refreshCacheIfChanged()) {
            mMeAdapter.setRedDots(getViewModel().buildStatusMap())
            mMeAdapter.notifyDataSetChanged()
        }
        getViewModel().loadRecentHistory()
        val userInfo = AccountRepository.getInstance().getServerData()
        if (userInfo != null) {
            val serverHost = SessionHelper.resolveOriginHost(userInfo.host)
            if (session.isModifyUserInfoAvatar) {
                ImageLoader.loadUrlSkipCache(ivAvatar, serverHost + userInfo.avatarUrl)
                session.isModifyUserInfoAvatar = false
            }
            tvIdContent.text = userInfo.userId
            tvUserName.text = userInfo.nickname
            if (getViewModel().isPushEnabled) {
                ivVipCrown.isSelected = true
                tvIsVip.isSelected = true
                tvIsVip.setTextColor(ContextCompat.getColor(requireActivity(), R.color.vip_text))
            } else {
                ivVipCrown.isSelected = false
                tvIsVip.isSelected = false
                tvIsVip.setTextColor(Color.WHITE)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleActivityResult(result: ActivityResult) {}

    fun setStatusBarVisible(isVisible: Boolean) {
        // Delegates to the service registered under HomeActivity, passing the host activity and
        // the requested visibility.
        ServiceLocator.getInstance().get(HomeActivity::class.java).setVisible(requireActivity(), 99, 0, isVisible)
    }

    fun animateStatusBarVisible(isVisible: Boolean) {
        ServiceLocator.getInstance().get(HomeActivity::class.java).setVisible(requireActivity(), 99, 0, isVisible)
    }

    fun diamondRecharge() {
        // Passes this fragment and diamondLauncher, so the recharge page's result returns through
        // the shared callback.
        ServiceLocator.getInstance().get(DiamondPurchase::class.java).openRechargePage(this, 1, diamondLauncher, AppBootstrap.getLocalizedString(30928), AppBootstrap.getLocalizedString(30929), 20)
    }

    override fun onClick(v: View?) {
        // A click judged a repeat by ClickThrottle is dropped before any navigation starts.
        if (ClickThrottle.isDoubleClick(v)) return
        // Views are matched by equality with the fields, so clicks from any other view fall
        // through with no effect. Both VIP views lead to checkBind, and the three profile views
        // open InformationActivity.
        when (v) {
            ivEditUserInfo -> startActivity(Intent(requireActivity(), InformationActivity::class.java))
            tvJoinVip -> checkBind()
            clBrowseHistory -> startActivity(Intent(requireActivity(), WelroMexActivity::class.java))
            tvIsVip -> checkBind()
            tvUserName -> startActivity(Intent(requireActivity(), InformationActivity::class.java))
            ivAvatar -> startActivity(Intent(requireActivity(), InformationActivity::class.java))
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // The type of the item at the clicked position picks the action; types with no branch here
        // do nothing.
        when (getViewModel().buildMenu(requireContext())[position].type) {
            0 -> diamondRecharge()
            1 -> ServiceLocator.getInstance().get(CheckInPresenter::class.java).checkIn(requireActivity())
            2 -> startActivity(Intent(activity, PurchaseRecordActivity::class.java))
            5 -> ServiceLocator.getInstance().get(PurchaseHost::class.java).showPaymentDialog(requireActivity())
            6 -> startActivity(Intent(activity, FavorRecordActivity::class.java))
            7 -> startActivity(Intent(activity, QuestionAndAnswerActivity::class.java))
            8 -> getViewModel().loadVipInfo()
            9 -> startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    fun checkBind() {
        // Uses vipViewingCardLauncher, so the result comes back through the same callback as
        // recharge.
        ServiceLocator.getInstance().get(LoginRequest::class.java)
            .openVipCardPage(this, 1, vipViewingCardLauncher, AppBootstrap.getLocalizedString(30928), AppBootstrap.getLocalizedString(30929), 15)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because the Activity Result API only accepts
        // registration before the fragment reaches STARTED.
        callback = ActivityResultCallback { handleActivityResult(it!!) }
        vipViewingCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
        diamondLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        setStatusBarVisible(false)
        // The visibility is first set to false, then set again from the current bind state, so the
        // second call decides what remains.
        animateStatusBarVisible(getViewModel().checkBindState())
        val targetVisibility = if (getViewModel().checkBindState()) View.VISIBLE else View.GONE
        // The visitor padding is VISIBLE when checkBindState is true and GONE otherwise, and is
        // written only when it differs from the current value.
        if (visitorPaddingView.visibility != targetVisibility) visitorPaddingView.visibility = targetVisibility
    }

    /**
     * These views are declared after their use but are all assigned in initViews, together with
     * clBrowseHistory.
     */
    private lateinit var ivAvatar: ImageView
    private lateinit var tvId: TextView
    private lateinit var tvIdContent: TextView
    private lateinit var tvUserName: TextView
    private lateinit var tvOpenVip: TextView
    private lateinit var tvRecent: TextView
    private lateinit var tvMore: TextView
    private lateinit var ivVipCrown: ImageView
    private lateinit var tvIsVip: TextView
    private lateinit var clBrowseHistory: ConstraintLayout
    private lateinit var ivHistoryArrow: ImageView
    private lateinit var tvJoinVip: DrawableTextView
    private lateinit var ivEditUserInfo: ImageView

    fun getViewModel(): MeViewModel = viewModelLazy.value
}
