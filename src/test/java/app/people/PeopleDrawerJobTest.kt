package app.people

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.media.StandIn
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import filters.FilterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The people drawer of a LeftPeopleDrawerActivity (type-1 give recognition): whom to recognise, within a department. */
@RunWith(RobolectricTestRunner::class)
class PeopleDrawerJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theDrawerListsThePeopleOfTheChosenDepartment() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        // The drawer's list takes the activity's people view model (UserSelectionFragment).
        val people = ViewModelProvider(activity)[PeopleViewModel::class.java]
        StandIn.idleUntil { crash != null || people.pagingState.value != null } // the drawer's first page, everyone
        val firstPage = people.pagingState.value
        // The department applied, and the list loaded again (as the screen's refresh does).
        people.isSearchMode = false
        people.activeFilterList.add(FilterModel("Design", true, "searchDepartment", "peopledataserver", "", "Design", "Department", "department"))
        activity.supportFragmentManager.fragments.filterIsInstance<UserSelectionFragment>().single().reloadPeople()
        StandIn.idleUntil { crash != null || people.pagingState.value !== firstPage || people.errorState.value != null }
        crash?.let { throw it }
        assertEquals(listOf("Ben Okafor"), people.peopleList.map { it?.name })
    }
}
