package app.favourites

import androidx.lifecycle.Observer
import app.dispatch3.TaskDispatcher
import app.profile.ProfileFollowViewModel
import app.util.ListUtils
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import app.logging.PrimarySource
import dispatchtest.SignedIn
import feed.event.FavouriteEvent
import io.reactivex.subjects.PublishSubject
import network3.HttpSuccessResponse
import network3.ProfileFetchType
import network3.ResponseHolder
import obtevo.UserInfoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.WeakHashMap

/** Favourite a person from their profile, find them on the favourite people screen (type 1), and take them off there. */
@RunWith(RobolectricTestRunner::class)
class FavouritePeopleJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun aPersonFavouritedFromTheProfileIsListedInFavouritePeople() {
        // As ProfileFragmentNew.toggleFavorite sends it, through its follow view model (TaskDispatcher 18).
        val profile = ProfileFollowViewModel(UserInfoLoader())
        val answers = ListUtils.switchMap(profile.resultLiveData, TaskDispatcher(profile, 18))
        answers.observeForever(Observer<Any?> { })
        profile.requestHolder.params = WeakHashMap(mapOf("peopleId" to "usr-3", "action" to "favoritePeople"))
        profile.requestHolder.requestType = ProfileFetchType.PROFILE_FAVORITE
        profile.resultLiveData.m(profile.requestHolder)
        assertTrue((backend.await(answers) as ResponseHolder).response is HttpSuccessResponse)

        val screen = backend.show(FavouritePeopleFragment())
        backend.idleWhile { screen.viewModel.isLoading }
        assertEquals(listOf("Chloe Martin"), screen.viewModel.people.map { it?.name })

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
