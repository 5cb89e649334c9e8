package app.dispatch3

import android.view.View
import android.widget.TextView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment

/** Delayed work of the event screen; kind 10 hides the share banner again. */
class FragmentRunnable(private val fragment: EventDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        (fragment.getCachedView(R.id.tv_sub_title) as TextView).visibility = View.GONE
    }
}
