package app.profile

import android.content.Intent
import android.view.View
import app.context.BaseApplication
import app.media.StandIn
import app.recognition.awardKept
import app.recognition.thankThroughTheSteps
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import content.ui.ContentViewHolder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import settings.RecognitionPreferences
import testrun.MainThreadRetrofit

/** The options sheet of a colleague's profile (type 1), after the type-1 log-in: give recognition, their expertise; a row of their published content opens it. The user's own: the photo's "+". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class ProfileOptionsJobTest {
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    /** Ben's profile once [loaded] holds, its three dots tapped, then the sheet's entry [option], which it shows. */
    private fun tap(option: Int, loaded: (ProfileFragmentNew) -> Boolean): ProfileFragmentNew {
        StandIn.online()
        // The org's info that the log-in fetches a moment after (the user's recognition readiness) comes before the user opens a profile.
        StandIn.waitFor { RecognitionPreferences.preferences.getBoolean("isRecognitionUserReadyAvailable", false).takeIf { it } }
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { loaded(screen) }
        screen.threeDotsButton!!.performClick()
        tapSheetEntry(option)
        return screen
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun giveRecognitionGivesTheColleagueAnAward() {
        tap(R.id.recognizeOption) { it.userMergedResult?.userInfoResult != null && it.recognitionFragment != null }
        backend.thankThroughTheSteps(backend.open(GiveRecognitionActivity::class.java, StandIn.started(GiveRecognitionActivity::class.java)), "usr-2")
        assertEquals("<p>Thanks for the launch</p>", backend.awardKept("usr-2"))
    }

    @Test
    fun expertiseShowsThePersonsExpertise() {
        val screen = tap(R.id.expertiseOption) { it.userMergedResult?.userEndrosementResult != null }
        ShadowLooper.idleMainLooper()
        val list = screen.parentFragmentManager.fragments.filterIsInstance<ProfileExpertiseFragment>().single().recyclerView!!
        assertEquals("UX research", (list.findViewHolderForAdapterPosition(0) as ProfileExpertiseViewHolder).topicText!!.text.toString())
    }

    @Test
    fun aPublishedContentRowOpensItsContent() {
        StandIn.online()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { screen.publishedContentRecycler?.adapter != null }
        val list = screen.publishedContentRecycler!!
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        (list.findViewHolderForAdapterPosition(0) as ContentViewHolder).mainLayout.performClick() // Ben's "Team day photos"
        val opened = StandIn.started(DetailActivity_All::class.java)
        assertEquals(listOf("AlbumDetail", "con-5"), listOf(opened.getStringExtra("contentType"), opened.getStringExtra("contentId")))
    }

    /** Ada's own profile: a picture picked through the photo's "+" is her photo (kept, stored, shown by the photo's reload); a second replaces it; a cancelled pick and the cover stay as they were. */
    @Test
    fun thePhotosPlusMakesThePickedPictureTheUsersPhoto() {
        StandIn.online()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-1").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { screen.userMergedResult != null }
        val ada = { backend.get("people/usr-1").getJSONObject("result") }
        pickPicture(screen, R.id.profilePicAddButton, "ada-face.png")
        backend.until { ada().optString("profileImageUrl").isNotEmpty() && app.config2.AppPreferences.getSmallPhotoUrl() == ada().optString("profileImageUrl") }
        val first = ada().getString("profileImageUrl")
        // Shown: the profile's photo loaded from the stored one (40 x 30, fitted to the view).
        screen.requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, measuredHeight) }
        StandIn.waitFor { screen.peopleProfilePic!!.viewTreeObserver.dispatchOnPreDraw(); (screen.peopleProfilePic!!.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap }
        pickPicture(screen, R.id.profilePicAddButton, null)
        pickPicture(screen, R.id.profilePicAddButton, "ada-hat.png")
        backend.until { ada().getString("profileImageUrl") != first }
        assertNotEquals(first, ada().getString("profileImageUrl"))
        assertEquals(ada().getString("profileImageUrl"), app.config2.AppPreferences.getSmallPhotoUrl())
        assertTrue(ada().isNull("coverImageFile"))
    }

    /** Ben's manager row (the org shows org charts; Chloe manages him) opens Chloe's profile over his; back returns to his. */
    @Test
    fun theManagerRowOpensTheManagersProfileAndBackReturns() {
        backend.post("v1/people/usr-2", """{"managerId":"usr-3"}""", "PATCH")
        // Home's first poll brings the org's configuration, which shows org charts.
        StandIn.online()
        backend.open(Home_BaseActivity::class.java, Intent(BaseApplication.instance, Home_BaseActivity::class.java))
        backend.until { BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isOrgChartEnabled", false) }
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        StandIn.waitFor { (screen.managerNameTextView?.text?.toString() == "Chloe Martin" && screen.managerLayout?.visibility == View.VISIBLE).takeIf { it } }
        screen.managerLayout!!.performClick()
        val host = screen.requireActivity()
        fun profiles() = host.supportFragmentManager.fragments.filterIsInstance<ProfileFragmentNew>()
        StandIn.waitFor { (profiles().size == 2 && profiles().last().titleTextView?.text?.toString() == "Chloe Martin").takeIf { it } }
        host.onBackPressedDispatcher.onBackPressed()
        StandIn.waitFor { (profiles() == listOf(screen)).takeIf { it } }
    }

    /** Ben's mobile (his edit) tapped on his profile: the contact sheet's Send message and Add to contacts say what they do, where a finger can tap them. */
    @Test
    fun aMobilesContactSheetSaysWhatItsActionsDo() {
        backend.post("v1/people/usr-2", """{"mobile":"+44 7700 900123"}""", "PATCH")
        StandIn.online()
        val screen = backend.profile(DetailActivity_All::class.java, "usr-2").filterIsInstance<ProfileFragmentNew>().single()
        backend.until { screen.mobileButton?.isShown == true }
        screen.mobileButton!!.performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Send message", "Add to contacts"), listOf(R.id.sendAction, R.id.addToContactAction).map { sheet.findViewById<android.widget.TextView>(it).text.toString() })
        assertEquals(emptyList<String>(), StandIn.untappable(sheet, R.id.sendAction, R.id.addToContactAction))
    }
}

/** The own profile [screen]'s "+" [add] tapped, the gallery chosen and there a 40 x 30 picture [name] picked, or (null) the pick cancelled. */
internal fun pickPicture(screen: androidx.fragment.app.Fragment, add: Int, name: String?) {
    screen.requireView().findViewById<View>(add).performClick()
    (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1L) // the gallery
    val picked = name?.let { java.io.File(screen.requireContext().cacheDir, it) }
    picked?.let { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
    val activity = org.robolectric.Shadows.shadowOf(screen.requireActivity())
    activity.receiveResult(activity.nextStartedActivityForResult.intent, if (picked == null) android.app.Activity.RESULT_CANCELED else android.app.Activity.RESULT_OK,
        picked?.let { Intent().setData(android.net.Uri.fromFile(it)) })
}

/** The options sheet's entry [option], which it shows, tapped (the sheet the three dots opened last). */
internal fun tapSheetEntry(option: Int) {
    val entry = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(option)!!
    assertEquals(View.VISIBLE, entry.visibility)
    entry.performClick()
}
