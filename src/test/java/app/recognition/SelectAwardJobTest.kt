package app.recognition

import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.recognition2.RecognitionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The award step of giving recognition: the awards to give, and the search that filters them. */
@RunWith(RobolectricTestRunner::class)
class SelectAwardJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listTheAwardsAndFilterThemByName() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java)
        vm.loadAwards(false)
        StandIn.idleUntil { crash != null || vm.filteredAwards.value != null }
        crash?.let { throw it }
        assertEquals(setOf("Thank you", "Star of the quarter", "Above and beyond"), vm.allAwards.value!!.map { it.awardName }.toSet())
        vm.filterAwards(" STAR ", false)
        StandIn.idleUntil { vm.filteredAwards.value!!.size == 1 }
        assertEquals(listOf("awa-2"), vm.filteredAwards.value!!.map { it.id })
        vm.filterAwards("", false)
        StandIn.idleUntil { vm.filteredAwards.value!!.size == 3 }
        assertEquals(3, vm.filteredAwards.value!!.size)
    }
}
