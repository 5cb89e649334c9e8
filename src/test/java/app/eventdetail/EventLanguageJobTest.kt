package app.eventdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import prefs.PrefsHolder
import session.SessionStore
import testrun.MainThreadRetrofit

/** An event (type 1) in another language than the user's says which, as the translation service detects it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class EventLanguageJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)
    private var screen: ActivityController<*>? = null

    @Before
    fun start() {
        SessionStore.brandColor = "#1A73E8" // the org's, as its sign-in keeps it
        // A French-speaking user; the org writes in English, with its automated translation on.
        BaseApplication.instance.getSharedPreferences("LocalePreferences", 0).edit().putString("locale_key", "fr").commit()
        PrefsHolder.sharedPreferences.edit().putBoolean("automatedTranslationEnabled", true)
            .putString("translationBaseUrl", backend.server.baseUrl()).commit()
    }

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        SessionStore.brandColor = null
        PrefsHolder.sharedPreferences.edit().remove("automatedTranslationEnabled").remove("translationBaseUrl").commit()
        BaseApplication.instance.getSharedPreferences("LocalePreferences", 0).edit().remove("locale_key").commit()
    }

    @Test
    fun anEventInTheOrgsLanguageSaysItWasPublishedInEnglish() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "con-3").putExtra("siteid", "sit-3")
        val view = Robolectric.buildActivity(DetailActivity_All::class.java, intent).also { screen = it }.setup().get().window.decorView
        val banner = { view.findViewById<TextView>(R.id.textTranslate).text.toString() }
        backend.until { banner().isNotEmpty() }
        assertEquals(view.context.getString(R.string.published_in_language, view.context.getString(R.string.language_english)), banner())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layoutTranslateView).visibility)
    }
}
