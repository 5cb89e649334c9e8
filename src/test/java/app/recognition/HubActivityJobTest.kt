/*
 * Loads the hub's activity list through RecognitionViewModel, waits for rec-1 to appear, then
 * loads it again as a refresh and checks that the same single item is still listed.
 */
package app.recognition

import androidx.lifecycle.viewModelScope
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's activity tab: the recognitions given in the company; a pull to refresh loads them afresh. */
@RunWith(RobolectricTestRunner::class)
class HubActivityJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun listTheActivityThenRefreshIt() {
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        vm.viewModelScope.launch { vm.loadMentions(false, false) }
        backend.until { vm.awardsState.value != null }
        assertEquals(listOf("rec-1"), vm.awardsState.value!!.map { it.id })
        // Clearing the flag first means the wait below only passes once this refresh sets it to
        // false. A leftover false from the first load would not count.
        vm.isFeedLoading.value = null
        vm.viewModelScope.launch { vm.loadMentions(false, true) }
        backend.until { vm.isFeedLoading.value == false }
        assertEquals(listOf("rec-1"), vm.awardsState.value!!.map { it.id })
    }
}
