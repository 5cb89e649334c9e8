package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** A type-1 profile's direct reports, listed by ListingAdapter: a tap on a row opens that colleague's profile (ClickHandler 20). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class DirectReportsJobTest {
    @get:Rule
    val backend = StandIn.Backend(user = "chloe@example.org")

    @Test
    fun aTapOnADirectReportOpensTheirProfile() {
        // The org-chart flag is written to the NextPageTokenPopular preferences with commit(), so
        // it is stored before the profile opens.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isOrgChartEnabled", true).commit()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-1").filterIsInstance<ProfileFragmentNew>().single()
        // The reports entry is tapped only after the org-chart part of the merged result has
        // arrived.
        backend.until { screen.userMergedResult?.orgChartResult != null }
        screen.reportyLayout!!.performClick()
        // Runs the queued main-thread work so that the transaction started by the tap completes
        // before the fragment is looked up.
        ShadowLooper.idleMainLooper()
        // The reports fragment is looked up in the profile's parent fragment manager, not in its
        // child one.
        val reports = screen.parentFragmentManager.fragments.filterIsInstance<ProfileDirectReportsFragment>().single()
        val list = reports.requireView().findViewById<RecyclerView>(R.id.directReportsList)
        backend.until { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // findViewHolderForAdapterPosition needs the layout above. Rows are keyed by their first
        // text, the name, so their order does not matter.
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.associateBy { StandIn.texts(it).first() }
        assertEquals(setOf("Ben Okafor", "Dev Patel"), rows.keys)
        // Dev Patel is usr-4, so the intent must ask for usr-4 as another user's profile.
        rows.getValue("Dev Patel").performClick()
        val opened = StandIn.started(DetailActivity_All::class.java)
        assertEquals("OtherProfile" to "usr-4", opened.getStringExtra("contentType") to opened.getStringExtra("peopleId"))
    }
}
