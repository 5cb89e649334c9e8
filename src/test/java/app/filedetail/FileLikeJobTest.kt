/*
 * Opens a file's detail screen through DetailActivity_All, taps its like control and waits for the
 * back end to count one like. It then opens the screen anew and checks that the fresh instance
 * shows the liked tag and a visible count of 1. open returns only once the like image carries a
 * tag, which the test takes as the point the screen has bound its like state.
 */
package app.filedetail

import android.content.Intent
import android.view.View
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A file's screen (type 1, after its log-in): a like is kept, and the screen opened again shows its count. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FileLikeJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1, logIn = true)

    private fun open(): Files_Detail_Activity {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "FileDetail")
            .putExtra("fileid", "fil-1").putExtra("context", "intranet")
        // single throws unless the activity holds exactly one fragment, and the cast throws if
        // that fragment is another type.
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as Files_Detail_Activity
        // The like image and its tag start out null, so clicking before this could act on an
        // unbound screen.
        backend.until { screen.likeImage?.tag != null }
        return screen
    }

    @Test
    fun aLikedFilesScreenShowsItsCountWhenOpenedAgain() {
        open().likeLayout!!.performClick()
        // optInt gives 0 while likeCount is absent, so the wait lasts until the kept count reaches
        // 1.
        backend.until { backend.get("files/fil-1").getJSONObject("result").optInt("likeCount") == 1 }
        val again = open()
        // This is a new screen instance, so the tag and count must come from the kept like and not
        // from the tapped screen.
        assertEquals("likedAdded", again.likeImage!!.tag)
        assertEquals(View.VISIBLE, again.likeCountText!!.visibility)
        assertEquals("1", again.likeCountText!!.text.toString())
    }
}
