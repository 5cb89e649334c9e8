package app.recognition

import android.content.Intent
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Giving a direct award delegated to the signed-in user, through the hub's view model. */
@RunWith(RobolectricTestRunner::class)
class DelegatedAwardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun giveTheDelegatedAwardToAColleague() {
        val service = backend.viewModel(RecognitionViewModel::class.java).repository.awsEnvService
        // The dashboard opens the give-award screen with the delegated award it lists.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", runBlocking { service.getDirectRecognitionAward("dai-1").body() })
        val vm = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get().hubViewModel
        vm.hashtagState.value = arrayListOf(PeopleItem(peopleId = "usr-3", name = "Chloe"))
        vm.messageText = "Kept the site up all weekend"
        vm.giveAward()
        backend.until { vm.navigationEvents.value == "hide" }
        assertEquals("COMPLETED", backend.get("recognition/directAwardInstance/dai-1").getString("status"))
        val got = backend.get("recognition/users/usr-3/awards").getJSONArray("listOfItems").getJSONObject(0)
        assertEquals("awa-3", got.getString("awardId"))
        assertEquals("<p>Kept the site up all weekend</p>", got.getString("message"))
    }
}
