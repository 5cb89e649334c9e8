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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PrefsHolder
import session.SessionStore
import stubs.backend.BackendServer
import testrun.MainThreadRetrofit

/** Translate a page (type 1) written in another language than the user's, and back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class PageTranslationJobTest {
    private lateinit var server: BackendServer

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
        PrefsHolder.sharedPreferences.edit().remove("automatedTranslationEnabled").remove("translationBaseUrl").commit()
        SessionStore.brandColor = null
        server.stop()
    }

    @Test
    fun aPageIsTranslatedIntoTheUsersLanguageAndBack() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "PageDetail").putExtra("contentId", "con-1").putExtra("siteid", "sit-1")
        val screen = Robolectric.buildActivity(DetailActivity_All::class.java, intent).setup()
        val view = screen.get().window.decorView
        val title = { view.findViewById<TextView>(R.id.titleName).text.toString() }
        val button = view.findViewById<TextView>(R.id.textTranslateButton)
        StandIn.idleUntil { view.findViewById<View>(R.id.layoutTranslateView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutTranslateView).visibility)
        button.performClick()
        StandIn.idleUntil { title().startsWith("[en]") }
        assertEquals("[en] Welcome to the intranet", title())
        assertEquals(screen.get().getString(R.string.view_original), button.text.toString())
        button.performClick() // the original is kept: no request
        StandIn.idleUntil { !title().startsWith("[en]") }
        assertEquals("Welcome to the intranet", title())
        assertTrue(button.text.toString() == screen.get().getString(R.string.translate))
        screen.pause().stop().destroy()
    }
}
