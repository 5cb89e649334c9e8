package j7

import android.view.View
import com.skydoves.balloon.OnBalloonDismissListener

/** When a balloon closes, hides the view shown with it (its overlay or anchor border), if any. [kind] names the screen. */
class n_2(private val view: View?, private val kind: Int) : OnBalloonDismissListener {
    override fun onBalloonDismiss() {
        view?.visibility = View.GONE
    }
}
