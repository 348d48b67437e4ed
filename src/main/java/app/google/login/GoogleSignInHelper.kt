/*
 * Wraps Google Sign-In for one activity. Init builds a client that requests the email and reads
 * the last signed-in account. startSignIn launches the sign-in screen, and the activity must hand
 * the resulting Task to handleSignInResult, which reports to the listener.
 */
package app.google.login

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleSignInHelper(private val activity: Activity,private val initialListener: GoogleSignInListener?) {
    private val client: GoogleSignInClient
    private var account: GoogleSignInAccount? = null
    private var callback: GoogleSignInListener? = initialListener
    /**
     * Starts false, and only refreshSignedInState changes it; the account read in init does not
     * set it, so isSignedIn stays false until a refresh.
     */
    private var signedIn = false

    val isSignedIn: Boolean
        get() = signedIn

    init {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        client = GoogleSignIn.getClient(activity, gso)
        account = GoogleSignIn.getLastSignedInAccount(activity)
        // 构造时不触发回调
    }

    // 处理登录结果
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, so failures reach the catch
            // block; an exception with a null message reports nothing to the listener.
            val result = completedTask.getResult(ApiException::class.java)
            if (completedTask.isSuccessful) {
                callback?.onSignInSuccess(result)
            }
        } catch (e: ApiException) {
            e.message?.let { callback?.onSignInError(it) }
        }
    }

    // 刷新登录状态
    fun refreshSignedInState() {
        signedIn = GoogleSignIn.getLastSignedInAccount(activity) != null
    }

    fun startSignIn() {
        val signInIntent = client.signInIntent
        // The hosting activity's onActivityResult has to recognise request code 1000 and pass the
        // returned task to handleSignInResult.
        activity.startActivityForResult(signInIntent, 1000)
    }

    fun signOut(signOutFun: () -> Unit) {
        // The callback is tied to the activity's lifecycle; signedIn is left unchanged here, so
        // refreshSignedInState is needed for isSignedIn to reflect the sign-out.
        client.signOut().addOnCompleteListener(activity) {
            signOutFun()
        }
    }

    interface GoogleSignInListener {
        fun onSignInSuccess(account: GoogleSignInAccount)
        fun onSignInError(message: String)
    }
}
