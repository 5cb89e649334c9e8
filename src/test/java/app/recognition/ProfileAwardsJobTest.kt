package app.recognition

import android.content.Intent
import app.awards.callbacks.ProfileTopBarClickListener
import app.feed4.FeedListAdapter
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.FeedItemCallback
import sdk.pendo.io.R

/** A profile's awards, all of them and through the award / company value filters, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ProfileAwardsJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    @Before
    fun recogniseDev() {
        // Dev also has the seed's "Thank you" (valued "Own it"); Ben gives Dev a "Star of the quarter" valued "Be kind".
        backend.post("recognition/create", """{"awardId":"awa-2","recipientIds":["usr-4"],"companyValueIds":["val-1"],"message":"Great demo"}""")
    }

    private fun open(vararg extras: Pair<String, String>): RecognitionBaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java).putExtra("peopleId", "usr-4")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup().get()
    }

    private fun shown(activity: RecognitionBaseActivity, count: Int): List<String?> {
        backend.until { (activity.viewModel.profileState.value as List<*>?)?.size == count }
        return (activity.viewModel.profileState.value as List<*>).map { (it as ActivityItem).message }
    }

    @Test
    fun listAllAwardsThenOnlyACompanyValues() {
        assertEquals(2, shown(open("coming_form" to "profileAward"), 2).size)
        val valued = open("coming_form" to "profileCompanyValueClick", "companyValueId" to "val-1", "awardName" to "Be kind")
        assertEquals(listOf("Great demo"), shown(valued, 1))
    }

    @Test
    fun anAwardPickedInTheFilterShowsOnlyThatAwardsPosts() {
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The award tab's list: pick "Thank you", then apply the filter.
        val awardTab = FeedListAdapter(activity.viewModel, activity, FeedItemCallback(0), 0)
        awardTab.setItems(listOf(AwardItem(id = "awa-2", awardName = "Star of the quarter", count = 1), AwardItem(id = "awa-1", awardName = "Thank you", count = 1)))
        awardTab.selectPosition(1, true)
        ProfileTopBarClickListener(activity, 2).onClick(null)
        // The award's own list opens (not a company value's) and shows that award's one post in place of all.
        val args = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments()
        assertEquals(listOf("awa-1", true, null), listOf(args.getString("awardId"), args.getBoolean("profileAwardClick"), args.getString("companyValueId")))
        assertEquals(listOf("<p>Thanks for the night shift!</p>"), shown(activity, 1))
    }

    @Test
    fun aCompanyValuePickedInTheFiltersShowsOnlyItsPosts() {
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The filters, on their company values tab: pick "Be kind", then Done.
        activity.binding.headerParent.performClick()
        val values = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DorlaZaFilterFragment>().firstOrNull()?.adapter }
        backend.until { (values()?.items as List<*>?)?.isNotEmpty() == true }
        @Suppress("UNCHECKED_CAST")
        val listed = values()!!.items as List<AwardItem?>
        values()!!.selectPosition(listed.indexOfFirst { it?.id == "val-1" }, true)
        activity.binding.doneButton.performClick()
        assertEquals(listOf("Great demo"), shown(activity, 1))
    }
}
