package app.favourites

import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import app.logging.PrimarySource
import app.media.StandIn
import kotlinx.coroutines.a0_2
import dispatchtest.SignedIn
import feed.event.FavouriteEvent
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite people screen (type 1): lists the people the user favourited; a tap on the star takes one off. */
@RunWith(RobolectricTestRunner::class)
class FavouritePeopleJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun favouritePeopleAreListedAndCanBeUnfavourited() {
        // Favourited from the profile before (ProfileScreenJobTest runs that).
        StandIn.dataServer(backend.server, a0_2.t()!!, "PeopleDataServer", "favoritePeople", "{\"peopleId\":\"usr-3\"}")
        val screen = backend.show(FavouritePeopleFragment())
        backend.idleWhile { screen.viewModel.isLoading }
        assertEquals(listOf("Chloe Martin"), screen.viewModel.people.map { it?.name })
        assertEquals(1, screen.binding.recyclerView.adapter!!.itemCount) // the list shows her

        // The row's star, as its click handler tells the screen.
        screen.handleFavouriteClick("usr-3", "unFavoritePeople", false, "")
        backend.idleWhile { !backend.get("people/usr-3").contains("\"isFavorited\":false") }
        assertTrue(backend.get("people/usr-3").contains("\"isFavorited\":false"))
    }

    @Test
    fun aRefusedUnfavouriteGivesThePersonTheirStarBack() {
        val screen = backend.show(FavouritePeopleFragment())
        val shown = ArrayList<Boolean>()
        val watching = (PrimarySource.getInstance().target as PublishSubject<Any>)
            .subscribe { if (it is FavouriteEvent && it.peopleId == "usr-404") shown.add(it.isFavourite) }
        // The star is shown off at once; the back end knows no such person, so it comes back on.
        screen.handleFavouriteClick("usr-404", "unFavoritePeople", false, "")
        backend.idleWhile { shown.size < 2 }
        watching.dispose()
        assertEquals(listOf(false, true), shown)
    }
}
