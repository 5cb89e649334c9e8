package app.recognition

import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import colleagues.ColleagueSearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The hub's give-award step: finding the colleague to award by name; a new name replaces the last results. */
@RunWith(RobolectricTestRunner::class)
class PickColleagueJobTest {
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
    fun findTheColleagueByName() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(ColleagueSearchViewModel::class.java)
        vm.search("chloe")
        StandIn.idleUntil { crash != null || vm.users.value != null }
        crash?.let { throw it }
        assertEquals(listOf("usr-3"), vm.users.value!!.map { it.peopleId })
        vm.search(" ")
        StandIn.idleUntil { vm.users.value!!.isEmpty() }
        assertEquals(false, vm.isLoading.value)
    }
}
