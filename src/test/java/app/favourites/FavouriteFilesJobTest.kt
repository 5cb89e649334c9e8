package app.favourites

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.files.FileListItem2
import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import dispatchtest.SignedIn
import kotlinx.coroutines.a0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourite files screen (type 1): lists the files the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteFilesJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouriteFilesAreListedAndCanBeUnfavourited() {
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        StandIn.dataServer(backend.server, a0_2.t()!!, "FileDataServer", "favorite", "{\"fileId\":\"fil-2\"}")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = FavoriteFileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        fun idleWhile(busy: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (busy() && crash == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            crash?.let { throw it }
        }
        idleWhile { screen.viewModel.loading }
        assertEquals(listOf("Runbook.docx"), screen.viewModel.items.map { (it as FileListItem2).title })

        screen.handleFavouriteClick("fil-2", "unfavorite", false, "file")
        assertTrue(screen.viewModel.items.isEmpty())
        idleWhile { !backend.get("files/fil-2").contains("\"isFavorited\":false") }
        assertTrue(backend.get("files/fil-2").contains("\"isFavorited\":false"))
    }
}
