package app.profile

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.media.StandIn
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import dispatchtest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import response.ExpertiseTopic

/** Endorse a colleague's expertise on their profile's expertise list (type 1) with a tap, and take it back. */
@RunWith(RobolectricTestRunner::class)
class EndorseExpertiseJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun tappingAnExpertiseEndorsesItForThatPersonAndTappingAgainUndoesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ux = Gson().fromJson("{\"topic\":{\"id\":\"exp-3\",\"name\":\"UX research\"},\"count\":0,\"isEndorsed\":false}", ExpertiseTopic::class.java)
        val screen = ProfileExpertiseFragment("usr-2", arrayListOf(ux))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val row = screen.recyclerView!!.findViewHolderForAdapterPosition(0) as ProfileExpertiseViewHolder
        assertEquals("UX research", row.topicText!!.text.toString())

        val endorsed = "\"endorsedBy\":{\"exp-3\":[\"usr-1\"]}"
        row.likeIcon!!.performClick()
        StandIn.idleUntil { backend.get("people/usr-2").contains(endorsed) }
        assertTrue(backend.get("people/usr-2"), backend.get("people/usr-2").contains(endorsed))
        val shown = screen.recyclerView!!.findViewHolderForAdapterPosition(0) as ProfileExpertiseViewHolder
        assertEquals("1", (shown.countText as TextView).text.toString())

        shown.likeIcon!!.performClick()
        StandIn.idleUntil { backend.get("people/usr-2").contains("\"exp-3\":[]") }
        assertTrue(backend.get("people/usr-2"), backend.get("people/usr-2").contains("\"exp-3\":[]"))
    }
}
