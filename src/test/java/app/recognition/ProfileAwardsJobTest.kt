package app.recognition

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feed4.AwardViewHolder
import app.feed4.CompanyViewHolder
import app.feed4.FeedListAdapter
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import android.text.Spanned
import android.widget.TextView
import app.textexpand.UrlClickSpan
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import sdk.pendo.io.R
import testrun.MainThreadRetrofit

/** A profile's awards, all of them and through the award / company value filters, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileAwardsJobTest {
    /**
     * The rule is reached through its getter, so JUnit applies it. Every back-end call, wait and
     * screen lookup in this class goes through this one instance.
     */
    @get:Rule
    val backend = StandIn.Backend()

    /**
     * This runs before each test. The post it adds carries val-1, the company value that the value
     * filters in the tests below select on, and its message "Great demo" is the one those filters
     * should leave.
     */
    @Before
    fun recogniseDev() {
        // Dev also has the seed's "Thank you" (valued "Own it"); Ben gives Dev a "Star of the quarter" valued "Be kind".
        backend.post("recognition/create", """{"awardId":"awa-2","recipientIds":["usr-4"],"companyValueIds":["val-1"],"message":"Great demo"}""")
    }

    /**
     * Every screen is for usr-4. The extras are added in the order given, and putExtra overwrites
     * an existing key, so a key passed twice keeps its last value. setup() takes the activity
     * through create, start and resume, so its view model has started loading before this returns.
     */
    private fun open(vararg extras: Pair<String, String>): RecognitionBaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecognitionBaseActivity::class.java).putExtra("peopleId", "usr-4")
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(RecognitionBaseActivity::class.java, intent).setup().get()
    }

    /**
     * The wait only ends when the list holds exactly [count] items. While profileState is still
     * null, the safe call yields null, which never equals count, so the wait goes on. The result
     * lists the messages in list order, ready to compare.
     */
    private fun shown(activity: RecognitionBaseActivity, count: Int): List<String?> {
        backend.until { (activity.viewModel.profileState.value as List<*>?)?.size == count }
        return (activity.viewModel.profileState.value as List<*>).map { (it as ActivityItem).message }
    }

    @Test
    fun listAllAwardsThenOnlyACompanyValues() {
        // With "profileAward", both the seed's "Thank you" post and the "Great demo" post are
        // listed, which gives 2.
        assertEquals(2, shown(open("coming_form" to "profileAward"), 2).size)
        // This opens a second screen, as a tap on a company value would. Only the "Great demo"
        // post carries val-1, so the list narrows to that one message.
        val valued = open("coming_form" to "profileCompanyValueClick", "companyValueId" to "val-1", "awardName" to "Be kind")
        assertEquals(listOf("Great demo"), shown(valued, 1))
    }

    /** The filters opened from the list's header, and the list of their tab [T] once it lists the person's awards or values. */
    private inline fun <reified T : Fragment> filterTab(activity: RecognitionBaseActivity, crossinline list: (T) -> RecyclerView?): RecyclerView {
        // A click on the header opens the filters. The tab sits one level down, in a child
        // fragment manager of a top-level fragment, so the lookup goes through every top-level
        // fragment's children.
        activity.binding.headerParent.performClick()
        // This is a lambda rather than a value because the tab and its binding may not exist yet
        // when the header is clicked. Each call searches again.
        val tab = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()?.let(list) }
        // The wait ends only once the tab's adapter has items, that is, once the person's awards
        // or values have arrived from the back end.
        backend.until { ((tab()?.adapter as FeedListAdapter?)?.items as List<*>?)?.isNotEmpty() == true }
        // The tab is looked up once more here, after the wait has seen it filled.
        return tab()!!
    }

    /** Taps the row of [list] that shows the award or value [id]. */
    private fun tapRow(list: RecyclerView, id: String) {
        // The items are cast to AwardItem for both tabs. indexOfFirst gives -1 when no row has
        // [id].
        @Suppress("UNCHECKED_CAST")
        val position = ((list.adapter as FeedListAdapter).items as List<AwardItem?>).indexOfFirst { it?.id == id }
        // Without a measure and layout, the RecyclerView has no attached rows, so
        // findViewHolderForAdapterPosition would find no holder for the position.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The award tab's rows are AwardViewHolder. Any other holder is taken as a
        // CompanyViewHolder, the value tab's row type.
        when (val row = list.findViewHolderForAdapterPosition(position)) {
            is AwardViewHolder -> row.binding.rootLayout.performClick()
            else -> (row as CompanyViewHolder).binding.rootLayout.performClick()
        }
    }

    @Test
    fun anAwardPickedInTheFilterShowsOnlyThatAwardsPosts() {
        // The screen opens on all of the person's posts first. Waiting for both posts makes the
        // filters open over a loaded list.
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The filters, on their award types tab: pick "Thank you", then Done.
        tapRow(filterTab<AwardTypesFilterFragment>(activity) { it.binding?.recyclerView }, "awa-1")
        // Done applies the picked award and replaces the list fragment in the container.
        activity.binding.doneButton.performClick()
        // The award's own list opens (not a company value's) and shows that award's one post in place of all.
        val args = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments()
        // The new fragment's arguments carry awardId awa-1 and profileAwardClick true. There is no
        // companyValueId, so getString gives null.
        assertEquals(listOf("awa-1", true, null), listOf(args.getString("awardId"), args.getBoolean("profileAwardClick"), args.getString("companyValueId")))
        // The message comes back in its stored HTML form, paragraph tags included.
        assertEquals(listOf("<p>Thanks for the night shift!</p>"), shown(activity, 1))
    }

    @Test
    fun theCompanyValuesTabListsThePersonsValuesWithoutTheErrorView() {
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The tab lambda saves the fragment it is given into this variable, so the test can check
        // its empty-state view after the wait.
        var tab: DorlaZaFilterFragment? = null
        val list = filterTab<DorlaZaFilterFragment>(activity) { tab = it; it.binding?.dorlaZaList }
        // val-1 is the value carried by the "Great demo" post, so it must be among the tab's rows.
        assertEquals(true, ((list.adapter as FeedListAdapter).items as List<*>).any { (it as AwardItem?)?.id == "val-1" })
        assertEquals(View.GONE, tab!!.binding!!.emptyStateText.visibility)
    }

    @Test
    fun aCompanyValuePickedInTheFiltersShowsOnlyItsPosts() {
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // The filters, on their company values tab: pick "Be kind", then Done.
        tapRow(filterTab<DorlaZaFilterFragment>(activity) { it.binding?.dorlaZaList }, "val-1")
        activity.binding.doneButton.performClick()
        // Only the "Great demo" post was given val-1, so picking that value leaves one post.
        assertEquals(listOf("Great demo"), shown(activity, 1))
    }

    @Test
    fun aPostShownInTheViewOfARecurringAwardsPostHasNoDateLineNorItsCard() {
        // This makes rec-1 recurring before the screen opens. rec-1 is the post whose row shows
        // "Thanks for the night shift!" below.
        backend.post("recognitions/rec-1", """{"recurring":{"startDate":"2024-03-01T00:00:00.000Z","frequency":"MONTHLY"}}""", "PATCH")
        val activity = open("coming_form" to "profileAward")
        shown(activity, 2)
        // There is exactly one ProfileAwardFragment at the top level. single() fails if there are
        // none or several.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ProfileAwardFragment>().single().binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        // The recurring post's own row shows its date line.
        val recurring = rows.single { StandIn.texts(it.itemView).contains("Thanks for the night shift!") }
        assertEquals(View.VISIBLE, recurring.itemView.findViewById<View>(com.simpplr.cb.envestnet.R.id.txtRecognitionDate).visibility)
        // Its view, scrolled off, is taken again for the other post.
        list.adapter!!.bindViewHolder(recurring, rows.single { it !== recurring }.bindingAdapterPosition)
        assertEquals(View.GONE, recurring.itemView.findViewById<View>(com.simpplr.cb.envestnet.R.id.txtRecognitionDate).visibility)
        assertEquals(null, recurring.itemView.findViewById<View>(com.simpplr.cb.envestnet.R.id.recognitionCard).background)
    }

    /** A link tapped in a post opens as the page script resolves it; the script's string comes back JSON-encoded, in quotes. */
    @Test
    fun aLinkTappedInAPostOpensAsThePageScriptGivesItBack() {
        // A third post, with an anchor link and no company value, so shown must wait for 3.
        backend.post("recognition/create", """{"awardId":"awa-2","recipientIds":["usr-4"],"message":"<p>See <a href=\"https://example.org/travel\">the trip</a></p>"}""")
        backend.open(Home_BaseActivity::class.java, Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java)) // the home, under the screen, opens links
        val activity = open("coming_form" to "profileAward")
        shown(activity, 3)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProfileAwardFragment>().single()
        val list = fragment.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The row is found by its message view, whose text contains the link's label "the trip".
        val text = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.simpplr.cb.envestnet.R.id.txtPeopleMessage) }.first { "the trip" in it.text }
        (text.text as Spanned).getSpans(0, text.text.length, UrlClickSpan::class.java).single().onClick(text)
        // The script's answer is fed in as a JSON string, in quotes. The screen must strip the
        // quotes before it opens the link.
        shadowOf(fragment.binding.webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"https://example.org/travel\"")
        // The deep link activity gets the URL without its quotes.
        assertEquals("https://example.org/travel", StandIn.started(DeepLinkHandlerActivity::class.java).data.toString())
    }
}
