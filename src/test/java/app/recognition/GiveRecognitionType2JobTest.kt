package app.recognition

import android.content.Intent
import app.media.StandIn
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Type 2: recognising a colleague from their profile opens on the award step, with the awards to give. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionType2JobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun recogniseAColleagueFromTheirProfile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        backend.until { activity.viewModel.filteredAwards.value?.size == 3 }
        assertEquals(setOf("awa-1", "awa-2", "awa-3"), activity.viewModel.filteredAwards.value!!.map { it.id }.toSet())
        assertEquals(setOf("usr-2"), activity.selectedUsersViewModel.cache.keys)
    }
}
