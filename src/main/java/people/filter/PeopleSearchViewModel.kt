/*
 * Builds people-directory list requests from the selected filters. getFilterValue turns each
 * selected option into a quoted id for the key. fetchPeople fills a parameter map with raw ids,
 * fixed paging and sort options, and any filter whose key is shaped like a UUID. It then builds a
 * JSON-shaped key, stores both in the single shared RequestCacheState and passes it to
 * resultLiveData.m. getData sends that request's key and map to the PeopleListLoader held as
 * errorParser. Because request is reused, each fetch overwrites the last one.
 */
package people.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0_2

import app.network.results.PeopleRequestType
import app.network.results.RequestCacheState
import app.devicetoken.StringHelper

import ui.error.BaseViewModel

import options.FilterOption

import people2.PeopleListLoader

import java.util.WeakHashMap

class PeopleSearchViewModel(baseRepository: PeopleListLoader) :
    BaseViewModel(baseRepository) {

    val resultLiveData = h0_2<Any>()
    val request = RequestCacheState()

    /**
     * Returns the selected option's id in double quotes, the quoted word All for an unselected
     * category, and null otherwise. For example, a department with id 42 gives "42", and no
     * location gives null.
     */
    fun getFilterValue(
        searchFor: String,
        selectedFilter: HashMap<String, FilterOption>
    ): String? {
        return if (selectedFilter[searchFor] != null) {
            val id: String = selectedFilter[searchFor]!!.getId()
            "\"$id\""
        } else if (searchFor == "category") "\"All\"" else null
    }

    fun fetchPeople(isComingFromSearch: Boolean, selectedFilter: HashMap<String, FilterOption>,
                    nextPageToken: String?, term: String?, size: Int) {
        val cache = WeakHashMap<String, Any?>()
        cache["term"] = term
        cache["isComingFromSearch"] = isComingFromSearch
        val departmentId = getFilterValue("department", selectedFilter)
        val locationId = getFilterValue("location", selectedFilter)
        val categoryId = getFilterValue("category", selectedFilter)
        val segmentId = getFilterValue("segment", selectedFilter)
        val expertiseId = getFilterValue("expertises", selectedFilter)
        val title = getFilterValue("title", selectedFilter)
        cache["includeTotal"] = true
        // segmentId only decides this flag and the key's flag: with no segment selected,
        // limitToSubsegment is true.
        cache["limitToSubsegment"] = !StringHelper.isNonEmptyString(segmentId)
        cache["sortBy"] = "first_name"
        cache["size"] = size
        // A null token stays null; a non-numeric token makes toInt throw NumberFormatException.
        cache["nextPageToken"] = nextPageToken?.toInt()

        if (departmentId != null) {
            // The map holds raw ids, while the key uses the quoted values from getFilterValue.
            cache["department"] = selectedFilter["department"]!!.getId()
        }
        if (locationId != null) {
            cache["location"] = selectedFilter["location"]!!.getId()
        }
        if (title != null) {
            cache["title"] = selectedFilter["title"]?.getId()
        }
        if (expertiseId != null) {
            cache["expertiseId"] = selectedFilter["expertises"]?.getId()
        }
        // categoryId is never null because of the All default, so peopleCategoryId is always
        // written, with a null value when no category is selected.
        if (categoryId != null) {
            cache["peopleCategoryId"] = selectedFilter["category"]?.getId()
        }
        // Keys shaped like a UUID are custom profile field filters
        for (key in selectedFilter.keys) {
            // The length check skips the regex for most keys. The pattern needs groups of 8, 4, 4,
            // 4 and 12 word characters joined by hyphens, which makes 36 characters, so names such
            // as department never match.
            if (key.length == 36) {
                if (Regex("^\\w\\w\\w\\w\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\-\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\\w\$").matches(key)) {
                    cache[key] = selectedFilter[key]?.getId()
                }
            }
        }

        // Title and custom-field filters change the map but not this key. For example, term ann,
        // no filters, size 20 and token 5 give
        // {"term":"ann","department":null,"expertise":null,"location":null,"userCategory":"All","size":20,"limitToSubsegment":"true","sortBy":"first_name","includeTotal":true,"nextPageToken":"5"}.
        val key = "{\"term\":\"" + term + "\"," +
                "\"department\":" +
                departmentId +
                ",\"expertise\":" +
                expertiseId +
                ",\"location\":" +
                locationId +
                ",\"userCategory\":" +
                categoryId +
                ",\"size\":" + size +
                ",\"limitToSubsegment\":" +
                (if (!StringHelper.isNonEmptyString(
                        segmentId
                    )
                ) "\"true\"" else "\"false\"") +
                ",\"sortBy\":\"" +
                "first_name" +
                "\"" +
                ",\"includeTotal\":true" +
                ",\"nextPageToken\":\"" +
                nextPageToken +
                "\"" +
                "}"

        // The shared request is overwritten in place, then posted again.
        request.also {
            it.cache = cache
            it.key = key
            it.type = PeopleRequestType.PEOPLE_FETCH
            resultLiveData.m(it)
        }
    }

    /** Sends [input], the request this view model posted to resultLiveData, through the repository. */
    @Suppress("UNCHECKED_CAST")
    fun getData(input: Any?): LiveData<Any?> {
        // input must be a RequestCacheState, or the cast throws ClassCastException.
        val state = input as RequestCacheState
        return (errorParser as PeopleListLoader).fetchData(state.key, state.cache) as LiveData<Any?>
    }
}
