package app.favourites

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.WeakHashMap

/** Favourite a person from their profile, find them on the favourite people screen (type 1), and take them off there. */
@RunWith(RobolectricTestRunner::class)
class FavouritePeopleJobTest {
    @get:Rule
    val backend = SignedIn()

    @Test
    fun aPersonFavouritedFromTheProfileIsListedInFavouritePeople() {
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        // As ProfileFragmentNew.toggleFavorite sends it, through its follow view model (TaskDispatcher 18).
        val profile = ProfileFollowViewModel(UserInfoLoader())
        val answers = ListUtils.switchMap(profile.resultLiveData, TaskDispatcher(profile, 18))
        answers.observeForever { }
        profile.requestHolder.params = WeakHashMap(mapOf("peopleId" to "usr-3", "action" to "favoritePeople"))
        profile.requestHolder.requestType = ProfileFetchType.PROFILE_FAVORITE
        profile.resultLiveData.m(profile.requestHolder)
        assertTrue((backend.await(answers) as ResponseHolder).response is HttpSuccessResponse)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = FavouritePeopleFragment()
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
        assertEquals(listOf("Chloe Martin"), screen.viewModel.people.map { it?.name })

        // The row's star, as its click handler tells the screen.
        screen.handleFavouriteClick("usr-3", "unFavoritePeople", false, "")
        idleWhile { !backend.get("people/usr-3").contains("\"isFavorited\":false") }
        assertTrue(backend.get("people/usr-3").contains("\"isFavorited\":false"))
    }

    @Test
    fun aRefusedUnfavouriteGivesThePersonTheirStarBack() {
        var crash: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = FavouritePeopleFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val shown = ArrayList<Boolean>()
        val watching = (PrimarySource.getInstance().target as PublishSubject<Any>)
            .subscribe { if (it is FavouriteEvent && it.peopleId == "usr-404") shown.add(it.isFavourite) }
        // The star is shown off at once; the back end knows no such person, so it comes back on.
        screen.handleFavouriteClick("usr-404", "unFavoritePeople", false, "")
        val end = System.currentTimeMillis() + 5000
        while (shown.size < 2 && crash == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        watching.dispose()
        crash?.let { throw it }
        assertEquals(listOf(false, true), shown)
    }
}
