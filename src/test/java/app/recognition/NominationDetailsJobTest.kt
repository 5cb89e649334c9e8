package app.recognition

import android.content.Intent
import app.media.StandIn
import app.pelrinia.RecognitionViewModel
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A nomination's details: its nominees with their share of the votes, a nominee's voters, and its award given to a winner. */
@RunWith(RobolectricTestRunner::class)
class NominationDetailsJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * Runs before each test, once the rule is in place; both posts are by the current user, which
     * is why "usr-1" shows up among the voters of "usr-4".
     */
    @Before
    fun nominate() {
        // Besides the seed's nomination of Dev: Dev again, and Chloe.
        for (who in listOf("usr-4", "usr-3")) backend.post("recognition/nominationInstance/nin-1/nominate", """{"nomineeId":"$who","message":"Well earned"}""")
    }

    /** The nomination's first tab, the nominees, as the dashboard opens it. */
    private fun openNominees(): Pair<NominationDetailsActivity, DraleLorNominationsFragment> {
        // The view model's own repository service fetches the nominations data; runBlocking waits
        // for the suspend call, and the first nomination becomes the "delegateItem" extra.
        val service = backend.viewModel(RecognitionViewModel::class.java).repository.awsEnvService
        val intent = Intent(RuntimeEnvironment.getApplication(), NominationDetailsActivity::class.java)
            .putExtra("delegateItem", runBlocking { service.getDelegateNominateData().body()!!.nominations!!.first() })
        val activity = Robolectric.buildActivity(NominationDetailsActivity::class.java, intent).setup().get()
        // The nominees tab sits in the child fragment manager of a top-level fragment, so the
        // search goes one level down; it is a lambda so that each call searches again.
        val tab = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DraleLorNominationsFragment>().firstOrNull() }
        // Waits until the tab's view model has a nominee list; an empty list ends the wait, only
        // null does not.
        backend.until { tab()?.viewModel?.nomineeList?.value != null }
        return activity to tab()!!
    }

    @Test
    fun nomineesShowTheirShareOfTheVotes() {
        val vm = openNominees().second.viewModel
        // Three votes in all: "usr-4" has two and "usr-3" one, so 2 of 3 must read 66 and 1 of 3
        // must read 33, and a rounded 67 would fail. The set makes the order irrelevant.
        assertEquals(setOf("usr-4" to 66, "usr-3" to 33), vm.nomineeList.value!!.map { it.peopleId to it.percentageOfVotes }.toSet())
    }

    @Test
    fun aRefreshWithNoNomineesLeftEmptiesTheList() {
        val tab = openNominees().second
        // Every nomination is withdrawn meanwhile; a pull on the list asks again.
        val all = backend.get("nominations").getJSONObject("result").getJSONArray("listOfItems")
        // Each nomination is deleted in the back end with a DELETE request and an empty body
        // before the list is asked for again.
        for (i in 0 until all.length()) backend.post("nominations/" + all.getJSONObject(i).getString("id"), "{}", "DELETE")
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection; calling onRefresh on it stands in for a pull.
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(tab.binding.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waits for both an empty list and the refresh indicator turned off, so the asserts below
        // run only after the refresh has ended.
        backend.until { tab.binding.recyclerView.adapter!!.itemCount == 0 && !tab.binding.swipeRefresh.isRefreshing }
        assertEquals(0, tab.binding.recyclerView.adapter!!.itemCount)
        assertEquals(false, tab.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun aNomineeOpensTheirVoters() {
        val (activity, tab) = openNominees()
        // The click handler is called directly with the nominee, without any row being laid out.
        tab.onItemClick(tab.viewModel.nomineeList.value!!.first { it.peopleId == "usr-4" })
        val intent = shadowOf(activity).nextStartedActivity
        val voters = Robolectric.buildActivity(NominationVotersActivity::class.java, intent).setup().get()
        backend.until { voters.getViewModel().nominations.value != null }
        // The voters of "usr-4" are the seed's nominator, "usr-2", and the current user, "usr-1",
        // from the @Before post.
        assertEquals(setOf("usr-2", "usr-1"), voters.getViewModel().nominations.value!!.map { it.peopleId }.toSet())
        assertEquals(emptyList<String>(), StandIn.untappable(voters.window.decorView, com.simpplr.cb.envestnet.R.id.ivBack)) // its back arrow, where a finger can tap it
    }

    /** The step of the flow the screen shows now. */
    private inline fun <reified T> step(activity: NominationDetailsActivity): T {
        backend.until { activity.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun awardTheNominationToTheWinnerChosen() {
        StandIn.online()
        val (activity, tab) = openNominees()
        // Next on the nominees: choose the winner, then company values, expertise, the message.
        tab.binding.actionButton.performClick()
        val people = step<UserSelectionFragment>(activity)
        // The screen's Back shows its word where a finger can tap it.
        assertEquals("Back", activity.findViewById<android.widget.TextView>(com.simpplr.cb.envestnet.R.id.btnSend).text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(activity.window.decorView, com.simpplr.cb.envestnet.R.id.btnSend))
        // The winner is put straight into the selection's filter map, keyed by people id, in place
        // of tapping a row.
        people.peopleViewModel.filterMap["usr-4"] = tab.viewModel.nomineeList.value!!.first { it.peopleId == "usr-4" }
        people.binding.btnNext.performClick()
        step<CompanyValueFragment>(activity).mBinding.titleText.performClick() // the company values, as they come
        // No expertise added.
        step<CalriZoFragment>(activity).binding.addSelected.performClick()
        val message = step<DraleLorGiveAwardFragment>(activity)
        message.binding.editTextMsg.setText("Star of the quarter, well earned")
        message.binding.sendButton.performClick()
        // The award is checked only after the nomination's feed post reports COMPLETED.
        backend.until { backend.get("recognition/nominationInstance/nin-1/feedPost").getString("status") == "COMPLETED" }
        val got = backend.get("recognition/users/usr-4/awards").getJSONArray("listOfItems")
        // single() asserts that "usr-4" has exactly one award with id "awa-2".
        val given = (0 until got.length()).map { got.getJSONObject(it) }.single { it.getString("awardId") == "awa-2" }
        // The typed message comes back wrapped in a <p> paragraph tag.
        assertEquals("<p>Star of the quarter, well earned</p>", given.getString("message"))
        // The screen closes, handing the hub the award given.
        backend.until { activity.isFinishing }
        // The activity's result must carry status 2; getIntExtra falls back to 0, so a missing
        // extra fails.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("status", 0))
    }
}
