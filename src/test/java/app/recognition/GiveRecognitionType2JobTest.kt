package app.recognition

import android.content.Intent
import app.media.StandIn
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** Type 2: recognising a colleague from their profile opens on the award step, with the awards to give. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionType2JobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 2)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun recogniseAColleagueFromTheirProfile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        StandIn.idleUntil { crash != null || activity.viewModel.filteredAwards.value?.size == 3 }
        crash?.let { throw it }
        assertEquals(setOf("awa-1", "awa-2", "awa-3"), activity.viewModel.filteredAwards.value!!.map { it.id }.toSet())
        assertEquals(setOf("usr-2"), activity.selectedUsersViewModel.cache.keys)
    }
}
