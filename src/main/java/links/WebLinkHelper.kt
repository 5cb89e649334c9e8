package links

import android.app.Activity
import app.ui.AppUtils

/** Opens the links of a links tile. */
class WebLinkHelper {

    /** Opens [url] in the app that handles it (the browser for web pages). */
    fun openLink(activity: Activity, url: String) {
        AppUtils.openLink(activity, url, false)
    }
}
