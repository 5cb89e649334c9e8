/*
 * Opens a file's detail screen by file id and checks its two child tabs: the File tab's title and
 * preview type, and the Details tab's owner and site lines. A second test opens a picture file and
 * waits until the File tab's image view holds a decoded bitmap. It then checks the bitmap's width
 * and that the progress loader is hidden. A brand colour is set before each test and cleared after
 * it.
 */
package app.filedetail

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import app.context.BaseApplication
import app.media.StandIn
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailDetailTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.SessionStore
import testrun.MainThreadRetrofit

/** A file (type 1) opened from its id: its File tab previews it, its Details tab says whose it is and where it lives. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class FileTabsJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Before
    fun brand() {
        // SessionStore's value outlives a single test, hence the reset in noBrand.
        SessionStore.brandColor = "#1A73E8" // the org's, as its sign-in keeps it
    }

    @After
    fun noBrand() {
        SessionStore.brandColor = null
    }

    @Test
    fun aFilesTabsShowItsPreviewAndDetails() {
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "FileDetail")
            .putExtra("fileid", "fil-1").putExtra("context", "intranet")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as Files_Detail_Activity
        // The tabs are child fragments that appear after the screen opens; waiting for two lets
        // each filterIsInstance and single call below find its tab.
        backend.until { screen.childFragmentManager.fragments.size == 2 }
        val file = screen.childFragmentManager.fragments.filterIsInstance<FileDetailFileTabFragment>().single().requireView()
        assertEquals("Holiday policy.pdf", file.findViewById<TextView>(R.id.fileTitleText).text.toString())
        assertEquals("PDF", file.findViewById<TextView>(R.id.filePreviewType).text.toString())
        val details = screen.childFragmentManager.fragments.filterIsInstance<FileDetailDetailTabFragment>().single().requireView()
        // Each line is a label resource, a colon and a space, then the name, so the expected text
        // is built from the same resource the screen's locale resolves.
        assertEquals(screen.getString(R.string.file_owner) + ": Chloe Martin", details.findViewById<TextView>(R.id.fileOwnerText).text.toString())
        assertEquals(screen.getString(R.string.common_site) + ": Company News", details.findViewById<TextView>(R.id.fileSiteText).text.toString())
    }

    /** A picture of the intranet's own without a thumbnail: its File tab downloads it and shows it (CallbackHandler 4). */
    @Test
    fun aPicturesFileTabDownloadsAndShowsIt() {
        val id = backend.picture()
        val intent = Intent(BaseApplication.instance, DetailActivity_All::class.java).putExtra("contentType", "FileDetail")
            .putExtra("fileid", id).putExtra("context", "intranet")
        val screen = backend.open(DetailActivity_All::class.java, intent).supportFragmentManager.fragments.single() as Files_Detail_Activity
        // The fragment can exist before its view is created, and the checks below read views, so
        // the wait also requires the view.
        backend.until { screen.childFragmentManager.fragments.any { it is FileDetailFileTabFragment && it.view != null } }
        val tab = screen.childFragmentManager.fragments.filterIsInstance<FileDetailFileTabFragment>().single()
        // The picture is downloaded, so no BitmapDrawable is there at first; the safe cast keeps
        // the wait from throwing on any other drawable.
        backend.until { (tab.imageView.drawable as? BitmapDrawable)?.bitmap != null }
        assertEquals(View.VISIBLE, tab.imageView.visibility)
        // The width is checked, not only that a bitmap is present.
        assertEquals(40, (tab.imageView.drawable as BitmapDrawable).bitmap.width)
        // The loader must be gone once the picture is shown.
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.progressLoader).visibility)
    }
}
