package app.favourites

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.media.StandIn
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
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

/** The favourite contents screen (type 1): lists what the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteContentJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouriteContentsAreListedAndCanBeUnfavourited() {
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        StandIn.dataServer(backend.server, a0_2.t()!!, "ContentDataServer", "favorite", "{\"contentId\":\"con-2\"}")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = FavouriteContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        fun idleWhile(busy: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (busy() && crash == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            crash?.let { throw it }
        }
        idleWhile { screen.viewModel.isLoading }
        assertEquals(listOf("On-call handbook"), screen.viewModel.items.map { it?.title })

        screen.handleFavouriteClick("con-2", "unfavorite", false, "page")
        idleWhile { !backend.get("contents/con-2").contains("\"isFavorited\":false") }
        assertTrue(backend.get("contents/con-2").contains("\"isFavorited\":false"))
    }
}
