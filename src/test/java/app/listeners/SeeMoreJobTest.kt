package app.listeners

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** The type-1 profile's recognition section with more awards and company values than it shows: "see more" (ClickDispatcher 1, 2); a value's row opens its awards (ClickDispatcher 2). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class SeeMoreJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** Awards and company values the organisation's admin made (the app has no screen for it). */
    private fun made(kind: String, id: String) {
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend.server)
        store.javaClass.getDeclaredMethod("put", String::class.java, JsonObject::class.java).apply { isAccessible = true }
            .invoke(store, kind, JsonObject().apply { addProperty("id", id); addProperty("name", "Made $id"); addProperty("type", "PEER") })
    }

    @Test
    fun seeMoreShowsAllTheAwardsAndValues() {
        // Dev gets eight more awards, each with a new company value: nine of each.
        for (i in 1..8) {
            made("awards", "awa-x$i"); made("values", "val-x$i")
            backend.post("recognition/recognition", """{"awardId":"awa-x$i","recipientIds":["usr-4"],"companyValueIds":["val-x$i"],"message":"Thanks $i"}""")
        }
        val host = backend.open(NavigationDrawerActivity::class.java, Intent()) // the profile's host
        val section = ProfileRecognitionAwardFragment().apply { arguments = Bundle().apply { putString("peopleId", "usr-4") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        backend.until { section.recurringAdapter?.itemCount == 8 && section.awardsAdapter?.itemCount == 8 }

        fun tapLast(list: RecyclerView) {
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            list.findViewHolderForAdapterPosition(7)!!.itemView.performClick() // the row's root takes the tap
        }
        // Seven of each and a "see more" row; a tap on it lists them all and opens nothing.
        tapLast(section.binding!!.awardsRecyclerView)
        assertEquals(9, section.recurringAdapter!!.itemCount)
        tapLast(section.binding!!.companyRecyclerView)
        assertEquals(9, section.awardsAdapter!!.itemCount)
        assertNull(shadowOf(host).nextStartedActivity)
        // A value's row opens the awards given with that value.
        val values = section.binding!!.companyRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 20000) }
        values.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RecognitionBaseActivity::class.java.name, opened.component!!.className)
        assertEquals((section.awardsAdapter!!.items[0] as CompanyValueItem).companyValueId, opened.getStringExtra("companyValueId"))
    }
}
