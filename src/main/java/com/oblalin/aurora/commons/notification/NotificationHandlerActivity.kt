package com.oblalin.aurora.commons.notification

import android.content.Intent
import android.os.Bundle
import androidx.activity.a_2
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity

/**
 * Opened by a tapped notification that carries a link: once shown (a_2 kind 14) it hands the
 * link and the notification's extras to the deep-link handler, which opens what it names.
 */
class NotificationHandlerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.post(a_2(this, 14))
    }

    fun handleNotification() {
        val link = intent?.data
        if (link != null) {
            val open = Intent(this, DeepLinkHandlerActivity::class.java).setData(link)
            intent?.extras?.let { open.putExtras(it) }
            startActivity(open)
        }
        finish()
    }
}
