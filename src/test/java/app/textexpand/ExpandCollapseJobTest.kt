/*
 * Posts a recognition whose message is too long to show whole, opens the recognition screen on the
 * recipient's profile awards, and finds the message's row among the laid-out rows. The collapsed
 * text is checked first. Then the span on "See more" is clicked directly, and the same TextView is
 * checked again, so the expansion is seen to happen in place on the bound row.
 */
package app.textexpand

import android.content.Intent
import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A long recognition message on a profile's awards list shows its start with "See more", and the whole of it once tapped. */
@RunWith(RobolectricTestRunner::class)
class ExpandCollapseJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun aLongAwardMessageOpensInFullFromSeeMore() {
        // 12 + 400 + 8 = 420 characters; the closing "the end." shows whether the whole message is
        // on screen.
        val long = "Great demo. " + "word ".repeat(80) + "the end."
        backend.post("recognition/create", """{"awardId":"awa-2","recipientIds":["usr-4"],"companyValueIds":["val-1"],"message":"$long"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java)
            .putExtra("peopleId", "usr-4").putExtra("coming_form", "profileAward")
        val activity = backend.open(RecognitionBaseActivity::class.java, intent)
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Re-reads the laid-out rows on each call and gives null until the row is bound, which is
        // why it is polled.
        val message = {
            (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.txtPeopleMessage) }
                .firstOrNull { it.text.startsWith("Great demo") }
        }
        backend.until { message() != null }
        val shown = message()!!
        val collapsed = shown.text.toString()
        assertTrue(collapsed, collapsed.endsWith("See more"))
        assertFalse(collapsed, collapsed.contains("the end."))

        val text = shown.text as Spanned
        val at = text.indexOf("See more")
        // single() fails unless exactly one MentionClickSpan covers the first character of "See
        // more".
        text.getSpans(at, at + 1, MentionClickSpan::class.java).single().onClick(shown)
        assertTrue(shown.text.toString(), shown.text.endsWith("the end."))
        assertFalse(shown.text.contains("See more"))
    }
}
