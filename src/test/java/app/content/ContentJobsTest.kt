package app.content

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.media.ContentDetailViewModel
import app.media.StandIn
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import viewmodel.UnpublishContentJob

/** Content jobs (type 1) through the app's own screens and view models, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private lateinit var server: BackendServer
    private var crash: Throwable? = null

    @Before
    fun start() {
        // Mixpanel's crash handler ends the JVM; a crash on another thread fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        server = BackendServer.start(0)
        StandIn.signIn(server, appType = 1)
        StandIn.liveDataOnAnyThread()
    }

    @After
    fun stop() {
        StandIn.reset()
        server.stop()
        crash?.let { throw it }
    }

    private fun show(fragment: Fragment, args: Bundle): Fragment {
        fragment.arguments = args
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun open(type: String, id: String, site: String): ContentDetailViewModel {
        val viewModel = ContentDetailViewModel()
        val request = Bundle().apply { putString("contentType", type); putString("contentId", id); putString("siteid", site) }
        viewModel.loadContent(request, ApplicationProvider.getApplicationContext(), false)
        StandIn.idleUntil { viewModel.detailResult.value != null }
        return viewModel
    }

    @Test
    fun unpublishingAPageLeavesItUnpublishedOnTheServer() {
        val viewModel = open("page", "con-1", "sit-1")
        assertEquals("published", viewModel.detailResult.value!!.status)
        runBlocking { UnpublishContentJob(viewModel, "sit-1", null).invoke(this) }
        assertEquals("unpublished", open("page", "con-1", "sit-1").detailResult.value!!.status)
    }

    @Test
    fun openingANewsletterShowsItsBody() {
        val fragment = show(NewsLetterFragment.newInstance(), Bundle().apply { putString("newsletterId", "new-1") }) as NewsLetterFragment
        StandIn.idleUntil { shadowOf(fragment.webView as android.webkit.WebView).lastLoadData != null }
        assertTrue(shadowOf(fragment.webView as android.webkit.WebView).lastLoadData.data.contains("New intranet, summer picnic"))
    }
}
