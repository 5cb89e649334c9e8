/*
 * Walks the type-1 give-recognition flow from Ben's profile through its fragment steps to the
 * choice of where to post. The step helper polls until a visible fragment of the wanted type is
 * present and returns the newest one. feedTypes uses it to pick the first award, a value and no
 * expertise, and then opens the feed-type list. The tests check that list's selection. They also
 * check that a site chosen in the site picker becomes the activity's feed type and the message
 * step's label.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.CalriZoFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where a recognition (type 1) is posted: the feed-type list shows home and site feed; a tap on the site feed (ItemClickListener 1) asks for the site. */
@RunWith(RobolectricTestRunner::class)
class FeedTypeJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * reified lets the is-check and the filter run on T at run time. last() takes the most
     * recently added fragment of that type, because earlier ones can remain in the manager.
     */
    private inline fun <reified T> step(activity: FragmentActivity): T {
        // Waits for visibility, not just presence, so a fragment that is hidden or has no view yet
        // is not returned.
        backend.until { activity.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** Ben's profile: Thank you, its values, no expertise; on the message step, where to post. */
    private fun feedTypes(): GiveRecognitionActivity {
        StandIn.online()
        // The hub flag is committed synchronously to the NextPageTokenPopular preferences before
        // the activity opens.
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("isDraleLorEnabled", true).commit()
        // isFromProfile and peopleItem start the flow for Ben Okafor, usr-2.
        val intent = Intent(RuntimeEnvironment.getApplication(), GiveRecognitionActivity::class.java)
            .putExtra("isFromProfile", true).putExtra("peopleItem", """{"peopleId":"usr-2","name":"Ben Okafor"}""")
        val activity = backend.open(GiveRecognitionActivity::class.java, intent)
        val awards = step<SelectAwardFragment>(activity).binding!!.recyclerView
        // Three awards must be listed before the first is tapped.
        backend.until { awards.adapter?.itemCount == 3 }
        awards.measure(0, 0); awards.layout(0, 0, 1080, 4000)
        awards.getChildAt(0).findViewById<View>(com.simpplr.cb.envestnet.R.id.layAward).performClick()
        val values = step<CompanyValueFragment>(activity)
        // The value is tapped only once the values step has stopped loading.
        backend.until { values.viewModel.loadingState.value == false }
        values.mBinding.titleText.performClick()
        // addSelected moves on with no expertise chosen.
        step<CalriZoFragment>(activity).binding.addSelected.performClick()
        // On the message step, the feed-type field opens the feed-type list.
        step<CreateRecognitionFragment>(activity).binding!!.shareOnFeedLayout.feedType.performClick()
        return activity
    }

    @Test
    fun pickTheSiteFeedToPostIn() {
        val activity = feedTypes()
        val list = step<FeedTypeSelectionFragment>(activity).requireView().findViewById<RecyclerView>(com.simpplr.cb.envestnet.R.id.rvTypes)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Reads each item's isSelected in list order: home feed first, site feed second.
        fun chosen() = (list.adapter as DraleLorAdapter).items.map { (it as FeedType).isSelected }
        // The home feed starts out chosen.
        assertEquals(listOf(true, false), chosen())
        assertEquals(activity.getString(com.simpplr.cb.envestnet.R.string.site_feed), StandIn.texts(list.getChildAt(1)).first())
        // The site feed has no site yet: the site picker opens (and the list starts afresh behind it).
        list.getChildAt(1).findViewById<View>(com.simpplr.cb.envestnet.R.id.layFeedType).performClick()
        // step returns only once the site picker is visible.
        step<QuesSelectSiteFragment>(activity)
    }

    /** The site feed, a site picked and Next: the message step posts in that site. */
    @Test
    fun theSitePickedIsWhereTheRecognitionPosts() {
        val activity = feedTypes()
        val list = step<FeedTypeSelectionFragment>(activity).requireView().findViewById<RecyclerView>(com.simpplr.cb.envestnet.R.id.rvTypes)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.getChildAt(1).findViewById<View>(com.simpplr.cb.envestnet.R.id.layFeedType).performClick()
        val sites = step<QuesSelectSiteFragment>(activity)
        // Waits for the sites to load before it lays out the picker's list.
        backend.until { sites.viewModel.siteList.isNotEmpty() }
        val rows = sites.binding!!.siteRecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        // Picks the first site. Next is enabled only after that, so the test waits for it.
        rows.getChildAt(0).performClick()
        backend.until { sites.binding!!.btnNext.isEnabled }
        sites.binding!!.btnNext.performClick()
        val create = step<CreateRecognitionFragment>(activity)
        // The activity's view model now holds the first site's id in its feed type.
        assertEquals(sites.viewModel.siteList[0].siteId, activity.viewModel.feedType?.siteId)
        // The message step's feed-type field shows that site's name.
        assertEquals(sites.viewModel.siteList[0].name, create.binding!!.shareOnFeedLayout.feedType.text.toString())
        // After Next, neither the feed-type list nor the site picker may remain in the manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is FeedTypeSelectionFragment || it is QuesSelectSiteFragment })
    }
}
