package feedbackui

import android.app.Activity
import android.view.View

/** The toolbar's back control: the same as the back key. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
