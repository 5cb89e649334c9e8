package app.recognition

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.events.RxEventBus
import app.recognize.RecognizeUserViewHolder
import app.media.StandIn
import app.ui.NavigationTab
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.model.feed.FeedItem2
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import app.rx.MultiCallbackDispatcher
import io.harness.cfsdk.cloud.events.AuthResult
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Giving recognition (type 1) from a colleague's profile or from the people step, through the screen's steps; the post shows in the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class GiveRecognitionJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /** Opens the screen with what [intent] adds, once the flag client's sign-in has stored the org's flags (the recognition hub on). */
    private fun open(intent: Intent.() -> Unit = {}): GiveRecognitionActivity {
        StandIn.online()
        MultiCallbackDispatcher(16).authorizationSuccess(null, AuthResult(true, null))
        val start = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java).apply(intent)
        return Robolectric.buildActivity(GiveRecognitionActivity::class.java, start).setup().get()
    }

    @Test
    fun giveAnAwardAndItShowsInTheFeed() {
        // Recognising Ben from his profile opens on the award step, with the awards to give.
        awardBenAndSeeItInTheFeed(open { putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""") })
    }

    @Test
    fun pickBenOnThePeopleStepThenGiveAnAwardAndItShowsInTheFeed() {
        val activity = open()
        // The people step: Ben picked, Next goes on to the award step.
        val people = backend.step<UserSelectionFragment>(activity)
        backend.until { people.binding.rvUsers.adapter!!.itemCount > 0 }
        val rows = people.binding.rvUsers.run {
            measure(0, 0); layout(0, 0, 1080, 4000)
            (0 until adapter!!.itemCount).map { (findViewHolderForAdapterPosition(it) as RecognizeUserViewHolder).binding }
        }
        rows.single { it.mPeopleItem!!.name == "Ben Okafor" }.itemContainer.performClick()
        people.binding.btnNext.performClick()
        awardBenAndSeeItInTheFeed(activity)
    }

    /** Ben's profile: Thank you, its values, no expertise; on the message step the system back, then the message posts. */
    @Test
    fun backOnTheMessageStepThenTheMessagePosts() {
        val activity = open { putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""") }
        val awards = backend.step<SelectAwardFragment>(activity).binding!!.recyclerView
        backend.until { awards.adapter?.itemCount == 3 }
        awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
        (0 until awards.childCount).map { awards.getChildAt(it) }.first { StandIn.texts(it).contains("Thank you") }
            .findViewById<View>(com.simpplr.cb.envestnet.R.id.layAward).performClick()
        val values = backend.step<CompanyValueFragment>(activity)
        backend.until { values.viewModel.loadingState.value == false }
        StandIn.tap(values.mBinding.titleText)
        backend.step<CalriZoFragment>(activity).binding.addSelected.performClick()
        backend.step<CreateRecognitionFragment>(activity)
        activity.onBackPressedDispatcher.onBackPressed() // the expertise step, whose Done is kept, leads on to the message again
        ShadowLooper.idleMainLooper()
        val create = backend.step<CreateRecognitionFragment>(activity)
        create.binding!!.messageInput.setText("Thanks for the launch")
        create.binding!!.postButton.performClick()
        assertEquals("<p>Thanks for the launch</p>", backend.awardKept("usr-2"))
    }

    /** Ben's profile: Thank you, then back on the company values step: the award step lists the awards again. */
    @Test
    fun backFromTheCompanyValuesStepListsTheAwardsAgain() {
        val activity = open { putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""") }
        val awards = backend.step<SelectAwardFragment>(activity).binding!!.recyclerView
        backend.until { awards.adapter?.itemCount == 3 }
        awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
        (0 until awards.childCount).map { awards.getChildAt(it) }.first { StandIn.texts(it).contains("Thank you") }
            .findViewById<View>(com.simpplr.cb.envestnet.R.id.layAward).performClick()
        backend.step<CompanyValueFragment>(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        val again = backend.step<SelectAwardFragment>(activity).binding!!.recyclerView
        backend.until { again.adapter?.itemCount == 3 }
        assertEquals(3, again.adapter?.itemCount)
    }

    /** From the award step, Ben chosen: "Thank you", its values, the message, Post; the feed lists it. */
    private fun awardBenAndSeeItInTheFeed(activity: GiveRecognitionActivity) {
        val post = backend.thankThroughTheSteps(activity, "usr-2")
        assertEquals("<p>Thanks for the launch</p>", post.message)
        assertEquals("awa-1", post.award!!.id)
        assertEquals(listOf("val-1", "val-2"), post.dorlaZa!!.map { it.companyValueId })
        // The home feed read next lists it.
        val feed = FeedFragment.newInstance("", "me", NavigationTab.HOME, "", "", "")
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedItems.any { (it as? FeedItem)?.body == "<p>Thanks for the launch</p>" } }
        assertTrue(feed.feedItems.any { (it as? FeedItem)?.body == "<p>Thanks for the launch</p>" })
    }
}

/** The step of the give flow [activity] shows now. */
internal inline fun <reified T> StandIn.Backend.step(activity: FragmentActivity): T {
    val visible = { activity.supportFragmentManager.fragments.filter { it.isVisible } }
    until { visible().any { it is T } }
    return visible().filterIsInstance<T>().single()
}

/**
 * From the give screen's award step, [recipient] chosen: "Thank you" tapped; its company values; no
 * expertise; then the message, Post. The screen closes; what it posted.
 */
internal fun StandIn.Backend.thankThroughTheSteps(activity: GiveRecognitionActivity, recipient: String): ActivityItem {
    val awards = step<SelectAwardFragment>(activity).binding!!.recyclerView
    until { awards.adapter?.itemCount == 3 }
    awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
    val thanks = (0 until awards.childCount).map { awards.getChildAt(it) }.first { StandIn.texts(it).contains("Thank you") }
    thanks.findViewById<View>(com.simpplr.cb.envestnet.R.id.layAward).performClick()
    // The award's company values come chosen (the org attaches values to awards): Done.
    val values = step<CompanyValueFragment>(activity)
    until { values.viewModel.loadingState.value == false }
    // The suggested values on top, then every value.
    @Suppress("UNCHECKED_CAST")
    val shown = values.viewModel.dorlaZaLiveData.value as List<CompanyValueItem>
    assertEquals(listOf("title", "val-1", "val-2", "divider", "val-3", "val-2", "val-1"),
        shown.map { if (it.isTitle || it.isDivider) it.name else it.companyValueId })
    assertEquals(setOf("val-1", "val-2"), values.viewModel.selectedDorlaZa.value!!.keys)
    // Next and Search show their words where a finger can tap them; a touch on Next goes on.
    assertEquals(listOf("Next", "Search"), listOf(values.mBinding.titleText, values.mBinding.actionText).map { it.text.toString() })
    assertEquals(emptyList<String>(), StandIn.untappable(values.requireView(), com.simpplr.cb.envestnet.R.id.titleText, com.simpplr.cb.envestnet.R.id.actionText))
    StandIn.tap(values.mBinding.titleText)
    step<CalriZoFragment>(activity).binding.addSelected.performClick() // no expertise added
    val create = step<CreateRecognitionFragment>(activity)
    assertFalse(create.binding!!.postButton.isEnabled) // no empty message is posted
    create.binding!!.messageInput.setText("Thanks for the launch")
    assertTrue(create.binding!!.postButton.isEnabled)
    val posted = mutableListOf<FeedItem2>()
    val watch = RxEventBus.getInstance().subject.subscribe { if (it is FeedItem2) posted += it }
    create.binding!!.postButton.performClick()
    until { posted.any { it.response == "added" } }
    watch.dispose()
    val post = posted.first { it.response == "added" }.recognitionActivityItem!!
    assertEquals(listOf(recipient), post.recipients!!.map { it.peopleId })
    assertTrue(activity.isFinishing) // the screen closes once posted
    return post
}

/** The message of the one award [peopleId] received, once the back end keeps it. */
internal fun StandIn.Backend.awardKept(peopleId: String): String {
    val kept = { get("recognition/users/$peopleId/awards").getJSONArray("listOfItems") }
    until { kept().length() > 0 }
    return kept().let { assertEquals(1, it.length()); it.getJSONObject(0).getString("message") }
}
