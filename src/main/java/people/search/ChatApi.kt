package people.search

import app.diagnostics.ResponseMapper
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.network.IRestApiService
import ov.ContentQuery
import retrofit2.Response

/**
 * The people search of the type-2 recognition screens (choosing whom to recognise): a page of
 * people for a query, the people of a list again, and a filter's values for a typed term.
 */
class ChatApi(val restService: IRestApiService) : ResponseMapper() {

    /** A page of people for query (term, page, sort, department and location). */
    suspend fun searchPeople(query: ContentQuery): Response<BaseResponse<PeopleContentResult>> {
        val params = LinkedHashMap<String, Any?>()
        params["size"] = query.pageSize
        params["skip"] = query.startIndex
        params["sortBy"] = query.sortKey
        if (!query.query.isNullOrEmpty()) params["term"] = query.query
        if (query.department != null) params["department"] = query.department
        if (query.location != null) params["location"] = query.location
        if (query.noCache == true) params["noCache"] = true
        return restService.searchPeoplePage(params.filterValues { it != null })
    }

    /** The people with these ids, as the server has them now. */
    suspend fun peopleByIds(ids: List<String>): Response<BaseResponse<PeopleContentResult>> =
        restService.searchPeoplePage(mapOf("ids" to ids.joinToString(","), "size" to ids.size.coerceAtLeast(1)))

    /** The values of the people filter type (department, location...) matching term. */
    suspend fun searchFilterValues(type: String?, term: String?): Response<BaseResponse<ut.SearchTermResult>> =
        restService.searchPeopleFilterValues(type, term)
}
