package app.people.tab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.switchMap
import app.media.StandIn
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import app.people.model.PeopleResponse
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import options.FilterOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.filter.PeopleSearchViewModel
import retrofit2.Response
import stubs.backend.BackendServer

/** Browse the type-2 people directory with a department chosen, joined as the zeus PeopleTabFragment joins it. */
@RunWith(RobolectricTestRunner::class)
class ZeusPeopleDirectoryJobTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 2)
        StandIn.liveDataOnAnyThread()
    }

    @After
    fun stop() {
        StandIn.reset()
        server.stop()
    }

    @Test
    fun theDirectoryListsThePeopleOfTheChosenDepartment() {
        val vm = androidx.appcompat.app.f(ViewModelStore(), RepositoryViewModelFactory("peopleTabRepository", 2))
            .B(PeopleSearchViewModel::class.java)
        val answers = vm.resultLiveData.switchMap { vm.getData(it) }
        answers.observeForever { }
        val design = FilterOption().apply { id = "Design"; name = "Design"; isSelected = true }
        vm.fetchPeople(false, hashMapOf("department" to design), "0", "", 20)
        StandIn.idleUntil { answers.value != null }
        val body = ((answers.value as ResponseWrapper<*>).response as CodedResponse).responseData as Response<*>
        val page = Gson().run { fromJson(toJsonTree(body.body()), PeopleResponse::class.java) }.result
        assertEquals(listOf("Ben Okafor"), page.listOfItems.map { it.name })
    }
}
