package app.recognition

import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The hub dashboard: the awards delegated to the user and the nominations open to them. */
@RunWith(RobolectricTestRunner::class)
class HubDashboardJobTest {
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
    fun dashboardListsDelegatedAwardsAndOpenNominations() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java)
        // As the dashboard loads on open.
        vm.sendRecognition("", false, false)
        StandIn.idleUntil { crash != null || vm.delegateActions.value != null && vm.nominationActions.value != null }
        crash?.let { throw it }
        assertEquals(listOf("dai-1" to "DIRECT"), vm.delegateActions.value!!.map { it.id to it.award?.type })
        assertEquals(listOf("nin-1" to "NOMINATION"), vm.nominationActions.value!!.map { it.id to it.award?.type })
    }
}
