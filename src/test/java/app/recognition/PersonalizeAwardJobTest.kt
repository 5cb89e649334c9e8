package app.recognition

import androidx.lifecycle.ViewModel
import app.feed3.AppComponentBuilder
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** Personalizing the message of a nomination award, and a personalization the back end refuses. */
@RunWith(RobolectricTestRunner::class)
class PersonalizeAwardJobTest {
    private lateinit var server: BackendServer
    private lateinit var token: String
    private lateinit var vm: RecognitionViewModel

    @Before
    fun signIn() {
        server = BackendServer.start(0)
        token = StandIn.signIn(server)
        @Suppress("UNCHECKED_CAST")
        val models = AppComponentBuilder().build().getViewModelProviderFactory() as Map<Class<out ViewModel>, Provider<ViewModel>>
        vm = ViewModelFactory(models, 0).create(RecognitionViewModel::class.java)
    }

    @After
    fun stop() = server.stop()

    private fun personalize(nominationId: String): DelegateItem {
        vm.selectedDelegate = DelegateItem(id = "nin-1", parentId = nominationId)
        vm.messageText = "Congratulations Dev!"
        vm.publishMessage(false)
        StandIn.idleUntil { vm.progressState.value == 2 || vm.progressState.value == 3 }
        return vm.selectedDelegate!!
    }

    @Test
    fun personalizeTheAwardMessage() {
        assertEquals("Congratulations Dev!", personalize("nom-1").message)
        val stored = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recognition/nominationInstance/nin-1/nominations/usr-4")
            .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()) }
        assertEquals("Congratulations Dev!", stored.getJSONArray("listOfItems").getJSONObject(0).getString("personalMessage"))
    }

    @Test
    fun aRefusedPersonalizationLeavesTheMessageAsItWas() {
        val delegate = personalize("nom-missing")
        assertEquals(3, vm.progressState.value)
        assertNull(delegate.message)
    }
}
