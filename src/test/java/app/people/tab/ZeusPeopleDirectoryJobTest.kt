package app.people.tab

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.switchMap
import app.media.StandIn
import app.network.results.CodedResponse
import app.network.results.ResponseWrapper
import app.people.model.PeopleResponse
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import filters.FilterModel
import options.FilterOption
import people.filter.PeopleFilterViewModel
import peoplefilter.PeopleTabFilterResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.filter.PeopleSearchViewModel
import retrofit2.Response
import stubs.backend.BackendServer

/** Browse the type-2 people directory with a department chosen from its filter, joined as the zeus PeopleTabFragment joins it. */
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

    private fun body(answer: Any?) = (((answer as ResponseWrapper<*>).response as CodedResponse).responseData as Response<*>).body()

    @Test
    fun choosingADepartmentFromTheFilterListsOnlyItsPeople() {
        // The drawer's department chip, as the zeus PeopleTabFragment builds it and joins its view models.
        val filters = androidx.appcompat.app.f(ViewModelStore(), RepositoryViewModelFactory("peopleFilterRepository", 2))
            .B(PeopleFilterViewModel::class.java)
        val values = filters.resultLiveData.switchMap { filters.getData(it) }
        values.observeForever { }
        filters.fetchPeopleWithFilter("", 0, FilterModel("Department", false, "searchDepartment", "peopledataserver", "", "", "Department", "department"), 20)
        StandIn.idleUntil { values.value != null }
        val departments = (body(values.value) as PeopleTabFilterResponse).result.listOfItems
        assertEquals(listOf("Design", "Engineering", "People", "Support"), departments.map { it.name })

        val vm = androidx.appcompat.app.f(ViewModelStore(), RepositoryViewModelFactory("peopleTabRepository", 2))
            .B(PeopleSearchViewModel::class.java)
        val answers = vm.resultLiveData.switchMap { vm.getData(it) }
        answers.observeForever { }
        val design = FilterOption().apply { id = departments[0].id; name = departments[0].name; isSelected = true }
        vm.fetchPeople(false, hashMapOf("department" to design), "0", "", 20)
        StandIn.idleUntil { answers.value != null }
        val page = Gson().run { fromJson(toJsonTree(body(answers.value)), PeopleResponse::class.java) }.result
        assertEquals(listOf("Ben Okafor"), page.listOfItems.map { it.name })
    }
}
