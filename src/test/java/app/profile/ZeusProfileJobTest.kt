package app.profile

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.media.StandIn
import app.viewmodel.RepositoryViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.ProfileLoader
import stubs.backend.BackendServer

/** Open a type-2 profile: the view model the zeus ProfileFragmentNew gets from its factory loads the person. */
@RunWith(RobolectricTestRunner::class)
class ZeusProfileJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 2)
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    @After
    fun stop() = server.stop()

    @Test
    fun openingAProfileShowsThePersonsDetails() {
        val vm = ViewModelProvider(ViewModelStore(), RepositoryViewModelFactory("profileRepository", 2))[ProfileLoader::class.java]
        vm.loadProfile("usr-3")
        StandIn.idleUntil { crash != null || vm.userResult.value != null }
        crash?.let { throw it }
        val person = vm.userResult.value!!.userInfoResult.result
        assertEquals("Chloe Martin", person.name)
        assertEquals("People Partner", person.title)
        assertEquals("Paris", person.location)
    }
}
