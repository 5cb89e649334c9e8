package app.awaresites

import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.network.IRestApiService
import retrofit2.Response

/** Asks the back end whether a text may be posted. */
class AwareSitesModule(private val api: IRestApiService) {

    /** The first page of people whose name matches [term]. */
    suspend fun searchPeople(term: String): Response<BaseResponse<com.oblalin.aurora.commons.model.people.PeopleContentResult>> =
        api.searchPeoplePage(mapOf("term" to term, "size" to 16, "skip" to 0))

    suspend fun checkContent(text: String): Response<BaseResponse<ToxicityResult>> {
        val body = JsonObject()
        body.addProperty("textBody", text)
        return api.checkContentModeration(body.toString())
    }
}
