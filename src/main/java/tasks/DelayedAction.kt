package tasks

import android.view.View
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity

/** A screen's delayed step: kind 7 hides the album viewer's "connected" banner. */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as LanleTecActivity).textViewOfflineText?.visibility = View.GONE
    }
}
