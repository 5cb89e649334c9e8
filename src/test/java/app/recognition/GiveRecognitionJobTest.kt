package app.recognition

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.events.RxEventBus
import app.media.StandIn
import app.recognition2.SaveDraleLorAction
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Giving recognition (type 1) from a colleague's profile: award step, then the post as the create step makes it. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Test
    fun giveAnAwardWithAValueAndItShowsInTheFeed() {
        // Recognising Ben from his profile opens on the award step, with the awards to give.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val vm = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get().viewModel
        backend.until { vm.filteredAwards.value?.size == 3 }
        vm.selectedAward.value = vm.filteredAwards.value!!.first { it.awardName == "Thank you" }
        vm.message.value = "Thanks for the launch"
        vm.companyValueSelections.value = arrayListOf(CompanyValueItem(companyValueId = "val-3"))
        val posted = mutableListOf<FeedItem2>()
        val watch = RxEventBus.getInstance().subject.subscribe { if (it is FeedItem2) posted += it }
        val to = mapOf<String, PeopleItem?>("usr-2" to PeopleItem(peopleId = "usr-2", name = "Ben Okafor"))
        vm.viewModelScope.launch { SaveDraleLorAction(vm, to, null, vm.selectedAward.value, null).invoke(this) }
        backend.until { posted.any { it.response == "added" } }
        watch.dispose()
        val shown = posted.first { it.response == "added" }.recognitionActivityItem!!
        assertEquals("<p>Thanks for the launch</p>", shown.message)
        assertEquals(listOf("usr-2"), shown.recipients!!.map { it.peopleId })
        assertEquals(listOf("val-3"), shown.dorlaZa!!.map { it.companyValueId })
        assertEquals("awa-1", shown.award!!.id)
    }
}
