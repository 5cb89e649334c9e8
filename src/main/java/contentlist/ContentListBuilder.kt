package contentlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment

/** The list of an event's attendees or organizers, opened over the event screen. */
object ContentListBuilder {
    @JvmStatic
    fun newInstance(contentId: String?, siteId: String?, title: String?, isAttending: Boolean): Fragment? {
        val fragment = AttendingOrganizerFragment()
        fragment.arguments = Bundle().apply {
            putString("contentId", contentId)
            putString("siteid", siteId)
            putString("title", title)
            putBoolean("isAttending", isAttending)
        }
        return fragment
    }
}
