/*
 * Runs a Facebook login and turns its result into a FacebookInfoBean for the caller's
 * LoginListener. Construction registers one callback on the shared LoginManager, tied to this
 * helper's own CallbackManager. login() then opens the SDK flow with the preset permissions. The
 * host must forward activity results to the manager returned by getCallbackManager(), or the
 * callback never fires. A success starts an asynchronous Graph "me" request whose reply goes to
 * onProfileLoaded, which reports either onUserInfo or onLoginError; cancel and SDK errors go
 * straight to the listener.
 */
package app.login

import android.app.Activity
import android.os.Bundle
import app.model.user.LoginInfo.FacebookInfo as FacebookInfoBean
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject
import app.strings.AppBootstrap

/**
 * Facebook 登录辅助类
 * 
 * 封装了与Facebook SDK的交互，包括权限管理、登录请求、回调处理和用户资料获取
 */
class FacebookLoginHelper(
    private val activity: Activity,
    private val listener: LoginListener
) {
    // 接收登录结果的监听器
    private var resultListener: LoginListener? = listener

    // Facebook SDK的回调管理器，用于处理登录结果
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    
    // 请求的权限列表
    private val permissions: MutableList<String> = ArrayList<String>().apply {
        // Both permission names come from localized-string resources passed through normalize.
        // Resource 30732 is also read in onProfileLoaded as a profile key, there without
        // normalize.
        addAll(
            listOf(
                AppBootstrap.normalize(AppBootstrap.getLocalizedString(30734)),
                AppBootstrap.normalize(AppBootstrap.getLocalizedString(30732))
            )
        )
    }

    /**
     * loginManager is a getter with no backing field, so using it here before its declaration is
     * fine; it resolves LoginManager.getInstance() on every access.
     */
    init {
        // 注册登录回调，处理登录结果
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            /**
             * 登录成功回调
             */
            override fun onSuccess(loginResult: LoginResult) {
                // 获取到访问令牌后，进一步获取用户资料
                fetchUserInfo(loginResult?.accessToken)
            }
            
            /**
             * 登录取消回调
             */
            override fun onCancel() {
                // 取消后回调登录取消消息
                resultListener?.onLoginCancel(AppBootstrap.getLocalizedString(30745))
            }
            
            /**
             * 登录错误回调
             */
            override fun onError(exception: FacebookException) {
                // 从异常中获取错误消息
                val error = exception.message
                // 处理错误情况
                if (error != null) {
                    // 将错误消息回调给监听器
                    resultListener?.onLoginError(error)
                } else {
                    // An exception without a message still yields non-null text via toString(), so
                    // the listener always gets a description on this path.
                    resultListener?.onLoginError(exception.toString())
                }
            }
        })
    }

    /**
     * 开始登录流程
     * 启动Facebook OAuth授权页面
     */
    fun login() {
        // 获取登录管理器并设置登录行为
        loginManager.apply {
            // 设置登录行为为原生优先，失败时降级到Web登录
            setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
            // 使用预设权限发起登录请求
            logInWithReadPermissions(activity, permissions)
        }
    }

    /**
     * 退出登录
     * 清除当前的登录会话
     */
    fun logout() {
        // 获取登录管理器并执行登出操作
        loginManager.logOut()
    }

    /**
     * 获取Facebook登录管理器实例
     */
    private val loginManager: LoginManager
        get() = LoginManager.getInstance()

    /**
     * 从Facebook Graph API获取用户资料信息
     * @param accessToken Facebook访问令牌，用于API调用
     */
    private fun fetchUserInfo(accessToken: AccessToken?) {
        // 创建Graph请求，获取当前用户的信息
        val request = GraphRequest.newMeRequest(accessToken) { obj: JSONObject?, response: GraphResponse? ->
            onProfileLoaded(accessToken, obj, response)
        }
        // 创建参数包，指定要获取的字段
        val parameters = Bundle().apply {
            // The Graph request gets one parameter whose name and value both come from normalized
            // resources; the reply is delivered to onProfileLoaded through the request's callback.
            putString(
                AppBootstrap.normalize(AppBootstrap.getLocalizedString(30735)),
                AppBootstrap.normalize(AppBootstrap.getLocalizedString(30733))
            )
        }
        // 设置请求参数
        request.parameters = parameters
        // 异步执行请求
        request.executeAsync()
    }

    /**
     * 处理用户资料加载完成的回调
     * 将Facebook返回的用户信息转换为内部数据结构
     */
    private fun onProfileLoaded(token: AccessToken?, json: JSONObject?, response: GraphResponse?) {
        // 检查响应JSON是否存在 - 使用安全调用
        json?.let {
            // 从JSON中提取用户信息
            val uid = it.optString(AppBootstrap.getLocalizedString(30746))
            // optString returns an empty string, not null, for a missing key, so id, name and
            // email are never null but may be empty.
            val name = it.optString(AppBootstrap.getLocalizedString(30747))
            val email = it.optString(AppBootstrap.getLocalizedString(30732))
            
            // 创建Facebook用户信息对象
            val info = FacebookInfoBean().apply {
                this.id = uid
                this.name = name
                this.email = email
                // Null when the login produced no access token.
                this.token = token?.token
            }
            // 回调获取到的用户信息 - 使用安全调用
            resultListener?.onUserInfo(info)
        }
        // A missing JSON body is reported as a login error. The Graph error message is passed on
        // and may itself be null, which onLoginError accepts.
        if (json == null) {
            resultListener?.onLoginError(response?.error?.errorMessage)
        }
    }

    /**
     * 获取Facebook回调管理器
     * 主要用于在Activity中将登录结果传递给SDK处理
     */
    fun getCallbackManager(): CallbackManager = callbackManager

    /**
     * Facebook登录监听器接口
     * 定义了登录过程中的各种回调事件
     */
    interface LoginListener {
        /**
         * 获取到用户信息时的回调
         * @param info Facebook用户信息对象
         */
        fun onUserInfo(info: FacebookInfoBean)
        
        /**
         * 登录错误时的回调
         * @param error 错误消息
         */
        fun onLoginError(error: String?)
        
        /**
         * 用户取消登录时的回调
         * @param message 取消消息
         */
        fun onLoginCancel(message: String)
    }

}
