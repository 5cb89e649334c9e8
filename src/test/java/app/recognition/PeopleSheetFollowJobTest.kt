package app.recognition

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The people of a recognition (its sheet, as an award's recipients open it): following one of them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PeopleSheetFollowJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun followAPersonFromTheSheet() {
        StandIn.online()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Returns Ben's row, found by its text, so the order of the two rows does not matter.
        fun ben(): View {
            val sheet = RecognitionPeopleListBottomSheetDialog()
            // The "data" argument carries the people ids "usr-2" and "usr-3"; two ids give the two
            // rows waited for below.
            sheet.arguments = Bundle().apply { putStringArrayList("data", arrayListOf("usr-2", "usr-3")) }
            sheet.show(activity.supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
            backend.until { sheet.view?.findViewById<RecyclerView>(R.id.rvPeople)?.childCount == 2 }
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvPeople)
            return (0 until 2).map { list.getChildAt(it) }.first { StandIn.texts(it).contains("Ben Okafor") }
        }
        val row = ben()
        row.findViewById<View>(R.id.btnFollow).performClick()
        // A follower count of exactly 1 means the follow was recorded once.
        backend.until { backend.get("people/usr-2").getJSONObject("result").getInt("followerCount") == 1 }
        // The follower is the current user, "usr-1".
        assertEquals("usr-1", backend.get("people/usr-2").getJSONObject("result").getJSONArray("followers").getString(0))
        // The sheet keeps its people after the follow event, and a new sheet shows Ben followed.
        assertEquals(2, (row.parent as RecyclerView?)?.childCount)
        // ben() is called again, so a new sheet is shown, and its Ben row must carry the following
        // label.
        assertTrue(StandIn.texts(ben()).contains(activity.getString(R.string.sites_following)))
    }
}
