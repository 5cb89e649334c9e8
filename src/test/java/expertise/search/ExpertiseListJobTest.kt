/*
 * Drives the type-2 give-recognition activity, opened for one person from a profile, to its
 * expertise step, and checks that the step lists five expertise names and that typing a query
 * filters them. The test waits for the host view model's dismiss event before opening the step,
 * then idles the main looper so the fragment is in place. It then reads names from that fragment's
 * view model while polling its recycler's adapter.
 */
package expertise.search

import android.content.Intent
import app.media.StandIn
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The expertise step (CalriZoFragment) in giving recognition (type 2): the organisation's expertise is listed, and a search narrows it. */
@RunWith(RobolectricTestRunner::class)
class ExpertiseListJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun theExpertiseIsListedAndASearchNarrowsIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val host = backend.open(GiveRecognitionActivity::class.java, intent)
        // The org's recognition config lets a recognition carry expertise: the step opens after the values.
        backend.until { host.viewModel.dismissEvents.value == true }
        host.openExpertiseScreenOrSkipThis(ArrayList(), false)
        // Idling runs the pending main-looper work; until it has run, expertiseFragment can still
        // be null for the !! below.
        ShadowLooper.idleMainLooper()
        val screen = host.expertiseFragment!!
        fun shown() = screen.viewModel.resultList.map { (it as ExpertiseItem).name }
        backend.until { screen.binding.selectedRecycler.adapter?.itemCount == 5 }
        // Sorting makes the check independent of the order in which the back end returns the five
        // items.
        assertEquals(listOf("Architecture", "Customer care", "Java", "Onboarding", "UX research"), shown().sortedBy { it })
        screen.binding.searchLayout.searchInput.setText("care")
        // takeIf gives null until the filtered list holds exactly one name, so the wait goes on
        // until "care" has narrowed five names to one.
        StandIn.waitFor { shown().takeIf { it.size == 1 } }
        assertEquals(listOf("Customer care"), shown())
    }
}
