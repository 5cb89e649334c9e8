package app.recognition

import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub dashboard: the awards delegated to the user and the nominations open to them. */
@RunWith(RobolectricTestRunner::class)
class HubDashboardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun dashboardListsDelegatedAwardsAndOpenNominations() {
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        // As the dashboard loads on open.
        vm.sendRecognition("", false, false)
        backend.until { vm.delegateActions.value != null && vm.nominationActions.value != null }
        assertEquals(listOf("dai-1" to "DIRECT"), vm.delegateActions.value!!.map { it.id to it.award?.type })
        assertEquals(listOf("nin-1" to "NOMINATION"), vm.nominationActions.value!!.map { it.id to it.award?.type })
    }
}
