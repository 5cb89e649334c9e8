/*
 * Picks the login screen from the launch count: LoginActivity when launchCount is 1, otherwise
 * ZeusLoginActivity. Each receives the incoming URI as its data, and this activity then finishes.
 */
package com.oblalin.aurora.deeplink

import android.content.Intent
import android.os.Bundle
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity

class LoginHandlerActivity : SplashActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a count of exactly 1 picks LoginActivity; zero or any higher count uses
        // ZeusLoginActivity.
        if (BaseApplication.instance.launchCount == 1) {
            val intent = Intent(this@LoginHandlerActivity, LoginActivity::class.java)
            intent.data = getIntent().data
            startActivity(intent)
        } else {
            val intent = Intent(this@LoginHandlerActivity, ZeusLoginActivity::class.java)
            intent.data = getIntent().data
            startActivity(intent)
        }
        finish()
    }
}
