/*
 * Checks that a membership action on a request id the back end does not know drives the
 * repository's state flow to an error result.
 */
package app.membership

import dispatchtest.SignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.ErrorResult
import results.LoadingResult

@RunWith(RobolectricTestRunner::class)
class MembershipRequestRepositoryTest {
    // Chloe owns the Social Club site (sit-3); approving and rejecting go through the request screen (SiteJobsTest).
    @get:Rule
    val backend = SignedIn("chloe@example.org")

    /**
     * Blocks for at most five seconds on the first result that is not loading, so a flow stuck in
     * loading fails by timeout instead of hanging.
     */
    private fun answer(flow: kotlinx.coroutines.flow.Flow<results.ApiResult>) =
        runBlocking { withTimeout(5000) { flow.first { it !is LoadingResult } } }

    @Test
    fun anUnknownRequestEndsInAnError() {
        val vm = MembershipRequestRepository()
        vm.submitAction("sit-3", "approve", "no-such-request")
        assertTrue(answer(vm.membershipStateFlow) is ErrorResult)
    }
}
