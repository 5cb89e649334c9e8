/*
 * Checks the type-2 app's colleague profile, with the back-end rule set to appType 2. Before any
 * profile opens, each test clears PeopleProfileLoader.instance and stores the recognition flag in
 * shared preferences. It then opens DetailActivity_All through backend.profile and polls for the
 * ProfileAwardFragment nested inside ProfileFragmentNew. The first test reads the award rows and
 * follows Recognise to give recognition. The second taps an award and follows its posts until back
 * returns to the profile.
 */
package app.recognition

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import app.profile.PeopleProfileLoader
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** Type 2: a colleague's profile lists the awards they received; its Recognise opens give recognition for them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileAwardsType2JobTest {
    /**
     * appType = 2 makes the rule serve the type-2 app, whose profile screens live under the zeus
     * packages imported here.
     */
    @get:Rule
    val backend = StandIn.Backend(appType = 2)

    @Test
    fun aProfileListsItsAwardsAndRecognisesThePerson() {
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
        // The org has recognition on (as its config sync stores it).
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isRecognitionEnabled", true).commit()
        // backend.profile gives the fragments of the DetailActivity_All showing usr-4. Exactly one
        // of them must be the profile.
        val profile = backend.profile(DetailActivity_All::class.java, "usr-4").filterIsInstance<ProfileFragmentNew>().single()
        // The award block is a child fragment that the profile adds later, so it is looked up
        // again on every call.
        val block = { profile.childFragmentManager.fragments.filterIsInstance<ProfileAwardFragment>().firstOrNull() }
        backend.until { block()?.view != null }
        // Dev was recognised once, with "Thank you".
        val list = block()!!.requireView().findViewById<RecyclerView>(R.id.profileAwardsList)
        // Laying out 1080 by 2000 pixels attaches the award rows as children, so they can be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Each row is a TextView that shows an award's name.
        assertEquals(listOf("Thank you"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        block()!!.requireView().findViewById<android.view.View>(R.id.profileAwardsRecognize).performClick()
        val give = StandIn.started(GiveRecognitionActivity::class.java)
        // The person is handed over as a JSON string extra, so it is decoded with Gson to read the
        // id.
        assertEquals("usr-4", Gson().fromJson(give.getStringExtra("peopleItem"), PeopleItem::class.java).peopleId)
    }

    @Test
    fun aProfileAwardOpensItsPosts() {
        // This reset and the flag are repeated because each test must set them before its own
        // profile opens.
        PeopleProfileLoader.instance = null
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isRecognitionEnabled", true).commit()
        // Chloe was thanked earlier, in a recognition post.
        backend.post("recognition/create", """{"awardId":"awa-1","recipients":["usr-3"],"message":"Fixed the build"}""")
        val fragments = backend.profile(DetailActivity_All::class.java, "usr-3")
        val profile = fragments.filterIsInstance<ProfileFragmentNew>().single()
        val block = { profile.childFragmentManager.fragments.filterIsInstance<ProfileAwardFragment>().firstOrNull() }
        backend.until { block()?.view != null }
        val list = block()!!.requireView().findViewById<RecyclerView>(R.id.profileAwardsList)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // A tap on the first award row opens that award's posts.
        list.getChildAt(0).performClick()
        // The award's posts open over the profile, showing the recognition post.
        val host = profile.requireActivity()
        // The posts fragment is added to the hosting activity's own fragment manager, above the
        // profile.
        val posts = { host.supportFragmentManager.fragments.filterIsInstance<RecognitionPostFragment>().firstOrNull() }
        backend.until { posts()?.pageAdapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("Fixed the build"), posts()!!.pageAdapter!!.items.map { (it as FeedItem2).body })
        val page = posts()!!.binding!!.pageRecycler
        page.measure(0, 0); page.layout(0, 0, 1080, 2000)
        // Only one row is laid out, the single recognition post.
        assertEquals(1, page.childCount)
        // Back leaves the posts for the profile again.
        host.onBackPressedDispatcher.onBackPressed()
        // Back removes the posts fragment. The wait ends once it is gone from the manager.
        backend.until { posts() == null }
        assertEquals(null, posts())
    }
}
