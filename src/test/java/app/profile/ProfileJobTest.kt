package app.profile

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.util.ListUtils
import dispatchtest.SignedIn
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.ResponseHolder
import content.ContentResult2
import obtevo.UserAllContentsLoader
import obtevo.UserInfoLoader
import retrofit2.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usermodel.UserInfoResponse

/** Open a type-1 profile: ProfileInfoViewModel joined as ProfileFragmentNew joins it (TaskDispatcher 19). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @get:Rule
    val backend = SignedIn()

    private fun open(peopleId: String): ResponseHolder {
        val vm = ProfileInfoViewModel(UserInfoLoader())
        val answers = ListUtils.switchMap(vm.resultLiveData, TaskDispatcher(vm, 19))
        answers.observeForever(Observer<Any?> { })
        vm.fetchInfo(peopleId)
        return backend.await(answers) as ResponseHolder
    }

    @Test
    fun openingAProfileShowsThePersonsDetails() {
        val person = ((open("usr-2").response as HttpSuccessResponse).data as UserInfoResponse).result
        assertEquals("Ben Okafor", person.name)
        assertEquals("Product Designer", person.title)
        assertEquals("Design", person.department)
        assertEquals("ben@example.org", person.email)
        assertFalse(person.isFollowing)
    }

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

    @Test
    fun anUnknownPersonGivesNoProfile() {
        val answer = open("usr-404").response
        assertFalse(answer is HttpSuccessResponse)
        assertEquals(404, (answer as HttpResponseData).statusCode)
    }
}
