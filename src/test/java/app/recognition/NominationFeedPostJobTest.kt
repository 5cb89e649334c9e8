/*
 * Runs the nomination flow as a logged-in user from the home activity: the drawer opens the hub,
 * the hub's open nomination leads to the nominate screens, and after the home activity is
 * destroyed and rebuilt, its Feed tab must show the nomination's post. From that post the test
 * opens the nomination details and the voters screen, and finally checks that the nominees tab's
 * skip shows a dialog. Intents are picked up with started and then handed back to the home
 * activity with newIntent or built into new activities with backend.open, and every wait is a
 * waitFor block. Robolectric applies shadows only to instrumented classes, so the class config
 * lists retrofit2 for the MainThreadRetrofit shadow to reach it.
 */
package app.recognition

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.NominateColleagueViewHolder
import app.feed.viewholder.NominationFeedViewHolder
import app.listeners.ItemBindingHolder
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testrun.MainThreadRetrofit

/** A nomination of the user's own (type 1, after its log-in), made on the hub's nominate screens, is posted on the home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class NominationFeedPostJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    /**
     * Returns the list's child views, which are only the rows laid out in a height of 4000 pixels.
     */
    private fun rows(list: RecyclerView): List<View> {
        // Laying out on every call lets rows that arrived since the last call be counted.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Flattens every fragment depth first, each parent before its children, because the dashboard
     * and the nominees tab sit inside other fragments.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The step of the nomination screen shown now. */
    private inline fun <reified T> step(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is T && it.isVisible } as T? }

    @Test
    fun myNominationIsPostedOnTheHomeFeedWhoseCardOpensItsNomineesAndTheirVoters() {
        StandIn.online()
        // A var, so the rebuilt home activity can replace it and the finally block destroys
        // whichever one is current.
        var home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            // The drawer's Recognition row; on the hub, the open nomination's Nominate.
            val drawer = home.get().drawerRecyclerView!!
            // The Recognition row is found by its label text, so the test does not depend on the
            // row's position in the drawer.
            waitFor { rows(drawer).firstOrNull { home.get().getString(R.string.navigation_recognition) in texts(it) } }.findViewById<View>(R.id.layoutItem).performClick()
            // The drawer's click started the home activity again; newIntent delivers that intent
            // to the existing instance, which then brings up the hub.
            home.newIntent(started(Home_BaseActivity::class.java))
            val dashboard = waitFor { fragments(home.get().supportFragmentManager).filterIsInstance<DraleLorDashboardFragment>().firstOrNull() }
            // Waits until the nominations section's own inner list has at least one row.
            val open = waitFor { rows(dashboard.binding.recyclerView).map { dashboard.binding.recyclerView.getChildViewHolder(it) }
                .filterIsInstance<NominateColleagueViewHolder>().firstOrNull()?.binding?.recyclerView?.takeIf { rows(it).isNotEmpty() } }
            // single() asserts that there is exactly one open nomination.
            rows(open).single().findViewById<View>(R.id.txtNominate).performClick()
            val nominate = backend.open(CollegueNominationActivity::class.java, started(CollegueNominationActivity::class.java))
            // The award's details, Next; Ben picked, Next; the reason, Nominate.
            step<DraleLorDetailsFragment>(nominate).binding.nextButton.performClick()
            val people = step<UserSelectionFragment>(nominate)
            waitFor { rows(people.binding.rvUsers).map { (people.binding.rvUsers.getChildViewHolder(it) as ItemBindingHolder).binding }
                .firstOrNull { it.getItem()?.name == "Ben Okafor" } }.layoutRow.performClick()
            people.binding.btnNext.performClick()
            val reason = step<NominateColleagueFragment>(nominate).requireView()
            reason.findViewById<EditText>(R.id.searchInput).setText("Shipped the redesign")
            reason.findViewById<View>(R.id.button).performClick()
            // The nominate activity finishing is what the test takes as the nomination having been
            // sent.
            waitFor { nominate.takeIf { it.isFinishing } }
            // With the first home activity torn down, the feed below comes from a fresh one, so
            // the post has to come from the back end.
            home.pause().stop().destroy()

            // The app opened again, its Feed tab: the nomination's post, whose card names the award.
            home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
            home.get().bottomNavigationView.findViewById<View>(R.id.menu_feed).performClick()
            home.newIntent(started(Home_BaseActivity::class.java))
            val feed = home.get().feedFragment as FeedFragment
            // The feed list is measured and laid out on every attempt, since posts may arrive
            // between attempts.
            val row = waitFor {
                feed.recyclerView.measure(0, 0); feed.recyclerView.layout(0, 0, 1080, 5000)
                rows(feed.recyclerView).map { feed.recyclerView.getChildViewHolder(it) }.filterIsInstance<NominationFeedViewHolder>()
                    .firstOrNull { "Shipped the redesign" in it.binding.bodyText.text.toString() && it.binding.nominationLayout.awardName.text.toString() == "Star of the quarter" }
            }
            // Both buttons of the card's nomination layout are checked in a single call.
            assertEquals(emptyList<String>(), StandIn.untappable(row.binding.nominationLayout.parent, R.id.btnNominate, R.id.secondaryButton))
            // Its Nominate and View award each open the nomination's details.
            row.binding.nominationLayout.btnNominate.performClick()
            // Nominate must start the details activity too, though only the intent from View award
            // is opened below.
            started(NominationDetailsActivity::class.java)
            row.binding.nominationLayout.secondaryButton.performClick()
            val details = backend.open(NominationDetailsActivity::class.java, started(NominationDetailsActivity::class.java))
            // Its nominees with their share of the votes: Dev (the seed's) and Ben (mine), half each; Ben opens his voters, Ada.
            val tab = waitFor { fragments(details.supportFragmentManager).filterIsInstance<DraleLorNominationsFragment>().firstOrNull()?.takeIf { it.viewModel.nomineeList.value != null } }
            // The nominees tab is found only once its nominee list is loaded, so these rows are
            // the loaded nominees.
            val nominees = rows(tab.binding.recyclerView)
            // Two nominees with one vote each, so 1 of 2 reads "(50%)"; the first argument prints
            // every row's texts if the check fails.
            for (name in listOf("Dev Patel", "Ben Okafor")) assertTrue(nominees.map { texts(it) }.toString(), nominees.any { texts(it).containsAll(listOf(name, "(50%)")) })
            nominees.first { "Ben Okafor" in texts(it) }.performClick()
            val voters = backend.open(NominationVotersActivity::class.java, started(NominationVotersActivity::class.java))
            // Ben's only voter is the current user, "usr-1".
            assertEquals(listOf("usr-1"), waitFor { voters.getViewModel().nominations.value }.map { it.peopleId })
            // The nominees tab's Skip asks first.
            tab.binding.skipText.performClick()
            // A dialog must be showing, so skipping asks before it acts.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            home.pause().stop().destroy()
        }
    }
}
