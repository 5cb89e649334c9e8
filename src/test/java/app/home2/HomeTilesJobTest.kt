package app.home2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.hometiles.HomeRecognitionNominationViewHolder
import app.hometiles.HomeRecognitionRecentActivityViewHolder
import app.hometiles.NewHireViewHolder
import app.hometiles.PeopleViewHolder
import app.media.StandIn
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.home.fragment.HomeNewFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.LogIn
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** The type-2 home's people and recognition tiles and its drawer's profile header, after the type-2 log-in, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class HomeTilesJobTest {
    private lateinit var server: BackendServer
    /**
     * Every activity controller the test builds goes here, so that teardown can close each one.
     * Index 0 is the home that tile() searches.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * The launch intent from the type-2 log-in, kept so that a test can build a second home from
     * it.
     */
    private lateinit var home: android.content.Intent

    @Before
    fun start() {
        server = StandIn.freshProcess()
        home = LogIn(server).typeTwo()
        StandIn.online()
        // setup() takes the home through create, start and resume. It is the last setup step,
        // after the log-in and StandIn.online().
        opened += Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup()
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        StandIn.endProcess(server)
    }

    /**
     * Depth first: each fragment is followed by all its descendants, so fragments nested in child
     * fragment managers are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** [list] laid out: its rows' views. */
    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView has no child views until it is measured and laid out. Exact specs of 1080
        // by 20000 pixels give it room to bind many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // childCount counts only the attached row views, not the adapter's items, so rows beyond
        // the laid-out height are missed.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The home's tile of holder [type] titled [title], once it shows rows (beside its title and two "Show all"). */
    private fun <T : RecyclerView.ViewHolder> tile(type: Class<T>, title: String): T {
        // Always reads index 0, so a test that builds a new home must insert it at the front.
        val home = opened[0].get() as Home_BaseActivity
        // Polls until a HomeNewFragment is attached anywhere in the tree, then takes its list.
        val list = waitFor { fragments(home.supportFragmentManager).filterIsInstance<HomeNewFragment>().firstOrNull() }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll lays the list out again. A match needs the holder type, the title among its
        // texts, and more than three texts. A tile that shows only its title and two Show all
        // labels is therefore still waited on.
        return waitFor { rows(list).map { list.getChildViewHolder(it) }.filterIsInstance(type).firstOrNull { title in texts(it.itemView) && texts(it.itemView).size > 3 } }
    }

    /** The show-all screen that [tile]'s "Show all" opens, shown; the names its list shows, and the profile its first row opens. */
    private fun showAll(tile: View): Pair<List<String>, String?> {
        // The click only asks for the show-all activity. Robolectric does not launch it, so the
        // next line builds it from the intent that started() returns.
        tile.findViewById<View>(R.id.txtShowAll).performClick()
        // Added to opened so that teardown destroys it. The first show-all screen of a test is
        // therefore opened[1].
        val screen = Robolectric.buildActivity(HomeShowAllActivity::class.java, started(HomeShowAllActivity::class.java)).also { opened += it }.setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row's first text is taken as its name, and the poll waits until the list has at
        // least one row.
        val names = waitFor { rows(list).map { texts(it).first() }.takeIf { it.isNotEmpty() } }
        // The first row's tap asks for a DetailActivity_All, and its peopleId extra names the
        // profile that row opens.
        rows(list)[0].performClick()
        return names to started(DetailActivity_All::class.java).getStringExtra("peopleId")
    }

    /** The drawer's profile header: picture, name, View profile and the action icon are laid out where a finger can tap them, and View profile opens the user's own profile. */
    @Test
    fun theDrawersProfileHeaderCanBeTappedAndOpensTheOwnProfile() {
        val home = opened[0].get() as Home_BaseActivity
        // Opened without animation so the drawer's rows are present at once.
        home.drawerLayout!!.openDrawer(androidx.core.view.GravityCompat.START, false)
        val drawer = home.drawerRecyclerView!!
        // The header is the drawer row that contains a textCompanyName view. waitFor polls until
        // the drawer has bound it.
        val header = waitFor { (0 until drawer.childCount).map { drawer.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.textCompanyName) != null } }
        // An empty list means none of the four views is reported by untappable.
        assertEquals(emptyList<String>(), StandIn.untappable(header, R.id.imageView, R.id.textName, R.id.textCompanyName, R.id.actionIcon))
        // textCompanyName is the header's View profile link, and its tap must ask for the user's
        // own profile.
        StandIn.tap(header.findViewById(R.id.textCompanyName))
        assertEquals("SelfProfile", started(DetailActivity_All::class.java).getStringExtra("contentType"))
    }

    @Test
    fun aShoutOutCardOpensItsAwardAndAnOpenNominationsCardAndNominateOpenTheNomination() {
        // The shout-outs tile holds its own nested list. Its first card is tapped through
        // cardContent, not through the row's root view.
        val shoutOuts = tile(HomeRecognitionRecentActivityViewHolder::class.java, "Recent shout-outs").binding.recyclerView
        (shoutOuts.getChildViewHolder(rows(shoutOuts)[0]) as app.callbacks.RecentWinnerViewHolder).binding.cardContent.performClick()
        // The award screen must receive the first shout-out's id as peerAwardId.
        assertEquals("rec-1", started(PeerAwardDetailActivity::class.java).getStringExtra("peerAwardId"))
        val nomination = rows(tile(HomeRecognitionNominationViewHolder::class.java, "Open nominations").binding.recyclerView)[0]
        // The card and its Nominate button are tapped in turn, and each tap must ask for the same
        // nomination.
        for (tap in listOf(R.id.cardView, R.id.txtNominate)) {
            nomination.findViewById<View>(tap).performClick()
            // The nomination travels as a parcelable DelegateItem, so the check reads its id.
            assertEquals("nin-1", started(com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity::class.java)
                .getParcelableExtra<DelegateItem>("nominationItem")!!.id)
        }
    }

    @Test
    fun aPeopleTilesShowAllListsItsPeopleAndARowOpensTheirProfile() {
        val tile = tile(PeopleViewHolder::class.java, "Launch crew")
        // Compares a pair: the names the show-all list shows, in order, and the profile its first
        // row opens. Chloe Martin is listed first and is usr-3.
        assertEquals(listOf("Chloe Martin", "Ben Okafor") to "usr-3", showAll(tile.itemView))
    }

    @Test
    fun newColleaguesShowAllListsTheNewHiresAndCelebrationsTheCelebrations() {
        val newColleagues = tile(NewHireViewHolder::class.java, "New colleagues")
        // Dev Patel is the only new hire, so the list has one name and its row opens usr-4.
        assertEquals(listOf("Dev Patel") to "usr-4", showAll(newColleagues.itemView))
        // opened[1] is the show-all screen just built. Its tile_data bundle must carry the New
        // colleagues tile's id.
        assertEquals("til-2", (opened[1].intent.getBundleExtra("tile_data")!!).getString("tile_id"))
        // Celebrations uses the same holder type, so tile() tells the two apart only by title. Its
        // show-all screen becomes opened[2].
        assertEquals(listOf("Chloe Martin") to "usr-3", showAll(tile(NewHireViewHolder::class.java, "Celebrations").itemView))
    }

    /** Four more colleagues hired today: the tile shows four of the five and offers Show all, which lists all five. */
    @Test
    fun newColleaguesOffersShowAllWhenTheOrgHasMoreThanItShows() {
        val token = StandIn.token(server, "ada@example.org")
        // Each hire's hireDate is today's date. execute() blocks until the server answers, and
        // close() releases the response.
        for (i in 1..4) okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl() + "v1/people").header("Authorization", "Bearer $token")
            .post(okhttp3.RequestBody.create(null, """{"firstName":"Hire","lastName":"$i","name":"Hire $i","hireDate":"${java.time.LocalDate.now()}"}""")).build()).execute().close()
        // A second home, built after the hires exist, is put at index 0 so that tile() reads it.
        // The first home stays in opened for teardown.
        opened.add(0, Robolectric.buildActivity(Home_BaseActivity::class.java, home).setup())
        val tile = tile(NewHireViewHolder::class.java, "New colleagues")
        // Checked as one pair so that a failure shows both the Show all visibility and the count
        // of four shown.
        assertEquals(View.VISIBLE to 4, tile.binding.txtShowAll.visibility to tile.adapter!!.itemCount)
        tile.binding.txtShowAll.performClick()
        val list = Robolectric.buildActivity(HomeShowAllActivity::class.java, started(HomeShowAllActivity::class.java)).also { opened += it }.setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // Each call lays the list out again and flattens every text in its rows.
        val shown = { rows(list).flatMap { texts(it) } }
        // Idles until all five names are shown. The assert below repeats the check and prints what
        // was shown when it fails.
        StandIn.idleUntil { shown().containsAll(listOf("Dev Patel", "Hire 1", "Hire 2", "Hire 3", "Hire 4")) }
        assertTrue(shown().toString(), shown().containsAll(listOf("Dev Patel", "Hire 1", "Hire 2", "Hire 3", "Hire 4")))
    }
}
