package app.recognition

import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Personalizing the message of a nomination award, and a personalization the back end refuses. */
@RunWith(RobolectricTestRunner::class)
class PersonalizeAwardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun personalize(vm: RecognitionViewModel, nominationId: String): DelegateItem {
        vm.selectedDelegate = DelegateItem(id = "nin-1", parentId = nominationId)
        vm.messageText = "Congratulations Dev!"
        vm.publishMessage(false)
        backend.until { vm.progressState.value == 2 || vm.progressState.value == 3 }
        return vm.selectedDelegate!!
    }

    @Test
    fun personalizeTheAwardMessage() {
        assertEquals("Congratulations Dev!", personalize(backend.viewModel(RecognitionViewModel::class.java), "nom-1").message)
        val stored = backend.get("recognition/nominationInstance/nin-1/nominations/usr-4")
        assertEquals("Congratulations Dev!", stored.getJSONArray("listOfItems").getJSONObject(0).getString("personalMessage"))
    }

    @Test
    fun aRefusedPersonalizationLeavesTheMessageAsItWas() {
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        val delegate = personalize(vm, "nom-missing")
        assertEquals(3, vm.progressState.value)
        assertNull(delegate.message)
    }
}
