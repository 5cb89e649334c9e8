package app.contentdetail

import android.content.Intent
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Open an event (type 2) as an event row opens it: the screen takes the event, its place and its RSVP count. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusEventDetailJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun anEventWithoutAMustReadMessageOpens() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteId", "sit-3")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as EventDetailFragment
        backend.until { screen.contentDetail.title != null }
        assertEquals("Summer picnic", screen.contentDetail.title)
        assertEquals("Riverside Park", screen.contentDetail.location)
        assertEquals(1, screen.contentDetail.rsvp.attendingCount)
    }
}
