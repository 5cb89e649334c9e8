package app.membership

import dispatchtest.SignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.ErrorResult
import results.LoadingResult
import results.SuccessResult

@RunWith(RobolectricTestRunner::class)
class MembershipRequestRepositoryTest {
    // Chloe owns the Social Club site (sit-3); Ada is not a member of it.
    @get:Rule
    val backend = SignedIn("chloe@example.org")

    private fun adaAsksToJoin(): String = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "v1/sites/membership/request")
        .header("Authorization", "Bearer " + backend.tokenOf("ada@example.org"))
        .post(FormBody.Builder().add("siteId", "sit-3").build()).build()).execute().use {
        JSONObject(it.body!!.string()).getJSONObject("result").getString("id")
    }

    private fun answer(flow: kotlinx.coroutines.flow.Flow<results.ApiResult>) =
        runBlocking { withTimeout(5000) { flow.first { it !is LoadingResult } } }

    @Test
    fun theSiteOwnerApprovesARequestAndTheRequesterBecomesAMember() {
        val requestId = adaAsksToJoin()
        val vm = MembershipRequestRepository()
        vm.submitAction("sit-3", "approve", requestId)
        assertTrue(answer(vm.membershipStateFlow) is SuccessResult<*>)
        assertTrue(backend.get("sites/sit-3"), Regex("\"members\":\\[[^]]*\"usr-1\"").containsMatchIn(backend.get("sites/sit-3")))
    }

    @Test
    fun anUnknownRequestEndsInAnError() {
        val vm = MembershipRequestRepository()
        vm.submitAction("sit-3", "approve", "no-such-request")
        assertTrue(answer(vm.membershipStateFlow) is ErrorResult)
    }
}
