package androidx.appcompat.widget

import android.view.View
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment

/**
 * Clicks of the app's screens; [f] picks the action on [target]: 5 retries the events list from
 * its refresh image, 7 (site members) and 14 (type-2 search details) go back.
 */
class s2_2(private val target: Any, private val f: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (f) {
            5 -> {
                val fragment = target as Events_Listing_Fragment
                fragment.refreshImage.visibility = View.GONE
                fragment.noResultsText.visibility = View.GONE
                fragment.noDataLayout.visibility = View.GONE
                fragment.loadEvents(false)
            }
            7, 14 -> (target as Fragment).activity?.onBackPressed()
        }
    }
}
