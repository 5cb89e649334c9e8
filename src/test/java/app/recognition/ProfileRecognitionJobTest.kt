package app.recognition

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AwardItemBinding
import app.media.StandIn
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.simpplr.cb.envestnet.R
import settings.RecognitionPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** The type-1 profile's recognition section (the org has the add-on): the person's awards with their count; an award, or show all, opens the posts. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileRecognitionJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    private val host by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /** The profile section of [who], shown in [on]. */
    private fun open(who: String, on: FragmentActivity) = ProfileRecognitionAwardFragment().apply { arguments = Bundle().apply { putString("peopleId", who) } }
        .also { on.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    /** Dev's profile section, once his awards are shown. */
    private fun section(): ProfileRecognitionAwardFragment {
        val section = open("usr-4", host)
        backend.until { section.recurringAdapter?.itemCount == 1 }
        return section
    }

    private fun postsOpened(): List<String?> {
        val posts = Robolectric.buildActivity(RecognitionBaseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.until { (posts.viewModel.profileState.value as List<*>?)?.size == 1 }
        return (posts.viewModel.profileState.value as List<*>).map { (it as ActivityItem).id }
    }

    @Test
    fun aProfileShowsItsAwardsAndAnAwardOpensItsPosts() {
        val section = section()
        // Dev was recognised once, with "Thank you".
        assertEquals(" (1)", section.binding!!.titleText.text.toString())
        @Suppress("UNCHECKED_CAST")
        val awards = section.binding!!.awardsRecyclerView.let { it to it.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder> }
        val row = awards.second.createViewHolder(awards.first, awards.second.getItemViewType(0))
        awards.second.bindViewHolder(row, 0)
        DataBindingUtil.getBinding<AwardItemBinding>(row.itemView)!!.container.performClick()
        assertEquals(listOf("rec-1"), postsOpened())
    }

    /** The profile screen of colleague [who], after the type-1 log-in; it is closed after the test, as back closes it. */
    private fun colleague(who: String): ProfileFragmentNew {
        StandIn.online()
        // The org's info that the log-in fetches a moment after (the user's recognition readiness) comes before the user opens a profile.
        StandIn.waitFor { RecognitionPreferences.preferences.getBoolean("isRecognitionUserReadyAvailable", false).takeIf { it } }
        return backend.profile(DetailActivity_All::class.java, who).filterIsInstance<ProfileFragmentNew>().single()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aColleaguesProfileShowsTheRecognitionSectionWithTheirAwards() {
        val profile = colleague("usr-4")
        backend.until { profile.recognitionFragment?.recurringAdapter?.itemCount == 1 }
        val section = profile.recognitionFragment!!.binding!!
        assertEquals(" (1)", section.titleText.text.toString()) // Dev's "Thank you"
        // Its View all arrow shows where a finger can tap it, and opens his award posts.
        assertNotNull(section.ivViewAll.drawable)
        assertEquals(emptyList<String>(), StandIn.untappable(section.root, R.id.ivViewAll))
        StandIn.tap(section.ivViewAll)
        StandIn.started(RecognitionBaseActivity::class.java)
    }

    @Test
    fun beTheFirstToRecogniseAColleagueGivesThemAnAward() {
        // Chloe has none yet: the block recognises her.
        val profile = colleague("usr-3")
        val block = { profile.recognitionFragment?.takeIf { it.profileResponse != null }?.binding?.clFirstToRecognize }
        backend.until { block()?.visibility == View.VISIBLE }
        block()!!.performClick()
        backend.thankThroughTheSteps(backend.open(GiveRecognitionActivity::class.java, StandIn.started(GiveRecognitionActivity::class.java)), "usr-3")
        assertEquals("<p>Thanks for the launch</p>", backend.awardKept("usr-3"))
    }

    @Test
    fun noAwardsYetAsksToRecogniseAColleagueButHidesOnesOwnSection() {
        // Chloe has none: be the first to recognise her.
        val chloe = open("usr-3", host)
        backend.until { chloe.binding!!.clFirstToRecognize.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chloe.binding!!.clFirstToRecognize.visibility)
        // Ada, signed in, has none either: her own section shows nothing.
        val own = open("usr-1", Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        backend.until { own.binding!!.bottomBorderGroup.visibility == View.GONE }
        assertEquals(listOf(View.GONE, View.GONE), listOf(own.binding!!.bottomBorderGroup.visibility, own.binding!!.clFirstToRecognize.visibility))
    }

    @Test
    fun showAllOpensAllThePersonsAwardPosts() {
        section().binding!!.tvShowAll.performClick()
        assertEquals(listOf("rec-1"), postsOpened())
    }
}
