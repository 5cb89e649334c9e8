package app.profile

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.util.ListUtils
import dispatchtest.SignedIn
import network3.HttpSuccessResponse
import network3.ProfileFetchType
import network3.ResponseHolder
import obtevo.UserInfoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.WeakHashMap

@RunWith(RobolectricTestRunner::class)
class ProfileFollowViewModelTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun followingAPersonFromTheProfileReachesTheBackEnd() {
        // As ProfileFragmentNew joins them: the follow view model's input through TaskDispatcher 18
        val vm = ProfileFollowViewModel(UserInfoLoader())
        val answers = ListUtils.switchMap(vm.resultLiveData, TaskDispatcher(vm, 18))
        answers.observeForever(Observer<Any?> { })
        vm.follow(WeakHashMap(mapOf("action" to "followUser", "peopleId" to "usr-3")))
        val holder = backend.await(answers) as ResponseHolder
        assertTrue(holder.response is HttpSuccessResponse)
        assertEquals(ProfileFetchType.PROFILE_FOLLOW, holder.requestType)
        assertTrue(backend.get("people/usr-3"), backend.get("people/usr-3").contains("\"followers\":[\"usr-1\""))
    }
}
