/*
 * Shows the sites list for a category, taps the star on the row named Social Club and waits for
 * the back end's sit-3 record to read favourited. It then shows the favourites list, checks that
 * it holds only that site, and taps its star again to take it off. tapStar finds the row by
 * matching each laid-out child's adapter position against the site's index in the screen's own
 * sites list.
 */
package app.favourites

import android.os.Bundle
import android.view.View
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.simpplr.cb.envestnet.R
import dispatchtest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A site's star in the type-1 sites list favourites it; the favourite sites list then shows it, and its star takes it off. */
@RunWith(RobolectricTestRunner::class)
class FavouriteSitesJobTest {
    @get:Rule
    val backend = SignedIn()

    private fun tapStar(screen: TeltaVanFragment, name: String) {
        val list = screen.binding!!.recyclerView
        // A recycler makes no child views until it is measured and laid out; a fixed 1080 by 4000
        // box gives the rows room.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // If no site has the name, indexOfFirst gives -1, no laid-out child matches, and first
        // throws; it also throws when the row lies outside the laid-out area.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) == screen.sites.indexOfFirst { s -> s.name == name } }
        row.findViewById<View>(R.id.rLayoutFavorite).performClick()
    }

    @Test
    fun aSiteIsFavouritedFromTheSitesListAndUnfavouritedFromTheFavourites() {
        val all = backend.show(TeltaVanFragment().apply { arguments = Bundle().apply { putInt("listType", 5); putString("categoryId", "cat-1") } })
        backend.idleWhile { all.sites.isEmpty() }
        tapStar(all, "Social Club")
        // The star's write reaches the back end later, so the record is polled for the JSON
        // fragment before the assert.
        backend.idleWhile { !backend.get("sites/sit-3").contains("\"isFavorited\":true") }
        assertTrue(backend.get("sites/sit-3").contains("\"isFavorited\":true"))

        val favourites = backend.show(TeltaVanFragment().apply { arguments = Bundle().apply { putInt("listType", 6) } })
        backend.idleWhile { favourites.sites.isEmpty() }
        assertEquals(listOf("Social Club"), favourites.sites.map { it.name })
        tapStar(favourites, "Social Club")
        backend.idleWhile { !backend.get("sites/sit-3").contains("\"isFavorited\":false") }
        assertTrue(backend.get("sites/sit-3").contains("\"isFavorited\":false"))
    }
}
