package app.recognition

import android.content.Intent
import app.media.StandIn
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** Opening a recognition's award detail, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class AwardDetailJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun openAnAwardShowsItsMessageAndComments() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", "rec-1")
        val activity = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        val vm = activity.peerAwardViewModel
        StandIn.idleUntil { crash != null || vm.awardDetail.value != null && vm.commentsLiveData.value != null }
        crash?.let { throw it }
        assertEquals("rec-1", vm.awardDetail.value!!.id)
        assertEquals(1, vm.commentsLiveData.value!!.size)
    }

    @Test
    fun commentOnAnAward() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", "rec-1")
        val activity = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        val vm = activity.peerAwardViewModel
        StandIn.idleUntil { crash != null || vm.commentsLiveData.value != null }
        activity.postEditText.setText("Congrats!")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        StandIn.idleUntil { crash != null || vm.commentsLiveData.value!!.size == 2 }
        crash?.let { throw it }
        assertEquals(setOf("<p>Well deserved</p>", "<p>Congrats!</p>"), vm.commentsLiveData.value!!.map { it.message }.toSet())
    }
}
