package viewutils

import android.view.View

/** View helpers of the site request screen. */
object AppComponents {

    /** Hides the view and frees its space (GONE). */
    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }
}
