/*
 * Turns numeric login error codes into localized toasts or confirm dialogs, and stores a
 * third-party login id in the app key-value store. Both error methods look up text by AppBootstrap
 * string id, then append the localized string 60149 and the raw code. handleThirdLogin reads the
 * token expiry from AccountManager and writes to the store only when that expiry is earlier than
 * TimeUtils.threshold().
 */
package app.loginui

import toast.ToastHelper
import app.time.TimeUtils
import app.model.user.LoginInfo
import account.AccountManager
import app.login2.UserViewModel
import app.strings.AppBootstrap
import app.update.ui.ConfirmDialog
import dialog.LoadingDialog
import android.app.Activity
import app.App

/**
 * 登录弹窗辅助类
 * 负责处理各种登录弹窗的显示和状态管理
 */
object LoginDialogHelper {

    fun showLoading(app: App, type: Int, loadingDialog: LoadingDialog) {
    }

    fun observeLoading(app: App, loadingDialog: LoadingDialog, viewModel: UserViewModel) {
    }

    fun hideLoading(app: App, type: Int, loadingDialog: LoadingDialog) {
    }

    fun unobserveLoading(app: App, loadingDialog: LoadingDialog, viewModel: UserViewModel) {
    }

    fun createLoadingState(app: App, loadingDialog: LoadingDialog): LoginInfo.FacebookInfo {
        return LoginInfo.FacebookInfo()
    }

    fun createErrorState(app: App, loadingDialog: LoadingDialog): LoginInfo.GoogleInfo {
        return LoginInfo.GoogleInfo()
    }

    /**
     * 显示错误提示Toast
     * @param context Activity
     * @param errorCode 错误码
     */
    fun showErrorToast(context: Activity, errorCode: Int) {
        // Codes 130, 131 and 1211 return before any toast is shown, and unlisted codes fall back
        // to string 60104.
        val messageId = when (errorCode) {
            0 -> AppBootstrap.getLocalizedString(60152)
            134 -> AppBootstrap.getLocalizedString(60155)
            130, 131, 1211 -> return // 这些错误码不处理
            126 -> AppBootstrap.getLocalizedString(60130)
            127 -> AppBootstrap.getLocalizedString(60131)
            128 -> AppBootstrap.getLocalizedString(60132)
            129 -> AppBootstrap.getLocalizedString(60133)
            1201 -> AppBootstrap.getLocalizedString(60134)
            1202 -> AppBootstrap.getLocalizedString(60135)
            1203 -> AppBootstrap.getLocalizedString(60136)
            else -> AppBootstrap.getLocalizedString(60104)
        }
        // For code 127 the toast reads the text for 60131, then the text for 60149, then ": 127".
        val message = "$messageId${AppBootstrap.getLocalizedString(60149)}: $errorCode"
        ToastHelper.showToast(context, message)
    }

    /**
     * 显示登录错误对话框
     * @param errorCode 错误码
     * @param loginErrorDialog 登录错误对话框
     */
    fun showLoginError(errorCode: Int, loginErrorDialog: ConfirmDialog) {
        // Codes 0 and 133 get a cancelable dialog with only a positive button, while every other
        // code that reaches a dialog gets a non-cancelable one.
        when (errorCode) {
            0, 133 -> {
                val message = "${AppBootstrap.getLocalizedString(60154)}${AppBootstrap.getLocalizedString(60149)}: $errorCode"
                loginErrorDialog
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(AppBootstrap.getLocalizedString(60153))
                    .show()
            }
            else -> {
                // Unlike showErrorToast, this table does not silence 1211, so that code ends in
                // the generic branch below.
                val messageId = when (errorCode) {
                    134 -> AppBootstrap.getLocalizedString(60155)
                    126 -> AppBootstrap.getLocalizedString(60130)
                    127 -> AppBootstrap.getLocalizedString(60131)
                    128 -> AppBootstrap.getLocalizedString(60132)
                    129 -> AppBootstrap.getLocalizedString(60133)
                    1201 -> AppBootstrap.getLocalizedString(60134)
                    1202 -> AppBootstrap.getLocalizedString(60135)
                    1203 -> AppBootstrap.getLocalizedString(60136)
                    130, 131 -> return // 这些错误码不显示对话框
                    else -> {
                        // An unlisted code is placed between strings 60150 and 60151 and the
                        // dialog offers only a negative button; for 500 the text is the 60150
                        // string, then "500,", then the 60151 string.
                        val message = "${AppBootstrap.getLocalizedString(60150)}$errorCode,${AppBootstrap.getLocalizedString(60151)}"
                        loginErrorDialog
                            .setMessage(message)
                            .setCancelable(false)
                            .setNegativeButton(AppBootstrap.getLocalizedString(30047))
                            .show()
                        // Returning here ends the method after the generic dialog, so the shared
                        // message and positive button below apply only to listed codes.
                        return
                    }
                }
                val message = "$messageId${AppBootstrap.getLocalizedString(60149)}: $errorCode"
                loginErrorDialog
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(AppBootstrap.getLocalizedString(60070))
                    .show()
            }
        }
    }

    /**
     * 处理第三方登录状态
     * @param app 应用实例
     * @param type 登录类型
     * @param thirdLoginId 第三方登录ID
     */
    fun handleThirdLogin(app: App, type: Int, thirdLoginId: String) {
        val accountManager = AccountManager.getInstance()
        val currentTime = accountManager.getTokenExpiry()

        // The value written under key 30063 comes from a second threshold() call, not from this
        // local.
        val threshold = TimeUtils.threshold()

        // The store changes only when the expiry is earlier than the threshold; otherwise nothing
        // is written.
        if (currentTime < threshold) {
            // 更新阈值时间
            app.keyValueStore.putLong(
                AppBootstrap.getLocalizedString(30063),
                TimeUtils.threshold()
            )

            // 第三方账号切换
            val removeResId: Int
            val putResId: Int
            // Type 0 removes key 30061 and writes the id under 30062, and type 1 does the reverse,
            // so afterwards the id sits under only one of the two keys. Any other type returns
            // after the threshold has already been stored.
            when (type) {
                0 -> {
                    removeResId = 30061
                    putResId = 30062
                }
                1 -> {
                    removeResId = 30062
                    putResId = 30061
                }
                else -> return
            }

            // 移除旧键
            if (app.keyValueStore.contains(AppBootstrap.getLocalizedString(removeResId))) {
                app.keyValueStore.remove(AppBootstrap.getLocalizedString(removeResId))
            }

            // 写入新键
            app.keyValueStore.putString(AppBootstrap.getLocalizedString(putResId), thirdLoginId)
        }
    }
}
