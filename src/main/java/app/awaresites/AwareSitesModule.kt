package app.awaresites

import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.network.IRestApiService
import retrofit2.Response

/** Asks the back end whether a text may be posted. */
class AwareSitesModule(private val api: IRestApiService) {

    suspend fun checkContent(text: String): Response<BaseResponse<ToxicityResult>> {
        val body = JsonObject()
        body.addProperty("textBody", text)
        return api.checkContentModeration(body.toString())
    }
}
