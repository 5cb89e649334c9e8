/*
 * Turns a request into live data from the repository that handles its type. loadListInput holds
 * the latest request, and fetchForInput maps one request to the result of that repository's
 * fetchData.
 */
package switchfetch

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.network.results.PeopleRequestType
import app.network.results.ProfileRequestType
import app.network.results.RequestCacheState
import app.profile.ProfileFavoriteLoader
import app.profile.ProfileFollowLoader
import locator.RepositoryLocator
import people2.PeopleFilterLoader
import provider.RepositoryProvider
import repository.BaseRepository

/** A type-2 view model whose requests go to the repository their type names (kind 11). */
open class SwitchFetchViewModel : ViewModel() {

    /**
     * Holds the request whose data is to be fetched; its type, key and cache flag are what
     * fetchForInput reads.
     */
    @JvmField
    val loadListInput: h0_2<RequestCacheState> = h0_2()

    companion object {
        /** People fetches, filters, favourites and follows each have their repository; any other type is a profile fetch. */
        @JvmStatic
        fun fetchForInput(viewModel: SwitchFetchViewModel, input: RequestCacheState): LiveData<*> {
            // The people repository and profile repository come from providers, and `!!` throws if
            // either returns null. The three loaders are created on first use and then reused
            // through their instance fields.
            val repository: BaseRepository = when (input.type) {
                PeopleRequestType.PEOPLE_FETCH -> RepositoryProvider.peopleRepository()!!
                PeopleRequestType.PEOPLE_FILTER_FETCH -> {
                    if (PeopleFilterLoader.instance == null) PeopleFilterLoader.instance = PeopleFilterLoader()
                    PeopleFilterLoader.instance!!
                }
                ProfileRequestType.PROFILE_FAVORITE -> {
                    if (ProfileFavoriteLoader.instance == null) ProfileFavoriteLoader.instance = ProfileFavoriteLoader()
                    ProfileFavoriteLoader.instance!!
                }
                ProfileRequestType.PROFILE_FOLLOW -> {
                    if (ProfileFollowLoader.instance == null) ProfileFollowLoader.instance = ProfileFollowLoader()
                    ProfileFollowLoader.instance!!
                }
                else -> RepositoryLocator.profileRepository()!!
            }
            // The key and cache flag pass through unchanged; the live data returned is whatever
            // the chosen repository produces.
            return repository.fetchData(input.key, input.cache)
        }
    }
}
