package app.pelrinia

import app.media.StandIn
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recognition hub's jobs, through the app's view models against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class RecognitionJobsTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun nominateAColleagueForAnAward() {
        val vm = NominateColleagueViewModel()
        vm.setDelegate(DelegateItem(id = "nin-1"))
        vm.isSelected(PeopleItem(peopleId = "usr-2", name = "Ben Okafor"))
        vm.note = "Shipped the redesign"
        vm.submit()
        backend.until { vm.submitState.value == 2 }
        val got = backend.get("recognition/nominationInstance/nin-1/nominations/usr-2").getJSONArray("listOfItems")
        assertEquals(1, got.length())
        assertEquals("Shipped the redesign", got.getJSONObject(0).getString("message"))
    }
}
