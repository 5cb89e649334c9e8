package app.home2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.media.StandIn
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A request the back end can't serve (5xx) reaches the screen's own error state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FailedRequestJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun aHomeTheBackEndCannotServeSaysTheConnectionFailed() {
        // The org goes under maintenance: its data servers answer 503.
        StandIn.dataServer(backend.server, backend.token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isMaintenanceModeEnabled":true}""")
        val home = HomeFragment().apply { arguments = Bundle().apply { putString("siteId", "") } }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        backend.until { home.viewModel.errorVisibility.value == View.VISIBLE }
        assertEquals(home.getString(R.string.connection_failed), home.viewModel.errorMessage.value)
    }
}
