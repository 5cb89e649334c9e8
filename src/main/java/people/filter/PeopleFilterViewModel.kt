/*
 * Turns a filtered people search into a request. fetchPeopleWithFilter fills the single shared
 * RequestCacheState with a parameter map, a JSON-shaped key and a request type, then passes it to
 * resultLiveData.m. getData later sends that request's key and map to the PeopleFilterLoader held
 * as errorParser. Because request is reused, each fetch overwrites the previous key and map.
 */
package people.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2

import app.network.results.PeopleRequestType
import app.network.results.RequestCacheState

import ui.error.BaseViewModel

import filters.FilterModel

import people2.PeopleFilterLoader

import java.util.WeakHashMap

class PeopleFilterViewModel(baseRepository: PeopleFilterLoader) :
    BaseViewModel(baseRepository) {

    val resultLiveData = h0_2<Any>()
    val request = RequestCacheState()

    fun fetchPeopleWithFilter(
        term: String?,
        nextPageToken: Int?,
        filterData: FilterModel,
        size: Int
    ) {

        val cache = WeakHashMap<String, Any?>()
        cache["action"] = filterData.action
        cache["target"] = filterData.target
        // The title entry holds the filter's type, not a separate title field.
        cache["title"] = filterData.type
        cache["filterData"] = filterData
        cache["term"] = term
        // For example, term ann, size 20 and no token give
        // {"term":"ann","size":20,"nextPageToken":null}. A null term becomes the text null inside
        // the quotes.
        val key = "{\"term\":\"$term\",\"size\":$size,\"nextPageToken\":$nextPageToken}"

        request.also {
            it.cache = cache
            it.key = key
            it.type = PeopleRequestType.PEOPLE_FILTER_FETCH
            // The same request object is posted again on every call, with its fields already
            // replaced.
            resultLiveData.m(it)
        }
    }

    /** A search of the people directory for [term] from [nextPageToken], under the name the search runnable calls. */
    fun loadPeople(term: String?, nextPageToken: Int?, filterData: FilterModel, size: Int) =
        fetchPeopleWithFilter(term, nextPageToken, filterData, size)

    /** Sends [input], the request this view model posted to resultLiveData, through the repository. */
    @Suppress("UNCHECKED_CAST")
    fun getData(input: Any?): LiveData<Any?> {
        // input must be a RequestCacheState, or the cast throws ClassCastException.
        val state = input as RequestCacheState
        return (errorParser as PeopleFilterLoader).fetchData(state.key, state.cache) as LiveData<Any?>
    }
}
