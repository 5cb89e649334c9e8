package result

import android.content.Intent

/** What the log-in screen hands back when it closes: the intent to go on with, if any. */
data class LoginResult(val intent: Intent? = null)

/** Waits for the log-in screen's result. */
fun interface LoginResultListener {
    fun onLoginResult(result: LoginResult)
}
