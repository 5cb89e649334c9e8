package viewmodel

import androidx.lifecycle.h0_2
import app.people.model.PeopleListItem
import app.people.tab.PeopleTabListLoader
import network3.PeopleFetchType
import network3.RequestData
import org.json.JSONObject
import ui.error.BaseViewModel
import java.net.URLEncoder
import java.util.WeakHashMap

/**
 * The type-1 people directory's list: each load publishes one request into [loadListInput],
 * which the screen switch-maps to PeopleTabListLoader (TaskDispatcher kind 14).
 */
class PeopleFetchSingleTarget(val repository: PeopleTabListLoader) : BaseViewModel(repository) {

    val loadListInput: h0_2<RequestData> = h0_2()

    /** One request holder, reused for every page. */
    val requestData = RequestData()

    /**
     * Asks for a page of [size] people after [nextPageToken] matching [term] and the selected
     * filters ([filterParams]: filter key to the selected id).
     */
    fun loadPeople(
        isComingFromSearch: Boolean,
        filterParams: HashMap<String, Any>,
        nextPageToken: String?,
        term: String?,
        size: Int
    ) {
        val data = JSONObject()
        data.put("term", term ?: "")
        data.put("size", size)
        data.put("nextPageToken", nextPageToken ?: "0")
        data.put("sortBy", "first_name")
        // A value chosen in the filter drawer is sent by its id.
        for ((key, value) in filterParams) {
            data.put(key, if (value is PeopleListItem) value.id else value.toString())
        }
        // The callback hands these back with the result, so the screen knows what was asked.
        val params = WeakHashMap<String, Any?>()
        params["term"] = term
        params["isComingFromSearch"] = isComingFromSearch
        params["nextPageToken"] = nextPageToken
        params["size"] = size
        requestData.body = "apex/DataServerRO?target=PeopleDataServer&action=search&data=" +
            URLEncoder.encode(data.toString(), "UTF-8")
        requestData.params = params
        requestData.requestType = PeopleFetchType.PEOPLE_FETCH
        loadListInput.m(requestData)
    }
}
