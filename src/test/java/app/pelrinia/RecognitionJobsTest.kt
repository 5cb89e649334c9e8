package app.pelrinia

import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import session.SessionStore
import stubs.backend.BackendServer

/** The recognition hub's jobs, through the app's view models against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class RecognitionJobsTest {
    private lateinit var server: BackendServer
    private lateinit var token: String

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        val body = """{"username":"ada@example.org","password":"Passw0rd!"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/identity/oauth/token").post(body).build()).execute().use {
            token = JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
        // The app's own settings: the stored URLs and the session token.
        val base = server.baseUrl()
        SessionStore.baseUrl = base
        SessionStore.orgSfInstanceUrl = base
        SessionStore.simpplrMicroServiceUrl = base
        SessionStore.zeusMicroServiceUrl = base.removeSuffix("/")
        SessionStore.accessToken = token
        session.SessionManager.setLoginCompleted()
    }

    @After
    fun stop() = server.stop()

    private fun get(path: String) =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer $token").build())
            .execute().use { JsonParser.parseString(it.body!!.string()) }

    private fun <T> await(what: () -> T?): T? {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun nominateAColleagueForAnAward() {
        val vm = NominateColleagueViewModel()
        vm.setDelegate(DelegateItem(id = "nin-1"))
        vm.isSelected(PeopleItem(peopleId = "usr-2", name = "Ben Okafor"))
        vm.note = "Shipped the redesign"
        vm.submit()
        assertEquals(2, await { vm.submitState.value })
        val got = get("recognition/nominationInstance/nin-1/nominations/usr-2").asJsonObject["listOfItems"].asJsonArray
        assertEquals(1, got.size())
        assertEquals("Shipped the redesign", got[0].asJsonObject["message"].asString)
    }
}
