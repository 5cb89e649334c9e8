/*
 * Handles ACTION_SEND and ACTION_SEND_MULTIPLE intents that carry a MIME type. A logged-in user is
 * forwarded to Home_BaseActivity, with the original intent wrapped in a bundle under "shareKey".
 * Otherwise the share is handed to the app's login handler as a ShareRequest, and a toast asks the
 * user to log in. Both paths finish this activity, except when no login handler is available.
 */
package com.oblalin.aurora.share

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.AppHelper
import app.login.LoginHandler
import app.login.ShareRequest
import app.settings.SessionSettings
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity

class ShareExtensionActivity: AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other action, or a share without a MIME type, skips every branch, and the activity
        // is not finished.
        if (intent != null && intent.action != null && (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) && intent.type != null) {
            if (SessionSettings.isUserLoggedIn()) {
                val newBundle = Bundle()
                // The whole incoming intent is stored as a Parcelable, so the home activity can
                // read the shared content from the "shareKey" extra.
                newBundle.putParcelable("shareKey", intent)
                val intent2: Intent? = if (AppHelper.appType == 2) {
                    Intent(this, Home_BaseActivity::class.java)
                } else {
                    Intent(this, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity::class.java)
                }
                // Action and type are copied so the home activity sees the same kind of share as
                // the original request.
                intent2?.action = intent.action
                intent2?.type = intent.type
                intent2?.putExtras(newBundle)
                startActivity(intent2)
                finish()
            } else {
                if (AppHelper.getLoginHandler() != null) {
                    // The original intent travels inside the request, so the login handler
                    // receives the shared content.
                    val loginDataModel: ShareRequest?
                    loginDataModel = ShareRequest(
                        intent,
                        "",
                        "WritePost",
                        "shareflow"
                    )
                    // The null check above guarantees the handler here, as long as getLoginHandler
                    // returns the same value on both calls.
                    val handler: LoginHandler = AppHelper.getLoginHandler()!!
                    handler.handle(loginDataModel)
                    finish()
                    // finish() does not stop onCreate, so this toast is still shown after the
                    // finish request.
                    Toast.makeText(
                        this,
                        resources.getString(R.string.please_login),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }
    }
}
