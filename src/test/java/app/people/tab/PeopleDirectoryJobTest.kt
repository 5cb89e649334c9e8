/*
 * Checks that a refused people load still answers the screen with a ResponseHolder of the
 * PEOPLE_FETCH type whose response headers carry the search term. The view model's load input is
 * switch-mapped through TaskDispatcher 14, and the answers are observed before loadPeople runs.
 */
package app.people.tab

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.util.ListUtils
import dispatchtest.SignedIn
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
import viewmodel.PeopleFetchSingleTarget

/** The type-1 people directory's load, joined as PeopleTabFragment joins it (TaskDispatcher 14); the tab itself, its search and filter: PeopleTabScreenJobTest. */
@RunWith(RobolectricTestRunner::class)
class PeopleDirectoryJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun aRefusedLoadStillAnswersTheScreenWithWhatItAsked() {
        a0_2.j0("expired-token")
        val vm = PeopleFetchSingleTarget(PeopleTabListLoader())
        val answers = ListUtils.switchMap(vm.loadListInput, TaskDispatcher(vm, 14))
        answers.observeForever(Observer<Any?> { })
        // "ada" is the term the refused response's headers are checked for below.
        vm.loadPeople(true, HashMap(), "0", "ada", 20)
        val holder = backend.await(answers) as ResponseHolder
        assertEquals(PeopleFetchType.PEOPLE_FETCH, holder.requestType)
        // Not a success, yet still HttpResponseData, so the screen keeps what it asked for.
        assertFalse(holder.response is HttpSuccessResponse)
        assertEquals("ada", (holder.response as HttpResponseData).headers["term"])
    }
}
