package com.oblalin.aurora.sfcore.Application

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.envestnet.R

/**
 * Shown when the org requires the device credential but the device has no secure screen lock:
 * the user can open the security settings, and the screen closes once a lock is set.
 */
open class PassCodeDisabledActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pass_code_disabled)
        findViewById<Button>(R.id.openSecuritySettings).setOnClickListener {
            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardSecure) {
            finish()
        }
    }

    /** Without a lock the app can't be used, so back leaves it. */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }
}
