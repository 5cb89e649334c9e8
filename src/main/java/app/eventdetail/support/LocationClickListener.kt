/*
 * Click listener for the event location screen, where kind picks the action. Kind 1 goes back
 * through the hosting activity. Any other kind reads the location text view and opens that text in
 * a browser only when URLUtil accepts it as a URL. Otherwise the click does nothing.
 */
package app.eventdetail.support

import android.view.View
import android.webkit.URLUtil
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular

/**
 * Click handling for [EventLocationFragment].
 *
 * kind = 1:          go back
 * any other kind:    validate the location text as a URL → open it
 */
class LocationClickListener(val fragment: EventLocationFragment, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.requireActivity().onBackPressed()

            else -> {
                val url: String = (fragment.getCachedView(R.id.locationTextview) as CustomTextView_Regular).text.toString()
                // Plain text such as a street address fails this check, so the click is ignored.
                if (URLUtil.isValidUrl(url)) {
                    CommonUtils.openUrlInBrowser(fragment.requireContext(), (fragment.getCachedView(R.id.locationTextview) as CustomTextView_Regular).text.toString())
                }
            }
        }
    }
}
