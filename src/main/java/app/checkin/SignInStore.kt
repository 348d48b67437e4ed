/*
 * Holds the daily sign-in state fetched from the server and exposes it to callers through one
 * shared instance. `checkSign` loads the sign configuration: check-in flag, points, host, date,
 * count, and monthly and continuous reward rows. `fetchSignDetail` performs the sign-in for
 * `signDate` and stores the resulting reward. `signContinuous` claims a continuous-sign reward.
 * All of them push the returned points into the `WalletState` service. Since `fetchSignDetail`
 * sends the stored `signDate`, it reads whatever `checkSign` or `handleSignInResponse` last saved
 * there.
 */
package app.checkin

import constants.SignConstants
import item.ContinuousSignItem
import item.MonthSignItem
import item.SignRewardItem
import app.account.AccountRepository
import app.api.ApiService
import app.data.json.ContinuousSignReward
import app.data.json.ResourceInfo
import app.net.SessionHelper
import app.payload.BoolLabelResponse
import app.strings.AppBootstrap
import app.wallet.WalletState
import app.result.ApiResult
import app.result.ErrorInfo
import app.service.ServiceLocator
import config.AppConfig
import java.text.SimpleDateFormat

class SignInStore {

    companion object {
        /**
         * The single shared instance; every getter below reflects only calls made through this
         * object.
         */
        val instance: SignInStore = SignInStore()
    }



    /**
     * Overwritten by whichever of `fetchSignDetail`, `checkSign`, `signContinuous` or
     * `handleSignInResponse` last succeeded, and sent back to the server by `fetchSignDetail`.
     */
    var signDate: String = ""
        private set

    private var host: String? = null

    /**
     * Stores the inverse of the server's "already checked in" flag, always written through
     * `setNeedCheckIn`.
     */
    private var needCheckIn: Boolean = false
    private var enabled : Boolean = true


    var signCount: Int = 0
        private set

    private val createdTime: String = SimpleDateFormat(
        AppBootstrap.getLocalizedString(30683)
    ).format(System.currentTimeMillis())

    var signReward: SignRewardItem? = null
        private set

    var extraReward: SignRewardItem? = null
        private set

    var lastError : ErrorInfo? = null
        private set

    fun fetchSignDetail(onResult: (Boolean) -> Unit) {

        ApiService.signIn(signDate) { responseData ->
            if (responseData.isSuccess) {
                responseData.data?.let { resp ->

                    setNeedCheckIn(resp.isCheckedIn)

                    val wallet: WalletState = ServiceLocator.getInstance().getService(
                        WalletState::class.java
                    )
                    wallet.points = resp.points

                    signReward = SignRewardItem(
                        name = resp.rewardInfo?.name,
                        url = SessionHelper.resolveOriginHost(resp.host)+ (resp.rewardInfo?.imagePath ?: ""),
                        signType = SignConstants.TYPE_SIGN,
                        expiryDays = resp.rewardInfo?.expiryDays ?: 0,
                        points = resp.rewardInfo?.points ?: 0
                    )
                    signDate = resp.signDate
                    onResult(true)
                    // Leaves the lambda so the `onResult(false)` below does not also run; a
                    // success whose data is null falls through to false without touching
                    // `lastError`.
                    return@signIn
                }
            } else {
                // Only failures update `lastError` here, so a later success leaves the previous
                // error in place.
                lastError = responseData.error
            }

            onResult(false)
        }
    }

    fun checkSign(onResult: (Boolean) -> Unit) {
        ApiService.getSignConfig{ res ->
            if (res.isSuccess && res.data != null) {
                val resp = res.data!!

                setNeedCheckIn(resp.isCheckedIn)
                val wallet: WalletState =
                    ServiceLocator.getInstance().getService(WalletState::class.java)
                wallet.points = resp.points
                // Kept in a field and handed to both builders, which prefix every image path with
                // it.
                host = SessionHelper.resolveOriginHost(resp.host)
                signDate = resp.currentDayTime
                signCount = resp.signCount

                buildMonthRewards(resp.monthSignRewardList, resp.userSignArray, host)
                buildContinuousRewards(resp.continuousSignRewardList, host)

                onResult(true)
            } else {
                onResult(false)
            }
        }
    }
    var monthRewards: MutableList<MonthSignItem>? = null
        private set
    var continuousRewards: MutableList<ContinuousSignItem>? = null
        private set

