package app.recognition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The hub's activity tab: the recognitions given in the company; a pull to refresh loads them afresh. */
@RunWith(RobolectricTestRunner::class)
class HubActivityJobTest {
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
    fun listTheActivityThenRefreshIt() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val vm = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java)
        vm.viewModelScope.launch { vm.loadMentions(false, false) }
        StandIn.idleUntil { crash != null || vm.awardsState.value != null }
        crash?.let { throw it }
        assertEquals(listOf("rec-1"), vm.awardsState.value!!.map { it.id })
        vm.isFeedLoading.value = null
        vm.viewModelScope.launch { vm.loadMentions(false, true) }
        StandIn.idleUntil { vm.isFeedLoading.value == false }
        assertEquals(listOf("rec-1"), vm.awardsState.value!!.map { it.id })
    }
}
