package expertise.search

import app.media.StandIn
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The expertise picker (CalriZoFragment): the organisation's expertise listed, a search narrows it. */
@RunWith(RobolectricTestRunner::class)
class ExpertiseListJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 2)
        StandIn.liveDataOnAnyThread()
    }

    @After
    fun stop() {
        StandIn.reset()
        server.stop()
    }

    // Made as the screen makes it (ViewModelProvider's default factory), once signed in.
    private val vm by lazy { ExpertiseViewModel() }

    private fun list(query: String): List<String?> {
        vm.expertiseResults.j(null)
        vm.query = query
        vm.refresh()
        StandIn.idleUntil { crash != null || vm.expertiseResults.value != null && vm.loading.value == false }
        crash?.let { throw it }
        return vm.expertiseResults.value!!.second.map { (it as ExpertiseItem).name }
    }

    @Test
    fun theExpertiseIsListedAndASearchNarrowsIt() {
        assertEquals(listOf("Architecture", "Customer care", "Java", "Onboarding", "UX research"), list("").sortedBy { it })
        assertEquals(listOf("Customer care"), list("care"))
    }
}
