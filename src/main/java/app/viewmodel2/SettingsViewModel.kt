/*
 * Builds the settings list for the screen and runs two asynchronous account actions whose outcomes
 * are posted to event holders. buildSettings reads membership from AppConfig for every item's icon
 * and reads AccountRepository to decide whether to append the VIP zone toggle. setGardaRixEnabled
 * writes the flag to AccountRepository, calls the API and posts success to vipEnabled.
 * observeSignOutEvent starts a logout through the PermissionRoute obtained from ServiceLocator and
 * routes its result through onBackendSignOutResult, which posts to signOutResult after a
 * one-second wait.
 */
package app.viewmodel2

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.api.ApiService
import app.strings.AppBootstrap
import app.result.ApiResult
import config.AppConfig
import resource.IconRes
import loginapi.PermissionRoute
import app.model.SettingItem
import event.MutableEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.App
import app.service.ServiceLocator

class SettingsViewModel : ViewModel() {
    /**
     * Replaced by a new list on each buildSettings call, and it is the same object that call
     * returns.
     */
    private var settings: MutableList<SettingItem>? = null

    private val mutableSignOutResult = MutableEvent<Boolean>()
    val signOutResult = mutableSignOutResult

    private val mutableVipEnabled = MutableEvent<Boolean>()
    val vipEnabled = mutableVipEnabled


    /**
     * The stored flag is set to the requested value before the request. On success it is replaced
     * by the server's state, and a missing gardaRix counts as disabled.
     */
    fun setGardaRixEnabled(isGardaRixEnable: Boolean) {
        AccountRepository.getInstance().setGardaRixEnable(isGardaRixEnable)
        ApiService.updateVipZToggle(isGardaRixEnable) { result ->
            if (result.isSuccess) {
                val user = result.data?.gardaRix
                val isEnabled = user?.isEnabled() ?: false
                AccountRepository.getInstance().setGardaRixEnable(isEnabled)
            }
            // Observers learn only whether the request succeeded; the resulting flag has to be
            // read back from AccountRepository.
            mutableVipEnabled.postValue(result.isSuccess)
        }
    }

    /**
     * Evaluated on every access, so each item re-reads membership from AppConfig while the list is
     * being built.
     */
    private val itemIconRes: Int
        get() = if (this.isMember) {
            IconRes.memberIcon
        } else {
            IconRes.normalIcon
        }

    /**
     * Ids are not list positions: the order is 0, 1, 2, 4, 5, 7, 6, with 8 appended last when
     * present. Item 6 is the only one given a second localized string as its third argument.
     */
    fun buildSettings(): ArrayList<SettingItem> {
        settings = ArrayList<SettingItem>()

        settings!!.add(
            SettingItem(
                0,
                AppBootstrap.getLocalizedString(60384),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                1,
                AppBootstrap.getLocalizedString(60388),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                2,
                AppBootstrap.getLocalizedString(60401),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                4,
                AppBootstrap.getLocalizedString(60364),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                5,
                AppBootstrap.getLocalizedString(60379),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                7,
                AppBootstrap.getLocalizedString(60472),
                null,
                this.itemIconRes
            )
        )

        settings!!.add(
            SettingItem(
                6,
                AppBootstrap.getLocalizedString(60400),
                AppBootstrap.getLocalizedString(30959),
                this.itemIconRes
            )
        )

        val user = AccountRepository.getInstance()
        // The VIP zone toggle, id 8, is added only when isVipEnable is false. Its initial state
        // comes from the stored isGardaRixEnable.
        if (!user.isVipEnable()) {
            val isGardaRixEnabled = user.isGardaRixEnable()

            // This is the only item built with the two extra constructor arguments, the stored
            // flag and 2.
            settings!!.add(
                SettingItem(
                    8,
                    AppBootstrap.getLocalizedString(60527),
                    null,
                    itemIconRes,
                    isGardaRixEnabled,
                    2
                )
            )
        }
        // The cast cannot fail because settings was assigned an ArrayList at the start of this
        // same call.
        return settings as ArrayList<SettingItem>
    }

    private val isMember: Boolean
        get() = AppConfig.getInstance().isMember()

    /**
     * Delegates to the PermissionRoute resolved from ServiceLocator and reports its isLoggedOut
     * state.
     */
    fun isProfileReady(app: App): Boolean {
        return ServiceLocator.getInstance().get(PermissionRoute::class.java).isLoggedOut()
    }

    /**
     * Starts a logout right away rather than only subscribing; the callback's result is passed on
     * to onBackendSignOutResult.
     */
    fun observeSignOutEvent() {
        ServiceLocator.getInstance()
            .get(PermissionRoute::class.java)
            .logout { result: ApiResult<Boolean> ->
                onBackendSignOutResult(
                    result
                )
            }
    }

    fun onBackendSignOutResult(rbResponseBean: ApiResult<Boolean>) {
        // Off the main thread the wait blocks directly; on it, the wait runs in a coroutine
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // Blocks the calling thread for one second before posting whether the logout
            // succeeded.
            Thread.sleep(1000)
            mutableSignOutResult.postValue(rbResponseBean.isSuccess)
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                delay(1000)
                // This branch posts true after the delay rather than the result's isSuccess.
                mutableSignOutResult.postValue(true)
            }
        }
    }

    companion object
}
