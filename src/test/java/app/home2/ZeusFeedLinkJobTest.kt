package app.home2

import android.content.Intent
import android.text.Spanned
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.devicetoken.ContentSource
import app.media.StandIn
import app.textexpand.UrlClickSpan
import com.oblalin.aurora.zeus.model.feed.FeedItem2
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Type 2: a link in a colleague's post in the home feed, tapped, goes to the feed's page script that resolves it. */
@RunWith(RobolectricTestRunner::class)
class ZeusFeedLinkJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 2, logIn = true)

    @Test
    fun aLinkWithAQuoteInItsAddressReachesThePageScriptWhole() {
        // Ben posts a link to a page whose address holds a quote.
        StandIn.dataServer(backend.server, StandIn.token(backend.server, "ben@example.org"), "FeedDataServer", "postTextPost",
            """{"feedElementType":"news","subjectId":"me","textBody":"<p>See <a href=\"https://example.org/o'brien\">his notes</a></p>"}""")
        val home = backend.open(FragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java))
        // The subject id "me" matches the subjectId of the post created above.
        val feed = FeedFragment.newInstance("", "me", ContentSource.HOME, "", "", "")
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        // Waits on the fragment's data list, not its views: the post can be in feedList before any
        // row is laid out.
        backend.until { feed.feedList.any { "his notes" in (it as FeedItem2).body } }
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes UNSPECIFIED specs. The layout then gives the list 1080 by 4000
        // pixels in which to create rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The post's text view is picked by its text, because other posts can share the list.
        val text = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.postTextTextView) }.first { "his notes" in it.text }
        (text.text as Spanned).getSpans(0, text.text.length, UrlClickSpan::class.java).single().onClick(text)
        // The shadow keeps the last script passed to the WebView, which is the one produced by the
        // span's click.
        val script = shadowOf(feed.requireView().findViewById<WebView>(R.id.scriptWebView)).lastEvaluatedJavascript
        // The address sits in single quotes, so its quote must arrive as backslash and quote. The
        // doubled backslash in the Kotlin string is one backslash. Only the start of the script is
        // checked.
        assertTrue(script, script.startsWith("window.simpplrConvertHrefToJson('https://example.org/o\\'brien', ' ', '"))
    }
}
