package app.recognition

import app.media.StandIn
import colleagues.ColleagueSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's give-award step: finding the colleague to award by name; a new name replaces the last results. */
@RunWith(RobolectricTestRunner::class)
class PickColleagueJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun findTheColleagueByName() {
        val vm = backend.viewModel(ColleagueSearchViewModel::class.java)
        vm.search("chloe")
        backend.until { vm.users.value != null }
        assertEquals(listOf("usr-3"), vm.users.value!!.map { it.peopleId })
        vm.search(" ")
        backend.until { vm.users.value!!.isEmpty() }
        assertEquals(false, vm.isLoading.value)
    }
}
