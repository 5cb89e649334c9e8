package app.profile

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import dispatchtest.SignedIn
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Endorse a colleague's expertise on their profile's expertise list (type 1), and take it back. */
@RunWith(RobolectricTestRunner::class)
class EndorseExpertiseJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun endorsingAnExpertiseIsRecordedForThatPersonAndCanBeUndone() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = ProfileExpertiseFragment("usr-2", ArrayList<Any>())
        // Its onResume belongs to the navigation drawer host; the list's own work is done by then.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen)
            .setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow()
        val endorsed = "\"endorsedBy\":{\"exp-3\":[\"usr-1\"]}"
        screen.updateEndorsement("exp-3", true)
        StandIn.idleUntil { backend.get("people/usr-2").contains(endorsed) }
        assertTrue(backend.get("people/usr-2"), backend.get("people/usr-2").contains(endorsed))
        screen.updateEndorsement("exp-3", false)
        StandIn.idleUntil { backend.get("people/usr-2").contains("\"exp-3\":[]") }
        assertTrue(backend.get("people/usr-2"), backend.get("people/usr-2").contains("\"exp-3\":[]"))
    }
}
