package app.recognition

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.devicetoken.ContentSource
import app.media.StandIn
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.zeus.model.feed.FeedItem
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.CreateRecognitionFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Type 2: recognising a colleague from their profile or the people step: award, its company values, expertise, message, Post; the recognition shows in the feed. */
@RunWith(RobolectricTestRunner::class)
class GiveRecognitionType2JobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun recogniseAColleagueFromTheirProfileAndItShowsInTheFeed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        awardBenAndSeeItInTheFeed(Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get())
    }

    @Test
    fun pickBenOnThePeopleStepThenRecogniseHimAndItShowsInTheFeed() {
        StandIn.online()
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)).setup().get()
        // The people step: Ben's row tapped, Next goes on to the award step.
        val picker = activity.userSelectionFragment!!
        backend.until { picker.viewModel.resultLiveData.value != null }
        val people = picker.binding.peopleRecyclerView
        people.measure(0, 0); people.layout(0, 0, 1080, 4000)
        val rows = (0 until people.childCount).map { people.getChildAt(it) }
        backend.until { rows.none { StandIn.texts(it).first().isEmpty() } } // each row's binding runs on the next frame
        rows.first { StandIn.texts(it).contains("Ben Okafor") }.findViewById<View>(R.id.itemContainer).performClick()
        picker.binding.btnNext.performClick()
        awardBenAndSeeItInTheFeed(activity)
    }

    /** On the award step, a drag of the award list puts the search field's keyboard away. */
    @Test
    fun draggingTheAwardListHidesTheKeyboard() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        backend.until { activity.viewModel.filteredAwards.value?.size == 3 }
        val step = activity.supportFragmentManager.fragments.filterIsInstance<SelectAwardFragment>().single().binding!!
        step.searchEditText.performClick()
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(step.searchEditText, 0) // the field's tap brings the keyboard up
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        val awards = step.awardsRecycler
        awards.measure(0, 0); awards.layout(0, 0, 1080, 600)
        val at = SystemClock.uptimeMillis()
        awards.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 300f, 500f, 0))
        for (i in 1..5) awards.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 20, MotionEvent.ACTION_MOVE, 300f, 500f - i * 60, 0))
        awards.dispatchTouchEvent(MotionEvent.obtain(at, at + 120, MotionEvent.ACTION_UP, 300f, 200f, 0))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    /** Ben's profile: "Thank you", then back from the company values step: the award step lists the awards again. */
    @Test
    fun backFromTheCompanyValuesStepListsTheAwardsAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val activity = Robolectric.buildActivity(GiveRecognitionActivity::class.java, intent).setup().get()
        backend.until { activity.viewModel.filteredAwards.value?.size == 3 && activity.viewModel.successEvents.value != null }
        val awards = activity.supportFragmentManager.fragments.filterIsInstance<SelectAwardFragment>().single().binding!!.awardsRecycler
        awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
        (0 until awards.childCount).map { awards.getChildAt(it) as TextView }.first { it.text == "Thank you" }.performClick()
        val awardStep = { activity.supportFragmentManager.fragments.filterIsInstance<SelectAwardFragment>().singleOrNull { it.isVisible } }
        backend.until { activity.supportFragmentManager.fragments.any { it is CompanyValueFragment && it.isVisible } }
        // The first back leaves the chosen values' selection mode, the second goes back to the awards.
        repeat(2) { if (awardStep() == null) { activity.onBackPressed(); ShadowLooper.idleMainLooper() } }
        val again = awardStep()!!.binding!!.awardsRecycler
        backend.until { again.adapter?.itemCount == 3 }
        assertEquals(3, again.adapter?.itemCount)
    }

    /** From the award step, Ben chosen: "Thank you", its values, no expertise, the message, Post; the feed lists it. */
    private fun awardBenAndSeeItInTheFeed(activity: GiveRecognitionActivity) {
        backend.thankThroughTheSteps(activity, "usr-2")
        backend.until { backend.get("recognition/users/usr-2/awards").getJSONArray("listOfItems").length() > 0 }
        val got = backend.get("recognition/users/usr-2/awards").getJSONArray("listOfItems").getJSONObject(0)
        assertEquals("<p>Thanks for the launch</p>", got.getString("message"))
        assertEquals("awa-1", got.getString("awardId"))
        assertEquals(listOf("val-1", "val-2"), got.getJSONArray("companyValues").let { v -> (0 until v.length()).map { v.getJSONObject(it).getString("companyValueId") } })
        // The home feed read next lists it.
        val home = backend.open(FragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java))
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        backend.until { feed.feedList.any { (it as? FeedItem)?.body == "<p>Thanks for the launch</p>" } }
        assertTrue(feed.feedList.any { (it as? FeedItem)?.body == "<p>Thanks for the launch</p>" })
    }
}

/**
 * From the type-2 give screen's award step, [recipient] chosen: "Thank you", its company values, no
 * expertise, the message, Post; the screen closes.
 */
internal fun StandIn.Backend.thankThroughTheSteps(activity: GiveRecognitionActivity, recipient: String) {
    until { activity.viewModel.filteredAwards.value?.size == 3 && activity.viewModel.successEvents.value != null }
    assertEquals(setOf("awa-1", "awa-2", "awa-3"), activity.viewModel.filteredAwards.value!!.map { it.id }.toSet())
    assertEquals(setOf(recipient), activity.selectedUsersViewModel.cache.keys)
    // "Thank you" tapped: its company values come chosen; Next hands them on.
    val awards = activity.supportFragmentManager.fragments.filterIsInstance<SelectAwardFragment>().single().binding!!.awardsRecycler
    awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
    (0 until awards.childCount).map { awards.getChildAt(it) as TextView }.first { it.text == "Thank you" }.performClick()
    until { activity.supportFragmentManager.fragments.any { it is CompanyValueFragment && it.isVisible } }
    val values = activity.supportFragmentManager.fragments.filterIsInstance<CompanyValueFragment>().single()
    assertEquals(setOf("val-1", "val-2"), values.viewModel.selectedValuesHolder.value!!.keys)
    // Once loaded, the values list (in its refresh layout) and Next are where a finger reaches them; Next's touch goes on.
    until { values.mBinding.nextButton.isEnabled }
    assertEquals(emptyList<String>(), StandIn.untappable(values.requireView(), R.id.itemContainer, R.id.searchEditText))
    StandIn.tap(values.mBinding.nextButton)
    until { activity.viewModel.errorEvents.value != null }
    @Suppress("UNCHECKED_CAST")
    assertEquals(listOf("val-1", "val-2"), (activity.viewModel.errorEvents.value as List<CompanyValueItem>).map { it.companyValueId })
    // No expertise added; the message, then Post: the screen closes.
    until { activity.supportFragmentManager.fragments.any { it is CalriZoFragment && it.isVisible } }
    val expertise = activity.supportFragmentManager.fragments.filterIsInstance<CalriZoFragment>().single()
    until { expertise.binding.selectedRecycler.childCount > 0 }
    assertEquals(emptyList<String>(), StandIn.untappable(expertise.requireView(), R.id.itemContainer, R.id.searchEditText, R.id.addSelected))
    StandIn.tap(expertise.binding.addSelected)
    until { activity.supportFragmentManager.fragments.any { it is CreateRecognitionFragment && it.isVisible } }
    val create = activity.supportFragmentManager.fragments.filterIsInstance<CreateRecognitionFragment>().single().binding!!
    assertFalse(create.postButton.isEnabled)
    create.messageEditText.setText("Thanks for the launch")
    assertTrue(create.postButton.isEnabled)
    create.postButton.performClick()
    assertTrue(activity.isFinishing)
}
