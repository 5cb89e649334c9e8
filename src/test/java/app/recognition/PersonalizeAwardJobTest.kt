/*
 * Drives the give-award activity in its personalize flow from a hand-made intent, and separately
 * calls the recognition view model's publishMessage with no screen at all. The first test steps
 * from the details fragment to the personalize fragment, submits a message, and checks both the
 * selected delegate and the stored nomination of "usr-4". The second gives a parent id other than
 * the seed's and expects the message left as it was. Both wait for progress state 2 or 3, and only
 * the second checks which one.
 */
package app.recognition

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Personalizing the message of a nomination award, and a personalization the back end refuses. */
@RunWith(RobolectricTestRunner::class)
class PersonalizeAwardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** The step of the flow the screen shows now. */
    private inline fun <reified T> step(activity: FragmentActivity): T {
        backend.until { activity.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun personalizeTheAwardMessage() {
        StandIn.online()
        // The dashboard's personalize action opens the give-award screen on the award's details.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", DelegateItem(id = "nin-1", parentId = "nom-1")).putExtra("personalizeAwardFlow", true)
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get()
        assertEquals(emptyList<String>(), StandIn.untappable(activity.window.decorView, com.simpplr.cb.envestnet.R.id.closeButton)) // its close cross, where a finger can tap it
        step<DraleLorDetailsFragment>(activity).binding.nextButton.performClick()
        val personalize = step<PersonalizeAwardFragment>(activity)
        personalize.binding.messageInput.setText("Congratulations Dev!")
        personalize.binding.submitButton.performClick()
        // Either state ends the wait; the asserts below decide whether the message was saved.
        backend.until { personalize.viewModel.progressState.value == 2 || personalize.viewModel.progressState.value == 3 }
        assertEquals("Congratulations Dev!", personalize.viewModel.selectedDelegate!!.message)
        // The personal message is stored on the nomination of "usr-4" under "nin-1".
        val stored = backend.get("recognition/nominationInstance/nin-1/nominations/usr-4")
        assertEquals("Congratulations Dev!", stored.getJSONArray("listOfItems").getJSONObject(0).getString("personalMessage"))
    }

    @Test
    fun aRefusedPersonalizationLeavesTheMessageAsItWas() {
        // No online() call and no activity: the view model comes straight from the back end rule.
        val vm = backend.viewModel(RecognitionViewModel::class.java)
        // "nom-missing" replaces the "nom-1" parent id that the first test uses.
        vm.selectedDelegate = DelegateItem(id = "nin-1", parentId = "nom-missing")
        vm.messageText = "Congratulations Dev!"
        vm.publishMessage(false)
        backend.until { vm.progressState.value == 2 || vm.progressState.value == 3 }
        // The refusal must end in state 3, not 2.
        assertEquals(3, vm.progressState.value)
        // The delegate's message must stay null, as it was when the delegate was made.
        assertNull(vm.selectedDelegate!!.message)
    }
}
