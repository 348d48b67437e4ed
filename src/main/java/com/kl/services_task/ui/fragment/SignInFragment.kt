package com.kl.services_task.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.R
import app.checkin.SignInStore
import app.service.ServiceLocator
import app.wallet.WalletState
import com.kl.bizlibrary.architecture.BaseExtFragment
import com.kl.services_task.ui.activity.RewardDetailActivity
import com.kl.services_task.ui.activity.TaskCenterActivity
import sign.popup.SignRewardPopup
import toast.ToastHelper

/**
 * The task centre's check-in page: days signed, the check-in button (enabled while today's
 * check-in is open), the rules and continuous-sign bonus popup, and the way to the rewards
 * received; it also puts the points balance on the task centre. A check-in that succeeds shows the
 * new points and the bonus popup.
 */
class SignInFragment : BaseExtFragment() {

    private lateinit var tvSignCount: TextView
    private lateinit var tvSignIn: TextView

    override fun getLayoutId(): Int = R.layout.fragment_sign_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvSignCount = view.findViewById(R.id.tvSignCount)
        tvSignIn = view.findViewById(R.id.tvSignIn)
        tvSignIn.setOnClickListener { checkIn() }
        view.findViewById<View>(R.id.tvRules).setOnClickListener { showBonusPopup() }
        view.findViewById<View>(R.id.tvRewardDetail).setOnClickListener {
            startActivity(Intent(requireContext(), RewardDetailActivity::class.java))
        }
        render()
        (requireActivity() as TaskCenterActivity).hideLoading()
    }

    /** Shows the sign state and the points balance that the sign answers left in the wallet. */
    private fun render() {
        tvSignCount.text = SignInStore.instance.signCount.toString()
        tvSignIn.isEnabled = SignInStore.instance.shouldShowSignIn()
        (requireActivity() as TaskCenterActivity).updatePoints(ServiceLocator.getInstance().get(WalletState::class.java).points)
    }

    private fun checkIn() {
        val page = requireActivity() as TaskCenterActivity
        page.showLoading()
        SignInStore.instance.fetchSignDetail { ok ->
            page.runOnUiThread {
                page.hideLoading()
                if (!isAdded) return@runOnUiThread
                if (ok) {
                    render()
                    showBonusPopup()
                } else {
                    ToastHelper.show(page, SignInStore.instance.lastError?.message)
                }
            }
        }
    }

    private fun showBonusPopup() {
        SignRewardPopup(requireContext()).apply {
            setRewardList(SignInStore.instance.continuousRewards)
        }.showAtLocation2(requireView())
    }
}
