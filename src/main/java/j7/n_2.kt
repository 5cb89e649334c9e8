package j7

import android.view.View
import com.skydoves.balloon.OnBalloonDismissListener

/** When a balloon closes, the view shown with it (overlay, input border) is hidden again. */
class n_2(private val view: View?, private val kind: Int) : OnBalloonDismissListener {

    override fun onBalloonDismiss() {
        view?.visibility = View.GONE
    }
}
