package app.pagedetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHolder
import session.SessionStore
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Translate a page (type 1) written in another language than the user's, and back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PageTranslationJobTest {
    private lateinit var server: BackendServer
    private var screen: ActivityController<*>? = null

    @Before
    fun start() {
        server = BackendServer.start(0)
        val token = StandIn.signIn(server, appType = 1)
        // A French page, read by a user of the English app, with the org's automated translation on.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "contents/con-1").header("Authorization", "Bearer $token")
            .put("""{"language":"fr"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        SessionStore.brandColor = "#1A73E8" // the org's, as its sign-in keeps it
        BaseApplication.instance.getSharedPreferences("LocalePreferences", 0).edit().putString("locale_key", "en").commit()
        PrefsHolder.sharedPreferences.edit().putBoolean("automatedTranslationEnabled", true)
            .putString("translationBaseUrl", server.baseUrl()).commit()
    }

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy() // a live screen would be recreated by later tests' theme changes
        PrefsHolder.sharedPreferences.edit().remove("automatedTranslationEnabled").remove("translationBaseUrl").commit()
        SessionStore.brandColor = null
        server.stop()
    }

    /** The page screen, opened as a page row opens it, once its translation banner shows. */
    private fun openPage(): View {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val view = Robolectric.buildActivity(DetailActivity_All::class.java, intent).also { screen = it }.setup().get().window.decorView
        StandIn.idleUntil { view.findViewById<View>(R.id.layoutTranslateView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutTranslateView).visibility)
        return view
    }

    private fun View.title() = findViewById<TextView>(R.id.titleName).text.toString()

    private fun View.button() = findViewById<TextView>(R.id.textTranslateButton)

    @Test
    fun aPageIsTranslatedIntoTheUsersLanguageAndBack() {
        val page = openPage()
        page.button().performClick()
        StandIn.idleUntil { page.title().startsWith("[en]") }
        assertEquals("[en] Welcome to the intranet", page.title())
        assertEquals(page.context.getString(R.string.view_original), page.button().text.toString())
        page.button().performClick() // the original is kept: no request
        StandIn.idleUntil { !page.title().startsWith("[en]") }
        assertEquals("Welcome to the intranet", page.title())
        assertEquals(page.context.getString(R.string.translate), page.button().text.toString())
    }

    @Test
    fun aTranslationTheServiceRefusesLeavesThePageAsItWasAndSaysSo() {
        // No language saved for the app: the page is asked in none, which the service refuses.
        BaseApplication.instance.getSharedPreferences("LocalePreferences", 0).edit().remove("locale_key").commit()
        val page = openPage()
        page.button().performClick()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.context.getString(R.string.error_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(page.context.getString(R.string.translate), page.button().text.toString())
    }
}
