package app.people.tab

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.people.model.PeopleListItem
import app.util.ListUtils
import dispatchtest.SignedIn
import filters.FilterModel
import kotlinx.coroutines.a0_2
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.PeopleFetchType
import network3.ResponseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import peoplefilter.PeopleTabFilterResponse
import peoplelist.PeopleListResponse
import retrofit2.Response
import viewmodel.PeopleFetchSingleTarget
import viewmodel.PeopleFetchTarget

/** Filter the type-1 people directory, joined as PeopleTabFragment joins it (TaskDispatcher 14 and 13); the tab itself: PeopleTabScreenJobTest. */
@RunWith(RobolectricTestRunner::class)
class PeopleDirectoryJobTest {
    @get:Rule
    val backend = SignedIn()

    private fun people(filters: HashMap<String, Any>): List<String?> {
        val vm = PeopleFetchSingleTarget(PeopleTabListLoader())
        val answers = ListUtils.switchMap(vm.loadListInput, TaskDispatcher(vm, 14))
        answers.observeForever(Observer<Any?> { })
        vm.loadPeople(false, filters, "0", "", 20)
        val response = (backend.await(answers) as ResponseHolder).response as HttpSuccessResponse
        return ((response.data as Response<*>).body() as PeopleListResponse).result.listOfItems.map { it.name }
    }

    @Test
    fun choosingADepartmentListsOnlyItsPeople() {
        // The filter strip's department chip, as PeopleTabFragment.addDefaultFilters builds it.
        val department = FilterModel("Department", false, "searchDepartment", "peopledataserver", "", "", "Department", "department")
        val vm = PeopleFetchTarget(PeopleTabFilterLoader())
        val answers = ListUtils.switchMap(vm.loadListInput, TaskDispatcher(vm, 13))
        answers.observeForever(Observer<Any?> { })
        vm.loadData("", 0, department, 20)
        val holder = backend.await(answers) as ResponseHolder
        assertEquals(PeopleFetchType.PEOPLE_FILTER_FETCH, holder.requestType)
        val values = ((holder.response as HttpSuccessResponse).data as Response<*>).body() as PeopleTabFilterResponse
        val design = values.result.listOfItems.single { it.name == "Design" }
        // The value tapped in the drawer goes into the fragment's filter map under the chip's type (ClickHandler).
        val chosen = PeopleListItem().apply { name = design.name; id = design.id; isSelected = true }
        assertEquals(listOf("Ben Okafor"), people(hashMapOf(department.type to chosen)))
    }

    @Test
    fun aRefusedLoadStillAnswersTheScreenWithWhatItAsked() {
        a0_2.j0("expired-token")
        val vm = PeopleFetchSingleTarget(PeopleTabListLoader())
        val answers = ListUtils.switchMap(vm.loadListInput, TaskDispatcher(vm, 14))
        answers.observeForever(Observer<Any?> { })
        vm.loadPeople(true, HashMap(), "0", "ada", 20)
        val holder = backend.await(answers) as ResponseHolder
        assertEquals(PeopleFetchType.PEOPLE_FETCH, holder.requestType)
        assertFalse(holder.response is HttpSuccessResponse)
        assertEquals("ada", (holder.response as HttpResponseData).headers["term"])
    }
}
