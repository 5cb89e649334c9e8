package app.recognition

import android.content.Intent
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** Giving a direct award delegated to the signed-in user, through the hub's view model. */
@RunWith(RobolectricTestRunner::class)
class DelegatedAwardJobTest {
    private lateinit var server: BackendServer
    private lateinit var token: String
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        token = StandIn.signIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun get(path: String) = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path)
        .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()) }

    @Test
    fun giveTheDelegatedAwardToAColleague() {
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        val service = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java).repository.awsEnvService
        // The dashboard opens the give-award screen with the delegated award it lists.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", runBlocking { service.getDirectRecognitionAward("dai-1").body() })
        val vm = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get().hubViewModel
        vm.hashtagState.value = arrayListOf(PeopleItem(peopleId = "usr-3", name = "Chloe"))
        vm.messageText = "Kept the site up all weekend"
        vm.giveAward()
        StandIn.idleUntil { crash != null || vm.navigationEvents.value == "hide" }
        crash?.let { throw it }
        assertEquals("COMPLETED", get("recognition/directAwardInstance/dai-1").getString("status"))
        val got = get("recognition/users/usr-3/awards").getJSONArray("listOfItems").getJSONObject(0)
        assertEquals("awa-3", got.getString("awardId"))
        assertEquals("<p>Kept the site up all weekend</p>", got.getString("message"))
    }
}
