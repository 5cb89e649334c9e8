/*
 * Hosts the web player's full-screen view inside the activity's videoView frame, keeping the view
 * and its callback so both can be released on hide.
 */
package player

import android.view.View
import android.webkit.WebChromeClient
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity

/** The video screen's web player: its full-screen view is shown in the screen's video frame. */
class KalturaChromeClient(private val activity: KalturaVideoActivity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second request while one view is shown is declined at once by telling its callback the
        // view was hidden.
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        activity.binding.videoView.addView(view)
    }

    override fun onHideCustomView() {
        activity.binding.videoView.removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