    private fun buildContinuousRewards(
        tempContinuousSignRewardList: List<ContinuousSignReward>?,
        host: String?
    ) {
        val continuousSignRewardList =
            tempContinuousSignRewardList ?: emptyList()

        continuousRewards = continuousSignRewardList.map { reward ->
            ContinuousSignItem(
                rewardDays = reward.rewardDays,
                rewardType = reward.rewardType,
                rewardName = reward.rewardName,
                rewardImage = host + reward.imagePath,
                signType = SignConstants.TYPE_SIGN,
                amount = reward.amount
            )
        }.toMutableList()
    }

    private fun buildMonthRewards(
        monthSignRewardList: List<ResourceInfo>?,
        userSignArray: List<Int>?,
        host: String?
    ) {
        // Reset before validation, so rows from an earlier call never survive a bad response.
        monthRewards = ArrayList()

        // Both lists must pair one to one; for example, 31 rewards against 30 flags leaves
        // `monthRewards` empty.
        if (monthSignRewardList == null || userSignArray == null || userSignArray.size != monthSignRewardList.size) {
            return
        }

        // Index `i` pairs reward `i` with sign flag `i`; the reward's `version` becomes the id and
        // its `checksum` is appended to the host for the reward field.
        for (i in userSignArray.indices) {
            val item = MonthSignItem(
                id = monthSignRewardList[i].version,
                isChecked = userSignArray[i],
                signType = SignConstants.TYPE_SIGN,
                reward = host + monthSignRewardList[i].checksum

            )
            monthRewards!!.add(item)
        }
    }


    fun shouldShowSignIn(): Boolean {
        val isVipEnable = AccountRepository.getInstance().isVipEnable()
        val isCheckInEnable = AppConfig.getInstance().isCheckInEnabled()
        // Example: `needCheckIn` true, VIP enabled and check-in enabled gives true && (false ||
        // false) = false; turning either setting off makes it true.
        return needCheckIn && (!isVipEnable || !isCheckInEnable)
    }

    fun signContinuous(continuousSignId: String?, onResult: (Boolean) -> Unit) {

        val sessionHelper = SessionHelper

        ApiService.claimContinuousSignReward(continuousSignId) { responseData ->
            lastError = responseData.error
            if (responseData.isSuccess && responseData.data != null) {
                val response = responseData.data!!
                val reward = response.detail

                extraReward = SignRewardItem(
                    name = reward?.name,
                    url = sessionHelper.resolveOriginHost(response.host) + (reward?.imagePath ?: ""),
                    signType = 0,
                    expiryDays = reward?.expiryDays ?: 0,
                    points = reward?.points ?: 0
                )
                signDate = response.receivedDate

                val wallet = ServiceLocator.getInstance().getService(WalletState::class.java)
                wallet.points = response.expiry
                onResult(true)
            } else {
                onResult(false)
            }
        }
    }


    fun handleSignInResponse(respData: ApiResult<BoolLabelResponse>) {
        if (respData.isSuccess) {
            val serverTaskData = respData.data?.label ?: ""
            // When data is absent this defaults to true, which makes `needCheckIn` false and hides
            // the sign-in prompt.
            val showInMainData = respData.data?.isEnabled4 ?: true
            setNeedCheckIn(showInMainData)
            setServerDate(serverTaskData)
        }
    }


    private fun setNeedCheckIn(hasCheckIn: Boolean) {
        // Example: the server reports checked in (true), so `needCheckIn` becomes false.
        needCheckIn = !hasCheckIn
    }

    private fun setServerDate(serverTaskData: String) {
        signDate = serverTaskData
    }

}
