package app.profile

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.util.ListUtils
import dispatchtest.SignedIn
import network3.HttpSuccessResponse
import network3.ResponseHolder
import content.ContentResult2
import obtevo.UserAllContentsLoader
import retrofit2.Response
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A type-1 profile's full list of published contents (ProfilePublishedContent). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun aProfileListsThePersonsPublishedContents() {
        // As ProfilePublishedContent joins it (TaskDispatcher 17).
        val vm = ProfileContentViewModel(UserAllContentsLoader())
        val answers = ListUtils.switchMap(vm.resultLiveData, TaskDispatcher(vm, 17))
        answers.observeForever(Observer<Any?> { })
        vm.loadContents(0, "usr-1")
        val page = (((backend.await(answers) as ResponseHolder).response as HttpSuccessResponse).data as Response<*>).body() as ContentResult2
        assertEquals(listOf("Quarterly town hall", "Welcome to the intranet"), page.result.listOfItem.map { it.title }.sorted())
    }
}
