package viewmodel

import androidx.lifecycle.h0_2
import app.people.tab.PeopleTabFilterLoader
import filters.FilterModel
import network3.PeopleFetchType
import network3.RequestData
import org.json.JSONObject
import ui.error.BaseViewModel
import java.net.URLEncoder
import java.util.WeakHashMap

/**
 * The type-1 people directory's filter values (departments, locations, categories, segments,
 * custom fields): each load publishes one request into [loadListInput], which the screen
 * switch-maps to PeopleTabFilterLoader (TaskDispatcher kind 13).
 */
class PeopleFetchTarget(val repository: PeopleTabFilterLoader) : BaseViewModel(repository) {

    val loadListInput: h0_2<RequestData> = h0_2()

    /** One request holder, reused for every page. */
    val requestData = RequestData()

    /** Asks for a page of [size] values of [filterData]'s field after [offset], matching [term]. */
    fun loadData(term: String?, offset: Int?, filterData: FilterModel, size: Int) {
        val data = JSONObject()
        data.put("term", term ?: "")
        data.put("size", size)
        data.put("nextPageToken", offset ?: 0)
        // A custom profile field names itself; the other filters are chosen by target and action.
        if (filterData.action == "getFieldValues") {
            data.put("fieldName", filterData.title)
        }
        // The callback hands these back with the result: the screen reads action, target, term
        // and filterData to label the "All …" entry.
        val params = WeakHashMap<String, Any?>()
        params["action"] = filterData.action
        params["target"] = filterData.target
        params["title"] = filterData.type
        params["filterData"] = filterData
        params["term"] = term
        params["nextPageToken"] = (offset ?: 0).toString()
        requestData.body = "apex/DataServerRO?target=" + filterData.target +
            "&action=" + filterData.action + "&data=" + URLEncoder.encode(data.toString(), "UTF-8")
        requestData.params = params
        requestData.requestType = PeopleFetchType.PEOPLE_FILTER_FETCH
        loadListInput.m(requestData)
    }
}
