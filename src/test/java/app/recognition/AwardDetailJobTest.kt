/*
 * Opens PeerAwardDetailActivity against the rule's back end and checks what its peerAwardViewModel
 * exposes: an award with its comments, a not-found error, a cheer and a posted comment. Each test
 * opens the screen through open with a peerAwardId, then polls with backend.until before
 * asserting, because the view model fills its LiveData only after the back end answers. The cheer
 * test also reads the back end's JSON through backend.get, so the change is confirmed as stored
 * and not only as shown.
 */
package app.recognition

import android.content.Intent
import android.view.View
import com.simpplr.cb.envestnet.R
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition_hub.Cheers
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Opening a recognition's award detail, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class AwardDetailJobTest {
    /**
     * JUnit creates a new test instance, and with it a new rule, for each test method.
     */
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * The award id reaches the screen only as the "peerAwardId" extra.
     */
    private fun open(id: String) = backend.open(PeerAwardDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PeerAwardDetailActivity::class.java).putExtra("peerAwardId", id))

    @Test
    fun openAnAwardShowsItsMessageAndComments() {
        val activity = open("rec-1")
        val vm = activity.peerAwardViewModel
        // The condition needs both values, so neither assertion below can meet a null.
        backend.until { vm.awardDetail.value != null && vm.commentsLiveData.value != null }
        assertEquals("rec-1", vm.awardDetail.value!!.id)
        assertEquals(1, vm.commentsLiveData.value!!.size)
        // The comment's day and time, as the back end's date (with milliseconds) parses.
        val rows = activity.binding.awardLayout.rMemberList.recyclerViewLayout
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // The measure and layout above create the rows; without them getChildAt(0) would find no
        // child to read the binding from.
        val date = androidx.databinding.DataBindingUtil.getBinding<app.binding.CommentItemBindingBase>(rows.getChildAt(0))!!.dateText.text.toString()
        // The pattern needs a two-digit day, a three-letter month, a comma, a four-digit year and
        // " at ", then any time text. The rendered text doubles as the failure message.
        assertTrue(date, date.matches(Regex("\\d{2} \\w{3}, \\d{4} at .+")))
    }

    @Test
    fun aMissingAwardShowsNotFound() {
        val activity = open("rec-gone")
        val vm = activity.peerAwardViewModel
        // A missing award leaves awardDetail null, so the wait is on errorDescription instead.
        backend.until { vm.errorDescription.value != null }
        assertEquals(View.VISIBLE, vm.errorVisibility.value)
        assertEquals(activity.getString(R.string.error_content_detail_not_found), vm.errorDescription.value)
        assertEquals(null, vm.awardDetail.value)
    }

    @Test
    fun cheerAnAward() {
        val activity = open("rec-1")
        val vm = activity.peerAwardViewModel
        backend.until { vm.awardDetail.value != null }
        assertEquals(Cheers(1, false), vm.awardDetail.value!!.cheers)
        activity.binding.awardLayout.cheerImageView.performClick() // FeedbackObserverFunction 15
        // The stored flag is awaited first so that the reload below reads the cheer.
        backend.until { backend.get("recognition/recognition/rec-1").getBoolean("isCheered") }
        // The detail read again (as a pull to refresh does) counts the cheer.
        vm.loadActivityData("rec-1")
        backend.until { vm.awardDetail.value!!.cheers == Cheers(2, true) }
        assertEquals(Cheers(2, true), vm.awardDetail.value!!.cheers)
    }

    @Test
    fun commentOnAnAward() {
        val activity = open("rec-1")
        val vm = activity.peerAwardViewModel
        backend.until { vm.commentsLiveData.value != null }
        activity.postEditText.setText("Congrats!")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        backend.until { vm.commentsLiveData.value!!.size == 2 }
        // The messages are compared as a set, so their order is not asserted. The typed text comes
        // back wrapped in <p>.
        assertEquals(setOf("<p>Well deserved</p>", "<p>Congrats!</p>"), vm.commentsLiveData.value!!.map { it.message }.toSet())
    }
}
