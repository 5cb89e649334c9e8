/*
 * Builds the JSON query for one page of a person's published content and passes the shared
 * requestHolder to resultLiveData.
 */
package app.profile

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import obtevo.UserAllContentsLoader
import network3.RequestData
import java.util.WeakHashMap

class ProfileContentViewModel(baseRepository: UserAllContentsLoader) : BaseViewModel(baseRepository) {
    val resultLiveData: h0_2<RequestData> = h0_2()
    val requestHolder: RequestData = RequestData()

    fun loadContents(pageNumber: Int, peopleidUser: String) {
        val params = WeakHashMap<String, String>()
        // For id "p1" and page 2 this gives
        // {"peopleId":"p1","sortBy":"publishedNewest","filter":"author","status":"published","nextPageToken":2,"size":16}.
        // The page number is not quoted.
        val jsonString = "{\"peopleId\":" + "\"" + peopleidUser + "\"" +
                ",\"sortBy\":\"publishedNewest\",\"filter\":\"author\",\"status\":\"published\",\"nextPageToken\":" + pageNumber + ",\"size\":" + "16"+ "}"
        println("json allcontents " + jsonString)
        params["allContentJson"] = jsonString
        // The same holder is reused on every call. requestType is not set here, so it keeps its
        // earlier value.
        requestHolder.params = params
        resultLiveData.m(requestHolder)
    }

}
