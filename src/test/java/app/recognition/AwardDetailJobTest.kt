package app.recognition

import android.content.Intent
import android.view.View
import com.simpplr.cb.envestnet.R
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition_hub.Cheers
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    private lateinit var token: String
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        token = StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun cheered() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recognition/recognition/rec-1")
        .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()).getBoolean("isCheered") }

    @Test
    fun openAnAwardShowsItsMessageAndComments() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", "rec-1")
        val activity = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        val vm = activity.peerAwardViewModel
        StandIn.idleUntil { crash != null || vm.awardDetail.value != null && vm.commentsLiveData.value != null }
        crash?.let { throw it }
        assertEquals("rec-1", vm.awardDetail.value!!.id)
        assertEquals(1, vm.commentsLiveData.value!!.size)
        // The comment's day and time, as the back end's date (with milliseconds) parses.
        val rows = activity.binding.awardLayout.rMemberList.recyclerViewLayout
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        val date = androidx.databinding.DataBindingUtil.getBinding<app.binding.CommentItemBindingBase>(rows.getChildAt(0))!!.dateText.text.toString()
        assertTrue(date, date.matches(Regex("\\d{2} \\w{3}, \\d{4} at .+")))
    }

    @Test
    fun aMissingAwardShowsNotFound() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", "rec-gone")
        val activity = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get()
        val vm = activity.peerAwardViewModel
        StandIn.idleUntil { crash != null || vm.errorDescription.value != null }
        crash?.let { throw it }
        assertEquals(View.VISIBLE, vm.errorVisibility.value)
        assertEquals(activity.getString(R.string.error_content_detail_not_found), vm.errorDescription.value)
        assertEquals(null, vm.awardDetail.value)
    }

    @Test
    fun cheerAnAward() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", "rec-1")
        val vm = Robolectric.buildActivity(PeerAwardDetailActivity::class.java, intent).setup().get().peerAwardViewModel
        StandIn.idleUntil { crash != null || vm.awardDetail.value != null }
        assertEquals(Cheers(1, false), vm.awardDetail.value!!.cheers)
        vm.cheer("rec-1", true)
        StandIn.idleUntil { crash != null || cheered() }
        // The detail read again (as a pull to refresh does) counts the cheer.
        vm.loadActivityData("rec-1")
        StandIn.idleUntil { crash != null || vm.awardDetail.value!!.cheers == Cheers(2, true) }
        crash?.let { throw it }
        assertEquals(Cheers(2, true), vm.awardDetail.value!!.cheers)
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
