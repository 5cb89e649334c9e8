package app.content

import app.bootstrap.AppBootstrap
import app.config2.AppPreferences
import app.context.BaseApplication
import androidx.startup.InitializationProvider
import app.media.StandIn
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testrun.MainThreadRetrofit
import java.util.concurrent.TimeUnit

/**
 * Newsletter reads (type 1): a read the app keeps until it is reported goes to the back end when
 * the app leaves the front (ProcessLifecycleOwner, started by the manifest's startup provider).
 * "androidx.startup" makes this class's own sandbox: a fresh process, whose lifecycle owner and
 * once-per-process subscriptions start with this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2", "androidx.startup"])
class NewsletterReadJobTest {
    @get:Rule
    val backend = StandIn.Backend()

    private fun hasRead() = backend.get("v1/newsletters/new-1").getJSONObject("result").optBoolean("hasRead")

    @Test
    fun aKeptNewsletterReadIsReportedWhenTheAppGoesToTheBackgroundAndBack() {
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("init_success", true).commit()
        runBlocking { AppBootstrap.commonDatabase!!.newsLetterDao().insertNewsletterPollingData(NewsletterPollingData("b-1", "new-1", "ses-1", "2026-01-05T09:00:00.000Z")) }
        StandIn.online()
        // The process start's providers (Robolectric makes none by itself): the manifest's startup provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.simpplr.cb.envestnet.androidx-startup")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            ShadowLooper.idleMainLooper()
            assertFalse(hasRead())
            home.pause().stop()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the lifecycle owner's delay before it reports the stop
            home.start().resume()
            backend.until { hasRead() }
            assertTrue(hasRead())
        } finally {
            home.pause().stop().destroy()
        }
    }

    /** "handlers" instrumented too: a sandbox of its own, so a fresh process as well. */
    @Test
    @Config(instrumentedPackages = ["handlers"])
    fun aKeptNewsletterReadIsReportedFromAScreenOpenedAfterTheFirstWasClosed() {
        App.appTypeCounter = 1
        AppPreferences.setBundleCode("code-1"); AppPreferences.setSfUserId("usr-1")
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putBoolean("init_success", true).commit()
        runBlocking { AppBootstrap.commonDatabase!!.newsLetterDao().insertNewsletterPollingData(NewsletterPollingData("b-1", "new-1", "ses-1", "2026-01-05T09:00:00.000Z")) }
        StandIn.online()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.simpplr.cb.envestnet.androidx-startup")
        Robolectric.buildActivity(Home_BaseActivity::class.java).setup().pause().stop().destroy() // the first screen, closed
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java).setup()
        try {
            home.pause().stop()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            home.start().resume()
            backend.until { hasRead() }
            assertTrue(hasRead())
        } finally {
            home.pause().stop().destroy()
        }
    }
}
