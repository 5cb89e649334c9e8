package app.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.context.BaseApplication
import app.recognition.step
import app.recognize.RecognizeUserViewHolder
import app.rx.MultiCallbackDispatcher
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity as HubGiveActivity
import io.harness.cfsdk.cloud.events.AuthResult
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import app.media.StandIn
import app.recognition.awardKept
import app.recognition.thankThroughTheSteps
import app.zeusprofile.ZeusProfileExpertiseViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All as SfDetailActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit

/** A colleague's profile (type 2), after the type-2 log-in: a published content's row opens it; the options sheet gives recognition, shows their expertise. The user's own: the photo's and the cover's "+". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ZeusProfileOptionsJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Before
    fun start() {
        PeopleProfileLoader.instance = null // the screens' shared loader, made against this back end
    }

    /** Chloe's profile once [loaded] holds, its three dots tapped, then the sheet's entry [option], which it shows. */
    private fun tap(option: Int, loaded: (ProfileFragmentNew) -> Boolean): ProfileFragmentNew {
        StandIn.online()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-3").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { loaded(screen) }
        screen.requireView().findViewById<View>(R.id.profileThreeDots).performClick()
        tapSheetEntry(option)
        return screen
    }

    @Test
    fun aPublishedContentRowOpensTheContent() {
        StandIn.online()
        // Ben's profile lists the album he published; its row opens the album.
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.publishedContentRecyclerView)
        StandIn.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 4000); (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Team day photos" in StandIn.texts(it) } }.performClick()
        val album = backend.open(DetailActivity_All::class.java, StandIn.started(DetailActivity_All::class.java))
        StandIn.waitFor { StandIn.texts(album.window.decorView).takeIf { "Team day photos" in it } }
    }

    @Test
    fun giveRecognitionGivesTheColleagueAnAward() {
        // Her profile shows its recognition section (the org has recognition).
        tap(R.id.recognizeOption) { it.childFragmentManager.fragments.any { f -> f is ProfileAwardFragment } }
        backend.thankThroughTheSteps(backend.open(GiveRecognitionActivity::class.java, StandIn.started(GiveRecognitionActivity::class.java)), "usr-3")
        assertEquals("<p>Thanks for the launch</p>", backend.awardKept("usr-3"))
    }

    @Test
    fun expertiseShowsThePersonsExpertise() {
        val screen = tap(R.id.expertiseOption) { it.mergedResult != null && it.profileViewModel?.expertiseResult?.value != null }
        ShadowLooper.idleMainLooper()
        val list = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single().recyclerView!!
        assertEquals("Onboarding", (list.findViewHolderForAdapterPosition(0) as ZeusProfileExpertiseViewHolder).topicText!!.text.toString())
    }

    /** Follow, then Following, on Chloe's profile: the back end keeps her unfollowed and her reopened profile says Follow. */
    @Test
    fun anUnfollowIsKeptAndTheReopenedProfileSaysFollow() {
        StandIn.online()
        val profile = { backend.profile(DetailActivity_All::class.java, "usr-3").filterIsInstance<ProfileFragmentNew>().single().requireView() }
        val button = profile().findViewById<TextView>(R.id.btnFollow)
        backend.until { button.tag == "follow" }
        button.performClick()
        backend.until { button.tag == "following" }
        button.performClick()
        backend.until { button.tag == "follow" }
        assertEquals("[]", backend.get("people/usr-3").getJSONObject("result").getJSONArray("followers").toString())
        val again = profile()
        backend.until { again.findViewById<TextView>(R.id.textViewTitle).text.isNotEmpty() }
        assertEquals("Follow", again.findViewById<TextView>(R.id.btnFollow).text.toString())
    }

    /** The recognition hub's Give (the people step of the give screen it opens) lists colleagues but not the signed-in Ada. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theHubsGivePeopleStepLeavesOutTheSignedInUser() {
        StandIn.online()
        MultiCallbackDispatcher(16).authorizationSuccess(null, AuthResult(true, null))
        val activity = backend.open(HubGiveActivity::class.java, Intent(BaseApplication.instance, HubGiveActivity::class.java).putExtra("isDraleLor", true))
        val people = backend.step<UserSelectionFragment>(activity)
        backend.until { people.binding.rvUsers.adapter!!.itemCount > 0 }
        val names = people.binding.rvUsers.run {
            measure(0, 0); layout(0, 0, 1080, 4000)
            (0 until adapter!!.itemCount).map { (findViewHolderForAdapterPosition(it) as RecognizeUserViewHolder).binding.mPeopleItem!!.name }
        }
        assertTrue(names.toString(), "Ben Okafor" in names && "Ada Lovelace" !in names)
        // Its footer's Clear search shows its word where a finger can tap it, beside Next.
        assertEquals("Clear search", people.binding.tvSelectedUserCount.text.toString())
        assertEquals(emptyList<String>(), StandIn.untappable(activity.window.decorView, R.id.tvSelectedUserCount, R.id.btnNext))
    }

    /** Ada's own profile (type 2), as the drawer's own-profile entry opens it. */
    private fun own() = backend.profile(DetailActivity_All::class.java, "usr-1").filterIsInstance<ProfileFragmentNew>().single()
        .also { screen -> backend.until { screen.mergedResult != null } }

    /** A picture picked through the photo's "+" is her photo (kept, stored, shown by the photo's reload); a second replaces it; a cancelled pick and the cover stay as they were. */
    @Test
    fun thePhotosPlusMakesThePickedPictureTheUsersPhoto() {
        StandIn.online()
        val screen = own()
        val ada = { backend.get("people/usr-1").getJSONObject("result") }
        pickPicture(screen, R.id.profilePicAddButton, "ada-face.png")
        backend.until { ada().optString("profileImageUrlOriginal").isNotEmpty() && com.google.gson.internal.e_2.A() == ada().optString("profileImageUrlOriginal") }
        val first = ada().getString("profileImageUrlOriginal")
        assertEquals(first, com.google.gson.internal.e_2.A())
        val photo = screen.requireView().findViewById<android.widget.ImageView>(R.id.peopleProfilePic)
        screen.requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, measuredHeight) }
        StandIn.waitFor { photo.viewTreeObserver.dispatchOnPreDraw(); (photo.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        // The screen's header shows it too, and the drawer's header reads it.
        val header = (screen.requireActivity() as DetailActivity_All).headerProfileImage
        StandIn.waitFor { header.viewTreeObserver.dispatchOnPreDraw(); (header.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        assertEquals(first, kotlinx.coroutines.a0_2.J())
        drawerHeaderShowsAPhoto()
        pickPicture(screen, R.id.profilePicAddButton, null)
        pickPicture(screen, R.id.profilePicAddButton, "ada-hat.png")
        backend.until { ada().getString("profileImageUrlOriginal") != first }
        assertTrue(ada().getString("profileImageUrlOriginal") != first)
        assertEquals(ada().getString("profileImageUrlOriginal"), com.google.gson.internal.e_2.A())
        assertTrue(ada().optString("coverImageUrlOriginal", "").isEmpty())
    }

    /** A picture picked through the "+" of the profile that the drawer's header opens (the type-1 screen) is the photo her type-2 profile shows. */
    @Test
    fun aPhotoSetFromTheDrawerHeadersProfileShowsOnHerProfile() {
        StandIn.online()
        val drawers = backend.open(SfDetailActivity::class.java, Intent(BaseApplication.instance, SfDetailActivity::class.java).putExtra("contentType", "SelfProfile"))
            .supportFragmentManager.fragments.filterIsInstance<com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew>().single()
        backend.until { drawers.userMergedResult != null }
        pickPicture(drawers, R.id.profilePicAddButton, "ada-face.png")
        backend.until { backend.get("people/usr-1").getJSONObject("result").optString("profileImageUrl").isNotEmpty() }
        val screen = own()
        val photo = screen.requireView().findViewById<android.widget.ImageView>(R.id.peopleProfilePic)
        screen.requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, measuredHeight) }
        StandIn.waitFor { photo.viewTreeObserver.dispatchOnPreDraw(); (photo.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        drawerHeaderShowsAPhoto()
    }

    /** The home opened (as after the profile): its drawer's header loads the user's photo. */
    private fun drawerHeaderShowsAPhoto() {
        val list = backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java)).findViewById<RecyclerView>(R.id.list_view_drawer)
        val header = StandIn.waitFor { list.measure(0, 0); list.layout(0, 0, 600, 4000); (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Ada Lovelace" in StandIn.texts(it) } }
            .findViewById<android.widget.ImageView>(R.id.imageView)
        StandIn.waitFor { header.viewTreeObserver.dispatchOnPreDraw(); (header.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
    }

    /** A picture picked through the cover's "+" is her cover: kept, and shown when her profile is opened again. */
    @Test
    fun theCoversPlusMakesThePickedPictureTheUsersCover() {
        StandIn.online()
        pickPicture(own(), R.id.profileCoverAddButton, "ada-beach.png")
        val cover = { backend.get("people/usr-1").getJSONObject("result").optString("coverImageUrlOriginal", "") }
        backend.until { cover().isNotEmpty() }
        assertTrue(cover().isNotEmpty())
        val again = own().requireView().findViewById<View>(R.id.profileCoverImage)
        backend.until { again.hasOnClickListeners() } // a tap opens the kept cover
        assertTrue(again.hasOnClickListeners())
    }
}
