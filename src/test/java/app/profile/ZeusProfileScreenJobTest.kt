package app.profile

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadows.ShadowDialog
import app.media.StandIn
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import app.zeusprofile.ZeusProfileExpertiseViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import android.graphics.drawable.BitmapDrawable
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileDirectReportsFragment
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** Open a colleague's profile screen (type 2) from the detail screen, as a tap on their name opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusProfileScreenJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    /**
     * Runs before every test, so each one's first open() builds the loader afresh instead of
     * reusing one left over from an earlier test.
     */
    @Before
    fun start() {
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    /**
     * Hosts the person's profile in DetailActivity_All and returns its ProfileFragmentNew;
     * single() fails if none or more than one is hosted. The data arrives after this returns, so
     * callers wait with backend.until before they read any view.
     */
    private fun open(peopleId: String) = backend.profile(DetailActivity_All::class.java, peopleId).filterIsInstance<ProfileFragmentNew>().single()

    @Test
    fun showAllListsEveryContentThePersonPublished() {
        // Ben has published four more pages (five in all: more than the profile shows).
        for (i in 1..4) backend.post("contents", """{"type":"page","contentType":"page","title":"Note $i","siteId":"sit-1","site":{"id":"sit-1","name":"Company news"},"status":"published","isPublished":true,"authorId":"usr-2","publishAt":"2026-12-0${i}T09:00:00Z"}""")
        // With the album published earlier, Ben now has five contents, the count the test later
        // asserts.
        val screen = open("usr-2")
        // The test waits until Show all has a click listener and only then taps it.
        backend.until { screen.showAllContentTextView?.hasOnClickListeners() == true }
        screen.showAllContentTextView!!.performClick()
        // Idling the main looper lets the fragment transaction started by the tap finish, so
        // ProfilePublishedContent is in the manager.
        ShadowLooper.idleMainLooper()
        val all = screen.parentFragmentManager.fragments.filterIsInstance<ProfilePublishedContent>().single()
        val list = all.binding.recyclerView
        // childCount counts only rows that have been laid out, so the 8000-pixel height leaves
        // room for all five to be bound before the titles are gathered.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        val titles = (0 until list.childCount).flatMap { StandIn.texts(list.getChildAt(it)) }
        // 1 album plus the 4 notes posted above gives 5.
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(titles.toString(), titles.containsAll(listOf("Team day photos", "Note 1", "Note 2", "Note 3", "Note 4")))
    }

    @Test
    fun theProfileShowsThePersonTheirAboutAndTheirEndorsedExpertise() {
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        // The name and the endorsement line are filled separately, so the wait needs both before
        // either is asserted.
        backend.until { name.text.isNotEmpty() && endorsed.text.isNotEmpty() }
        assertEquals("Chloe Martin", name.text.toString())
        assertEquals("People Partner in People.", screen.requireView().findViewById<TextView>(R.id.aboutTextView).text.toString())
        assertTrue(endorsed.text.toString(), endorsed.text.contains("Onboarding"))
    }

    @Test
    fun theAboutShowsAfterTheOrgsConfigIsSynced() {
        // The app's config sync (as it runs when the server asks for one) stores the org's profile settings.
        app.callbacks2.SyncServerOperations.instance = app.callbacks2.SyncServerOperations()
        // The sync is started here, and the next wait ends only once the org's settings have been
        // stored.
        app.callbacks2.SyncServerOperations.getInstance().sync()
        val settings = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
        // The profile is opened only after isAboutMeDisplayOn has been stored, so its first load
        // reads the synced setting.
        backend.until { settings.contains("isAboutMeDisplayOn") }
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        val about = screen.requireView().findViewById<TextView>(R.id.aboutTextView)
        assertEquals("People Partner in People.", about.text.toString())
        // Text can be set on a hidden view, so visibility is checked as well.
        assertEquals(View.VISIBLE, about.visibility)
    }

    @Test
    fun theOptionsSheetFavouritesThePerson() {
        // Only the two tests whose taps write to the back end call this; the read-only tests here
        // do not.
        StandIn.online()
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        // The three dots open a BottomSheetDialog, which the next line takes as the latest dialog.
        screen.requireView().findViewById<View>(R.id.profileThreeDots).performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.favoriteOption)!!.performClick()
        // Read from the back end rather than from the screen, so the check shows the favourite was
        // kept.
        val favourited = { backend.get("people/usr-3").getJSONObject("result").getBoolean("isFavorited") }
        backend.until { favourited() }
        assertTrue(favourited())
    }

    @Test
    fun theFollowButtonFollowsThePerson() {
        StandIn.online()
        val screen = open("usr-3")
        val name = screen.requireView().findViewById<TextView>(R.id.textViewTitle)
        backend.until { name.text.isNotEmpty() }
        val followers = { backend.get("people/usr-3").getJSONObject("result").getJSONArray("followers").toString() }
        screen.requireView().findViewById<View>(R.id.btnFollow).performClick()
        // Compared as JSON text, so only an array holding exactly usr-1 passes; an extra or
        // repeated id fails.
        backend.until { followers() == """["usr-1"]""" }
        assertEquals("""["usr-1"]""", followers())
    }

    @Test
    fun thePhotoOpensFullScreen() {
        // Chloe's photo, uploaded earlier: its file's content link.
        val photo = backend.server.baseUrl() + "services/data/v43.0/connect/files/" + backend.picture() + "/content"
        // The PATCH comes before open(), so the loaded profile already carries this photo URL.
        backend.post("people/usr-3", """{"profileImageUrlOriginal":"$photo"}""", "PATCH")
        val screen = open("usr-3")
        val picture = screen.requireView().findViewById<View>(R.id.peopleProfilePic)
        backend.until { picture.hasOnClickListeners() }
        picture.performClick()
        // StandIn.started supplies the intent that the tap started, and the viewer is opened from
        // it.
        val viewer = backend.open(ProfileImageFullScreenActivity::class.java, StandIn.started(ProfileImageFullScreenActivity::class.java))
        // The viewer gets the same URL that was written to the profile.
        assertEquals(photo, viewer.intent.getStringExtra("imageUrl"))
        // waitFor tries again while the drawable is not a BitmapDrawable or its bitmap is not 40
        // wide; once one is, its height must be 30.
        val shown = StandIn.waitFor { (viewer.circularImage!!.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }
        assertEquals(30, shown.height)
    }

    @Test
    fun theEndorsementLineOpensThePersonsExpertise() {
        val screen = open("usr-3")
        val endorsed = screen.requireView().findViewById<TextView>(R.id.endorseTextView)
        backend.until { endorsed.text.isNotEmpty() }
        // Tapping the endorsement line opens the expertise screen, which the following lines read.
        endorsed.performClick()
        ShadowLooper.idleMainLooper()
        val expertise = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single()
        // Row 0 must be the ZeusProfileExpertiseViewHolder for the endorsed topic; a different
        // holder type fails the cast.
        val row = expertise.recyclerView!!.findViewHolderForAdapterPosition(0) as ZeusProfileExpertiseViewHolder
        assertEquals("Onboarding", row.topicText!!.text.toString())
    }

    @Test
    fun viewInOrgChartOpensTheType2ChartWithTheManager() {
        // commit() writes synchronously, so the flag is stored before the screen opens and reads
        // it.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isOrgChartEnabled", true).commit()
        val screen = open("usr-2")
        backend.until { screen.viewOrgChartLayout?.hasOnClickListeners() == true }
        screen.viewOrgChartLayout!!.performClick()
        ShadowLooper.idleMainLooper()
        val chart = screen.parentFragmentManager.fragments.filterIsInstance<OrgChartFragment>().single().requireView()
        val name = { card: Int -> chart.findViewById<View>(card).findViewById<TextView>(R.id.orgChartPersonName).text.toString() }
        // Both cards are filled after loading, so the wait needs both names before they are
        // asserted.
        backend.until { name(R.id.orgChartSelected).isNotEmpty() && name(R.id.orgChartManager).isNotEmpty() }
        assertEquals("Ben Okafor", name(R.id.orgChartSelected))
        assertEquals("Ada Lovelace", name(R.id.orgChartManager))
        // The first-use hint goes with a tap (the type-2 chart's own dismiss).
        val hint = chart.findViewById<View>(R.id.transparent_view)
        assertEquals(View.VISIBLE, hint.visibility)
        hint.performClick()
        // One tap on the hint hides it completely (GONE), not just makes it invisible.
        assertEquals(View.GONE, hint.visibility)
    }

    @Test
    fun theReportsRowListsThePersonsDirectReports() {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isOrgChartEnabled", true).commit()
        // usr-1 is opened here because the assertions below expect two direct reports, Ben and
        // Dev.
        val screen = open("usr-1")
        backend.until { screen.reportyLayout?.hasOnClickListeners() == true }
        screen.reportyLayout!!.performClick()
        ShadowLooper.idleMainLooper()
        val reports = screen.parentFragmentManager.fragments.filterIsInstance<ProfileDirectReportsFragment>().single()
        val list = reports.requireView().findViewById<RecyclerView>(R.id.directReportsList)
        // The adapter is awaited at exactly 2 items before layout, so both rows exist to be bound.
        backend.until { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Takes the first text of each row as that person's name.
        val names = (0 until 2).map { StandIn.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first() }
        // Compared as sets, so the order the back end lists the reports in does not matter.
        assertEquals(setOf("Ben Okafor", "Dev Patel"), names.toSet())
    }
}
