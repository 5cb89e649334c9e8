package app.recognition

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import app.recognize.RecognizeUserViewHolder
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** Giving a direct award delegated to the signed-in user, through the give-award screen's steps. */
@RunWith(RobolectricTestRunner::class)
class DelegatedAwardJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** The step of the flow the screen shows now. */
    private inline fun <reified T> step(activity: FragmentActivity): T {
        backend.until { activity.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The give-award screen for delegated award dai-1, its steps gone through up to the message. */
    private fun toTheMessage(): Pair<FragmentActivity, DraleLorGiveAwardFragment> {
        StandIn.online()
        val service = backend.viewModel(RecognitionViewModel::class.java).repository.awsEnvService
        // The dashboard opens the give-award screen with the delegated award it lists.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionAwardActivity::class.java)
            .putExtra("delegateItem", runBlocking { service.getDirectRecognitionAward("dai-1").body() })
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get()
        // The award's details, Next; Chloe picked from the colleagues, Next; company values; no expertise; then the message, Send.
        step<DraleLorDetailsFragment>(activity).binding.nextButton.performClick()
        val people = step<UserSelectionFragment>(activity)
        backend.until { people.binding.rvUsers.adapter!!.itemCount > 0 }
        val list = people.binding.rvUsers
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as RecognizeUserViewHolder).binding }
        // Each colleague listed once, the signed-in Ada not among them.
        assertEquals(listOf("Ben Okafor", "Chloe Martin", "Dev Patel"), rows.map { it.mPeopleItem!!.name.orEmpty() }.sorted())
        rows.single { it.mPeopleItem!!.name == "Chloe Martin" }.itemContainer.performClick()
        people.binding.btnNext.performClick()
        step<CompanyValueFragment>(activity).mBinding.titleText.performClick() // the company values, as they come
        step<CalriZoFragment>(activity).binding.addSelected.performClick()
        val message = step<DraleLorGiveAwardFragment>(activity)
        message.binding.editTextMsg.setText("Kept the site up all weekend")
        return activity to message
    }

    @Test
    fun giveTheDelegatedAwardToAColleague() {
        val (activity, message) = toTheMessage()
        message.binding.sendButton.performClick()
        backend.until { backend.get("recognition/directAwardInstance/dai-1").getString("status") == "COMPLETED" }
        val got = backend.get("recognition/users/usr-3/awards").getJSONArray("listOfItems").getJSONObject(0)
        assertEquals("awa-3", got.getString("awardId"))
        assertEquals("<p>Kept the site up all weekend</p>", got.getString("message"))
        // Sent: the screen closes, telling the dashboard step 2 (done).
        backend.until { activity.isFinishing }
        assertEquals(2, Shadows.shadowOf(activity).resultIntent.getIntExtra("status", 0))
    }

    @Test
    fun aFailedSendClosesTheScreenWithStepThree() {
        val (activity, message) = toTheMessage()
        message.draleLorViewModel.selectedDelegate!!.id = "dai-gone" // no such award instance: the back end answers 404
        message.binding.sendButton.performClick()
        backend.until { activity.isFinishing }
        assertEquals(3, Shadows.shadowOf(activity).resultIntent.getIntExtra("status", 0))
    }
}
