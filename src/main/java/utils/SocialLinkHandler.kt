package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.simpplr.cb.envestnet.R

/**
 * Opens a profile's link: a web address in the browser (http added when it has no scheme), an
 * e-mail address in the mail app. [label] names the account's kind for the chooser.
 */
class SocialLinkHandler {

    fun openLink(activity: Activity?, source: String, value: String?, label: String?) {
        if (activity == null || value.isNullOrBlank()) return
        val link = value.trim()
        val uri = when {
            link.contains("://") -> Uri.parse(link)
            link.contains("@") && !link.contains("/") -> Uri.parse("mailto:$link")
            else -> Uri.parse("http://$link")
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(Intent.createChooser(intent, label ?: source))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, activity.getString(R.string.link_unable_to_open), Toast.LENGTH_LONG).show()
        }
    }
}
