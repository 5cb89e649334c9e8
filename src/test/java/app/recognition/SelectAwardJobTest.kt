/*
 * Checks the award step of giving recognition through RecognitionViewModel alone. The test loads
 * the awards, then filters them by name with filterAwards, which updates filteredAwards and leaves
 * allAwards whole.
 */
package app.recognition

import app.media.StandIn
import app.recognition2.RecognitionViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The award step of giving recognition: the awards to give, and the search that filters them. */
@RunWith(RobolectricTestRunner::class)
class SelectAwardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun listTheAwardsAndFilterThemByName() {
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        vm.loadAwards(false)
        backend.until { vm.filteredAwards.value != null }
        assertEquals(setOf("Thank you", "Star of the quarter", "Above and beyond"), vm.allAwards.value!!.map { it.awardName }.toSet())
        // The test expects the filter to trim the term and ignore its case, so " STAR " leaves
        // only "Star of the quarter", awa-2.
        vm.filterAwards(" STAR ", false)
        backend.until { vm.filteredAwards.value!!.size == 1 }
        assertEquals(listOf("awa-2"), vm.filteredAwards.value!!.map { it.id })
        // An empty term brings back all three awards.
        vm.filterAwards("", false)
        backend.until { vm.filteredAwards.value!!.size == 3 }
        assertEquals(3, vm.filteredAwards.value!!.size)
    }
}
