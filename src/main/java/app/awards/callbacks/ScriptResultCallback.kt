package app.awards.callbacks

import android.webkit.ValueCallback
import app.bootstrap.AppBootstrap
import events.ProfileEvent
import org.json.JSONObject

/**
 * Receives the link that the page script resolved (kind 0: a link tapped in the profile awards
 * feed) and posts it as a ProfileEvent for the profile screen to open.
 */
class ScriptResultCallback(private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value.isNullOrEmpty() || value == "null") return
        val profileEvent = ProfileEvent()
        profileEvent.openLink = true
        // evaluateJavascript hands back the script's value as JSON; a string comes quoted.
        profileEvent.link = if (value.startsWith("\"")) JSONObject("{\"v\":$value}").getString("v") else value
        AppBootstrap.preferenceStore?.postEvent(profileEvent)
    }
}
