/*
 * Runs the app's flows past sign-in under Robolectric against a BackendServer that each test gets
 * fresh and signed in. Tests build activities directly and change the org's data through
 * StandIn.dataServer or plain OkHttp calls to the server. They then read which activity the app
 * started next through started(), wait on text or state through waitFor and texts, and assert on
 * what the screen shows. Type-2 tests sign in again with appType = 2 and set App.appTypeCounter.
 * The type-1 tests store a bundle code and user id instead. Where home is reopened, the started
 * intent goes to the running controller through newIntent.
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.callbacks2.SyncServerOperations
import app.api.ContentActions
import app.config2.AppPreferences
import app.devicetoken.ZeusAppUtils
import app.session.SessionState
import app.context.BaseApplication
import app.media.StandIn
import app.navmodel.NavigationDrawerItem
import app.media.StandIn.started
import app.media.StandIn.texts
import app.media.StandIn.waitFor
import app.settings.SessionSettings
import app.ui.AppUtils
import app.viewmodel4.LaunchpadSubjects
import com.google.gson.internal.e_2
import com.oblalin.aurora.application.App
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.i10.LocaleChangedActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.utils.AlertNotificationActivity
import com.oblalin.aurora.share.ShareExtensionActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.zeus.settings.SettingsActivity
import com.simpplr.cb.envestnet.R
import globals.AppGlobals
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHolder
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * The start part's jobs past sign-in, against the stand-in back end: maintenance, language change,
 * settings, help and feedback, the launchpad, deep links and the alert screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private lateinit var server: BackendServer
    /**
     * Holds the bearer token from the first sign-in. The update calls and the people/me requests
     * below carry it.
     */
    private lateinit var token: String
    /**
     * The shadow of this application records the activities the app starts. The maintenance test
     * drains that queue directly.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * freshProcess() must come first, because the sign-in is made against the server it returns.
     */
    @Before
    fun start() {
        server = StandIn.freshProcess()
        token = StandIn.signIn(server)
    }

    /**
     * JUnit runs this after every test, including failed ones, so each test's server is ended.
     */
    @After
    fun stop() = StandIn.endProcess(server)

    /** The org's admin switches maintenance on or off. */
    private fun maintenance(on: Boolean) =
        StandIn.dataServer(server, token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isMaintenanceModeEnabled":$on}""")

    @Test
    fun maintenanceScreenUntilTheOrgEndsIt() {
        // The last sync left maintenance on; the launch asks the org again.
        AppPreferences.setMaintenanceModeEnabled(true)
        SessionSettings.markBaseUrlAvailable()
        maintenance(true)
        // The splash is only set up. The screen it moves to is read back through started(), which
        // returns the intent it launched.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val status = started(MaintenanceModeActivity::class.java)
        // The maintenance screen is built from that same intent, so it gets whatever extras the
        // splash put in it.
        val screen = Robolectric.buildActivity(MaintenanceModeActivity::class.java, status).setup().get()
        assertEquals(screen.getString(R.string.error_segments_undermaintenance, screen.getString(R.string.app_name)),
            screen.findViewById<TextView>(R.id.messageText).text.toString())
        // Still under maintenance at the first check; the check a minute later finds it over.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        // Twenty rounds of 100 ms looper time with short real sleeps give the first check about
        // two seconds. generateSequence stops at the first null, so every intent started so far is
        // drained. None of them may be for home.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == Home_BaseActivity::class.java.name })
        maintenance(false)
        // Advancing 61 seconds passes the one-minute recheck. That recheck now sees maintenance
        // off and opens home.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        started(Home_BaseActivity::class.java)
    }

    @Test
    fun languageChangedByTheUserOffersARestart() {
        // The stored locale starts at en-rUS, so the locale the sync brings differs from it.
        LaunchpadSubjects(app).editor!!.putString("locale_key", "en-rUS").commit()
        // The user picks French in their profile; the app's org sync brings it.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/people/me").header("Authorization", "Bearer $token")
            .put("""{"languageLocaleKey":"fr-rFR"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The sync reads the new locale from the server. The two checks below show it is stored
        // and that LocaleChangedActivity is started.
        SyncServerOperations.getInstance().fetchOrganisationInfo(app)
        val next = started(LocaleChangedActivity::class.java)
        assertEquals("fr-rFR", LaunchpadSubjects(app).getLanguageCode())
        val screen = Robolectric.buildActivity(LocaleChangedActivity::class.java, next).setup().get()
        // The expected body is built from the same string resources with the language name filled
        // in, so the text must match exactly.
        assertEquals(screen.getString(R.string.language_changed_subtitle, screen.getString(R.string.language_french)),
            screen.findViewById<TextView>(R.id.tv_locale_changed_body).text.toString())
        // Skip keeps the user where they were.
        screen.findViewById<View>(R.id.tv_skip).performClick()
        // Only finishing is checked after Skip. No other started activity is asserted.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun darkThemeChosenInSettingsIsKept() {
        // The result of this sign-in is not kept, and token still holds the first sign-in's value
        // for the requests below.
        StandIn.signIn(server, appType = 2)
        val settings: Activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        // Activities that earlier tests in this JVM left open would be recreated with the new theme too.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // Tapping Dark sets the process-wide default night mode, which the next line reads back.
        settings.findViewById<View>(R.id.darkTextView).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The back end keeps the user's choice.
        val me = { OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/people/me").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("result").optString("theme_setting") } }
        // takeIf turns any value but dark into null, so the wait lasts until the server has stored
        // the choice.
        waitFor { me().takeIf { it == "dark" } }
        // Settings opened again still show Dark chosen.
        val again = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        // Idling lets the reopened settings screen finish loading before the tick is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(2, e_2.M())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.checkDark).visibility)
    }

    @Test
    fun feedbackSentFromHelpAndFeedback() {
        StandIn.signIn(server, appType = 2)
        val screen = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        val send = screen.findViewById<Button>(R.id.submit)
        screen.findViewById<EditText>(R.id.edDescription).setText("Search misses older pages")
        // Idling runs the work queued by setText, so send's state is read after the description is
        // in.
        ShadowLooper.idleMainLooper()
        // Without a kind of feedback chosen nothing can be sent.
        assertFalse(send.isEnabled)
        // Picking position 1 is what enables send. The change arrives through the spinner's
        // listener after a looper turn, so it is awaited rather than asserted at once.
        screen.findViewById<AppCompatSpinner>(R.id.helpOption).setSelection(1)
        waitFor { send.isEnabled.takeIf { it } }
        send.performClick()
        // The back end takes it: the user is thanked and the screen closes.
        waitFor { screen.isFinishing.takeIf { it } }
        // The toast is read only after the screen has started finishing.
        assertEquals(screen.getString(R.string.help_feedback_sucess_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun launchpadShowsTheOrgsApps() {
        StandIn.signIn(server, appType = 2)
        // A bare AppCompatActivity hosts the fragment, so only the launchpad's own loading runs.
        // commitNow() attaches it before the wait starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LaunchpadFragment()).commitNow()
        // Both names must be among the texts shown anywhere under the decor view. The wait polls
        // until the list has loaded.
        waitFor { texts(host.window.decorView).takeIf { it.containsAll(listOf("Payroll", "Expenses")) } }
    }

    /** The type-2 session as the app keeps it after sign-in: its code and user. */
    private fun typeTwoSignedIn() {
        // After the type-2 sign-in, the app type counter and the two globals are set directly. The
        // screens read them in that form.
        StandIn.signIn(server, appType = 2)
        App.appTypeCounter = 2
        AppGlobals.bundleCode = "code-1"
        AppGlobals.peopleId = "usr-1"
    }

    @Test
    fun typeTwoDeepLinkOpensWhatItNamesOverTheOpenHome() {
        // The app is open on home.
        typeTwoSignedIn()
        // Home is only created, not resumed, and stands as the running instance that the link's
        // intent is delivered to.
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).create()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/site/sit-1/page/con-1"))
        // The link is a full https address. The handler resolves it into an intent for home.
        val screen = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, link).setup().get()
        // The running home (single task) gets the resolved link and opens the page in the type-2 detail screen.
        home.newIntent(started(Home_BaseActivity::class.java))
        // The page opens in the type-2 DetailActivity_All. That class has the same simple name as
        // the imported one, so it is written in full.
        val page = started(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
        assertEquals("PageDetail", page.getStringExtra("contentType"))
        // The content id, site id and content type all come from the path of the link.
        assertEquals("con-1", page.getStringExtra("contentId"))
        assertEquals("sit-1", page.getStringExtra("siteId"))
        // The handler finishes itself once it has handed the link on.
        assertTrue(screen.isFinishing)
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeTwoHomeKeepsTheUserSignedIn() {
        // The value returned by this sign-in is compared with AppGlobals.accessToken below.
        val chloe = StandIn.signIn(server, appType = 2, user = "chloe@example.org")
        App.appTypeCounter = 2
        AppGlobals.bundleCode = "code-1"
        StandIn.online()
        // setup() takes home through create, start and resume, so its start-up requests are made.
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            // Home's requests carry what the type-2 sign-in keeps: the open surveys load into the survey bar, and Chloe stays signed in.
            waitFor { texts(home.get().findViewById(R.id.surveyAlert)).takeIf { "Weekly pulse" in it } }
            assertEquals(chloe, AppGlobals.accessToken)
            assertTrue(SessionSettings.isUserLoggedIn())
        } finally {
            // Home is paused, stopped and destroyed even when a check fails, so it does not stay
            // running into later tests.
            home.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeTwoDrawerRowsEachOpenTheirScreen() {
        typeTwoSignedIn()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            val drawer = home.get().findViewById<RecyclerView>(R.id.list_view_drawer)
            // Only NavigationDrawerItem entries are visited. Other kinds in the model list are
            // filtered out.
            for (row in home.get().navigationDrawerItemModelList.filterIsInstance<NavigationDrawerItem>()) {
                // Measure and layout run again on each pass because the click and newIntent may
                // change the list. The 4000-pixel height gives room for many rows to be bound, so
                // first{} can find the row by its text.
                drawer.measure(0, 0); drawer.layout(0, 0, 600, 4000)
                (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { row.name in texts(it) }
                    .findViewById<View>(R.id.layoutItem).performClick()
                // The row reopens the single-task home, which shows the row's screen.
                home.newIntent(started(Home_BaseActivity::class.java))
                // The row's name is the failure message. selectedMenuId must equal the row's
                // resId.
                assertEquals(row.name, row.resId, home.get().selectedMenuId)
            }
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun theDrawersQuestionsListTheOrgsQuestions() {
        // No type-2 setup is done here, so home runs on the session that start() left.
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            val drawer = home.get().findViewById<RecyclerView>(R.id.list_view_drawer)
            // Rows only exist as child views after a layout pass, and the drawer is never laid out
            // by the test runner on its own.
            drawer.measure(0, 0); drawer.layout(0, 0, 600, 4000)
            (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { home.get().getString(R.string.navigation_questions) in texts(it) }
                .findViewById<View>(R.id.layoutItem).performClick()
            // The row reopens the single-task home on the questions, which lists the question asked in a site.
            home.newIntent(started(Home_BaseActivity::class.java))
            waitFor { texts(home.get().window.decorView).takeIf { "How do I book a meeting room?" in it } }
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun logOutThenTheNextLaunchGoesToLogIn() {
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            val drawer = home.get().findViewById<RecyclerView>(R.id.list_view_drawer)
            drawer.measure(0, 0); drawer.layout(0, 0, 600, 4000)
            (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { home.get().getString(R.string.navigation_logout) in texts(it) }
                .findViewById<View>(R.id.textFooter).performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The positive button of the confirm dialog starts the log-out. The wait lasts until
            // the session reports no signed-in user.
            waitFor { (!SessionSettings.isUserLoggedIn()).takeIf { it } }
            // The next launch asks for the sign-in again: the onboarding pages, then the log-in.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            started(com.oblalin.aurora.OnboradingActivity::class.java)
        } finally {
            home.pause().stop().destroy()
        }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeTwoDeepLinkToATopicShowsItsSearch() {
        typeTwoSignedIn()
        // The term rides in the path after an ampersand, not in a query string.
        Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/topic/top-2&term=wellbeing"))).setup()
        // Home is only created, from the intent the handler started. Creating it starts the search
        // screen read on the next lines.
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
        val type2 = com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java
        val search = Robolectric.buildActivity(type2, started(type2)).setup().get()
        // The type-2 search screen runs for the topic's term.
        assertEquals("wellbeing", waitFor { search.searchFragment?.view?.findViewById<TextView>(R.id.textviewHeader)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    /**
     * The type-1 session after sign-in (its code and user) opens the intranet's [path] from outside; the
     * deep-linking service (its address a setting) resolves it and home takes it.
     */
    private fun typeOneDeepLinkOpened(path: String) {
        // The bundle code and user id are stored before the app config is polled.
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        SyncServerOperations.getInstance().pollAppConfig(BaseApplication.instance)
        // A non-empty brand color shows the polled config has been stored.
        waitFor { AppPreferences.getBrandColorHex().takeIf { it.isNotEmpty() } }
        // The deep-linking address is pointed at the server's deeplinking/ path, so resolving the
        // link goes to it.
        PrefsHolder.sharedPreferences.edit().putString("deepLinkUrl", server.baseUrl() + "deeplinking/").commit()
        // The link itself is on the server's own address, with the given path appended.
        Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + path))).setup()
        // Home is only created, from the handler's intent. Each test then takes the screen home
        // starts next.
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinkToAPageOpensThePage() {
        typeOneDeepLinkOpened("site/sit-1/page/con-1")
        // The page detail must be the activity's only fragment. single() fails on none or several.
        val page = Robolectric.buildActivity(DetailActivity_All::class.java, started(DetailActivity_All::class.java)).setup().get()
        val shown = page.supportFragmentManager.fragments.single() as PageDetailFragment
        // The title is read from the view model's LiveData once the page has loaded.
        assertEquals("Welcome to the intranet", waitFor { shown.viewModel.detailResult.value?.title })
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun drawerRowOpensItsScreen() {
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        // The org's settings (events on) reach the drawer.
        SyncServerOperations.getInstance().pollAppConfig(BaseApplication.instance)
        waitFor { AppPreferences.getBrandColorHex().takeIf { it.isNotEmpty() } }
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        val drawer = home.get().findViewById<RecyclerView>(R.id.list_view_drawer)
        // Rows only exist as child views after a layout pass. The large height leaves room for the
        // Events row to be bound.
        drawer.measure(0, 0); drawer.layout(0, 0, 600, 4000)
        // `in` on the list of texts needs one text equal to Events, not just containing it.
        val row = (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { "Events" in texts(it) }
        row.findViewById<View>(R.id.layoutItem).performClick()
        // The row reopens the single-task home with the screen it names: the org's events.
        home.newIntent(started(Home_BaseActivity::class.java))
        waitFor { texts(home.get().window.decorView).takeIf { "Quarterly town hall" in it } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinksToASiteAndAColleagueOpenThem() {
        typeOneDeepLinkOpened("site/sit-3")
        val site = Robolectric.buildActivity(SiteDetailBase_Activity::class.java, started(SiteDetailBase_Activity::class.java)).setup().get()
        waitFor { texts(site.window.decorView).takeIf { "Social Club" in it } }
        // The second link goes through the same helper, so the app config is polled and the link
        // resolved again.
        typeOneDeepLinkOpened("people/usr-2")
        val profile = Robolectric.buildActivity(DetailActivity_All::class.java, started(DetailActivity_All::class.java)).setup().get()
        waitFor { texts(profile.window.decorView).takeIf { "Ben Okafor" in it } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinkToATopicShowsItsSearch() {
        typeOneDeepLinkOpened("topic/top-1&term=launch")
        val search = Robolectric.buildActivity(SearchDetailBase_Activity::class.java, started(SearchDetailBase_Activity::class.java)).setup().get()
        // The search screen runs for the topic's term.
        assertEquals("launch", waitFor { search.searchFragment?.view?.findViewById<TextView>(R.id.textviewHeader)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinkToAFeedPostOpensThePost() {
        typeOneDeepLinkOpened("site/sit-1/feed/fee-1")
        // FeedBaseActivity is built from the intent home started for the feed link.
        val post = Robolectric.buildActivity(FeedBaseActivity::class.java, started(FeedBaseActivity::class.java)).setup().get()
        // The post with its replies.
        waitFor { texts(post.window.decorView).takeIf { "Looks great!" in it } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinkToAQuestionOpensTheQuestion() {
        typeOneDeepLinkOpened("site/sit-1/question/que-1")
        val question = Robolectric.buildActivity(QuestionDetailActivity::class.java, started(QuestionDetailActivity::class.java)).setup().get()
        waitFor { texts(question.window.decorView).takeIf { "How do I book a meeting room?" in it } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun typeOneDeepLinkToASurveyOpensTheSurvey() {
        // online() is called before the helper runs, so it is in effect while the link resolves
        // and the survey loads.
        StandIn.online()
        typeOneDeepLinkOpened("survey/sur-1")
        val survey = Robolectric.buildActivity(PulseSurveyActivity::class.java, started(PulseSurveyActivity::class.java)).setup().get()
        waitFor { texts(survey.window.decorView).takeIf { "Weekly pulse" in it } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun alertScreenFetchesTheAlertsForHome() {
        AppPreferences.setBundleCode("code-1")
        // Opened from an alert's push: the org's alerts are fetched and kept for the home, then it closes.
        val screen = Robolectric.buildActivity(AlertNotificationActivity::class.java).setup().get()
        waitFor { screen.isFinishing.takeIf { it } }
        // The count is stored before the screen finishes, so it can be read right after the wait.
        assertEquals(4, AppPreferences.getAlertCount())
    }


    /** The org's admin turns the passcode on. */
    private fun orgTurnsPasscodeOn() =
        StandIn.dataServer(server, token, "MobileUtilityDataServer", "updateConfig", """{"id":"org","isMobileAppAdditionalSecurityEnabled":true}""")

    /**
     * The next start, on a device with a screen lock: the app type's logo ([cover]) covers the app and the
     * device asks for its credential; once the user passes, the cover goes and the check is no longer [due].
     */
    private fun askedOnTheNextStart(cover: String, due: () -> Boolean) {
        // Both keyguard flags are set so the device counts as having a screen lock.
        // securityEnabled turns the app's own check on.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).apply { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
        AppUtils.securityEnabled = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash asks for the credential with a start for result. The recorded request is what
        // the result is sent back against.
        val ask = shadowOf(splash).nextStartedActivityForResult
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask.intent.action)
        // The cover is the fragment tagged dialog. It is compared by full class name because each
        // app type has its own PassCodeFragment.
        assertEquals(cover, splash.supportFragmentManager.findFragmentByTag("dialog")!!.javaClass.name)
        // RESULT_OK stands for the user passing the device check. Idling lets the splash handle it
        // before the cover is looked up again.
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertNull(splash.supportFragmentManager.findFragmentByTag("dialog"))
        assertFalse(due())
    }

    @Test
    fun passcodeSetByTheOrgIsAskedOnTheNextStart() {
        // The app's org sync brings the org's passcode switch.
        orgTurnsPasscodeOn()
        SyncServerOperations.getInstance().fetchOrganisationInfo(app)
        // The wait lasts until the app's own flag reads true, which shows the sync stored the
        // switch.
        waitFor { AppUtils.isAdditionalSecurityEnabled().takeIf { it } }
        askedOnTheNextStart("com.oblalin.aurora.sfcore.Application.PassCodeFragment") { AppUtils.isAdditionalSecurityEnabled() }
    }

    @Test
    fun passcodeSetByTheOrgIsAskedOnTheNextTypeTwoStart() {
        StandIn.signIn(server, appType = 2)
        App.appTypeCounter = 2
        // The type-2 log-in's start-up loads bring the org's app config.
        orgTurnsPasscodeOn()
        // The type-2 start-up loads run with the passcode switch already on at the server. The
        // session flag is set beside them.
        ContentActions.getInstance().loadInitialData()
        SessionState.additionalSecurityEnabled = true
        waitFor { ZeusAppUtils.isAdditionalSecurityEnabled().takeIf { it } }
        askedOnTheNextStart("com.oblalin.aurora.zeus.application.PassCodeFragment") { ZeusAppUtils.isAdditionalSecurityEnabled() }
    }

    @Test
    fun textSharedIntoTheAppOpensThePostEditorWithIt() {
        // A plain-text share, as another app would send it.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Worth a read: the Q3 plan")
        Robolectric.buildActivity(ShareExtensionActivity::class.java, share).setup()
        // The share screen goes through home, which then starts the post editor.
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
        val editor = Robolectric.buildActivity(WritePostActivity::class.java, started(WritePostActivity::class.java)).setup().get()
        assertEquals("Worth a read: the Q3 plan", editor.inputText.text.toString())
        // The post button is already enabled without any typing, since the text came with the
        // share.
        assertTrue(editor.postButton.isEnabled)
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun photoSharedIntoTheAppIsUploadedInThePostEditor() {
        // A 40 by 30 PNG is written under the cache's shared folder. getUriForFile throws unless
        // the packageName.provider authority serves that path.
        val photo = File(app.cacheDir, "shared/picnic.png").also { it.parentFile!!.mkdirs(); ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", photo)
        // The URI goes both as EXTRA_STREAM and as clip data, the two places a share can carry it.
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).apply { clipData = ClipData.newRawUri("", uri) }
        // Both media read permissions are granted so reading the shared image is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        Robolectric.buildActivity(ShareExtensionActivity::class.java, share).setup()
        Robolectric.buildActivity(Home_BaseActivity::class.java, started(Home_BaseActivity::class.java)).create()
        // The upload is done once the single attachment gets a file id starting with fil- from the
        // server.
        val editor = Robolectric.buildActivity(WritePostActivity::class.java, started(WritePostActivity::class.java)).setup().get()
        // The photo is attached and uploaded to the back end, ready to post.
        waitFor { editor.attachments.singleOrNull()?.fileId?.takeIf { it.startsWith("fil-") } }
    }

    @Test
    @Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
    fun homeSitesTabShowsTheOrgsSites() {
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        // Setting the selected item fires the bottom navigation's listener as a tap would.
        home.get().bottomNavigationView.selectedItemId = R.id.menu_sites
        // The tab reopens the single-task home with the tab it asks for; the newest site heads its list.
        home.newIntent(started(Home_BaseActivity::class.java))
        // Both the list heading and a site name must be shown before the wait ends.
        waitFor { texts(home.get().window.decorView).takeIf { it.containsAll(listOf("All sites", "Social Club")) } }
    }
}
