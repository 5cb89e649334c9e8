package app.recognition

import android.content.Intent
import app.awards.callbacks.ProfileTopBarClickListener
import app.feed4.FeedListAdapter
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.FeedItemCallback
import sdk.pendo.io.R
import stubs.backend.BackendServer

/** A profile's awards, all of them and through the award / company value filters, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ProfileAwardsJobTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun signIn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crash = e }
        server = BackendServer.start(0)
        val token = StandIn.signIn(server)
        // Dev also has the seed's "Thank you" (valued "Own it"); Ben gives Dev a "Star of the quarter" valued "Be kind".
        val body = """{"awardId":"awa-2","recipientIds":["usr-4"],"companyValueIds":["val-1"],"message":"Great demo"}"""
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "recognition/create").header("Authorization", "Bearer $token")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    @After
    fun stop() = server.stop()

    private fun open(vararg extras: Pair<String, String>): RecognitionBaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java).putExtra("peopleId", "usr-4")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup().get()
    }

    private fun shown(activity: RecognitionBaseActivity, count: Int): List<String?> {
        StandIn.idleUntil { crash != null || (activity.viewModel.profileState.value as List<*>?)?.size == count }
        crash?.let { throw it }
        return (activity.viewModel.profileState.value as List<*>).map { (it as ActivityItem).message }
    }

    @Test
    fun listAllAwardsThenOnlyACompanyValues() {
        assertEquals(2, shown(open("coming_form" to "profileAward"), 2).size)
        val valued = open("coming_form" to "profileCompanyValueClick", "companyValueId" to "val-1", "awardName" to "Be kind")
        assertEquals(listOf("Great demo"), shown(valued, 1))
    }

    @Test
    fun anAwardPickedInTheFilterShowsThatAwardsPosts() {
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The award tab's list: pick "Thank you", then apply the filter.
        val awardTab = FeedListAdapter(activity.viewModel, activity, FeedItemCallback(0), 0)
        awardTab.setItems(listOf(AwardItem(id = "awa-2", awardName = "Star of the quarter", count = 1), AwardItem(id = "awa-1", awardName = "Thank you", count = 1)))
        awardTab.selectPosition(1, true)
        ProfileTopBarClickListener(activity, 2).onClick(null)
        // The award's own list opens (not a company value's), paging through that award's one post.
        val args = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments()
        assertEquals(listOf("awa-1", true, null), listOf(args.getString("awardId"), args.getBoolean("profileAwardClick"), args.getString("companyValueId")))
        StandIn.idleUntil { activity.viewModel.awardItems.size == 1 }
        assertEquals(listOf("rec-1"), activity.viewModel.awardItems.map { it?.id })
    }
}
