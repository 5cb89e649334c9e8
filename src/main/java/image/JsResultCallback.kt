package image

import android.webkit.ValueCallback
import app.ui.AppUtils
import com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment
import org.json.JSONObject

/**
 * Results of script run in the app's web views. Mode 9: the launchpad's link, as the page script
 * resolved it (a JSON object with its "url"), is opened.
 */
class JsResultCallback(private val target: Any, private val mode: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        when (mode) {
            9 -> {
                val fragment = target as LaunchpadFragment
                val context = fragment.context ?: return
                // evaluateJavascript hands back the script's value as JSON; a string comes quoted.
                val json = value?.let { if (it.startsWith("\"")) JSONObject("{\"v\":$it}").getString("v") else it }
                if (json.isNullOrEmpty() || json == "null") return
                val url = try {
                    JSONObject(json).optString("url")
                } catch (e: Exception) {
                    json
                }
                AppUtils.openUrlIfNotNull(context, url)
            }
            else -> throw UnsupportedOperationException("JsResultCallback mode $mode")
        }
    }
}
