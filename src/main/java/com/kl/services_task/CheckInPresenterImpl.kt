package com.kl.services_task

import android.app.Activity
import android.content.Intent
import app.account.AccountRepository
import app.checkin.SignInStore
import app.checkin.TaskStore
import app.loader2.CacheManager
import app.payload.BoolLabelResponse
import app.payload.ItemListResponse
import app.payload.PairBody
import app.request.ApiRequest
import app.result.ApiResult
import checkin.view.CheckInPresenter
import com.kl.services_task.ui.activity.TaskCenterActivity
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The check-in entry of the Me tab and the main screen: it opens the task centre and answers
 * whether today's check-in is still open, from the state in [SignInStore].
 */
class CheckInPresenterImpl : CheckInPresenter {

    private val statusPending = AtomicBoolean(false)

    /**
     * Answers from the state known now and asks the server for today's status (148) unless a
     * request is already on its way, so a caller that asks again shortly after sees the answer.
     */
    override fun canCheckIn(): Boolean {
        requestStatus()
        return SignInStore.instance.shouldShowSignIn()
    }

    /**
     * Opens the task centre from a screen on show (the Me tab's check-in row). Home calls it as it
     * goes away (its unregisterEvents, run from onDestroy): a leaving screen opens nothing.
     */
    override fun checkIn(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startActivity(Intent(activity, TaskCenterActivity::class.java))
    }

    override fun isCheckedIn(): Boolean = !SignInStore.instance.shouldShowSignIn()

    override fun onCheckInResult(hasCheckInResp: ApiResult<BoolLabelResponse>) {
        SignInStore.instance.handleSignInResponse(hasCheckInResp)
    }

    override fun showNewData(newData: ApiResult<ItemListResponse>) {
        TaskStore.instance.handleTaskResponse(newData)
    }

    private fun requestStatus() {
        if (!statusPending.compareAndSet(false, true)) return
        val body = PairBody().apply {
            primary = AccountRepository.getInstance().accessToken
            secondary = TimeZone.getDefault().getDisplayName(false, 0)
        }
        CacheManager.getInstance().evict(ApiRequest<PairBody, BoolLabelResponse>("148", body) {
            statusPending.set(false)
            onCheckInResult(it)
        }, true)
    }
}
